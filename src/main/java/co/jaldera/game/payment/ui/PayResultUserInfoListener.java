package co.jaldera.game.payment.ui;

import co.jaldera.game.payment.model.UserInfo;
import co.jaldera.game.payment.request.PayListCallback;
import co.jaldera.game.payment.session.PayListener;
import co.jaldera.game.payment.session.SessionManager;

/**
 * The payment is confirmed and the user info refreshed (or not to be had): the game hears of the
 * order and its amount, and the SDK returns to it.
 */
class PayResultUserInfoListener implements PayListCallback {
	private final FragPayResult fragment;

	PayResultUserInfoListener(FragPayResult fragment) {
		this.fragment = fragment;
	}

	/**
	 * The info itself is unused; parse has already updated the session's card.
	 */
	@Override
	public void onUserInfoLoaded(UserInfo info) {
	}

	@Override
	public void onLoadFinished() {
		PayListener listener = SessionManager.getPayListener();
		// The amount is the page's "amount" argument; Bundle gives 0 when it is absent.
		listener.onPaySuccess(fragment.getOrderId(), fragment.getArguments().getFloat("amount"));
		// The game hears of the payment before the page closes.
		listener.onBackToGame();
		fragment.hideLoadingView();
		fragment.finishPage();
	}

	/**
	 * A failed refresh still completes, since the payment is already confirmed.
	 */
	@Override
	public void onLoadFailed() {
		onLoadFinished();
	}
}
