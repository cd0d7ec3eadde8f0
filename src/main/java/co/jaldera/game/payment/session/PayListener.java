package co.jaldera.game.payment.session;

/**
 * The game's side of a payment, set through SessionManager.setPayListener.
 */
public interface PayListener {
	/**
	 * price comes from the payment page's "amount" argument; onBackToGame is called right after.
	 */
	void onPaySuccess(String orderId, float price);

	void onBackToGame();
}
