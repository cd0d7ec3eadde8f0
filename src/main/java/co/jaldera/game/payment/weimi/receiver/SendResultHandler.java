/*
 * Callback for the outcome of sending a payment SMS, given its text and port on success; EMPTY is
 * an implementation whose two methods do nothing.
 */
package co.jaldera.game.payment.weimi.receiver;

/**
 * The game's handler of SendMessageResultReceiver.
 */
public interface SendResultHandler {
	SendResultHandler EMPTY = new SendResultHandler() {
		@Override
		public void onSent(String text, String port) {
		}

		@Override
		public void onSendFailed() {
		}
	};

	void onSent(String text, String port);

	void onSendFailed();
}
