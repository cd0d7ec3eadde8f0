/*
 * Callback for the delivery of a payment SMS, given its order and price; EMPTY is an
 * implementation that does nothing.
 */
package co.jaldera.game.payment.weimi.receiver;

/**
 * The game's handler of DeliverMessageResultReceiver.
 */
public interface DeliverResultHandler {
	DeliverResultHandler EMPTY = new DeliverResultHandler() {
		@Override
		public void onDelivered(String orderId, int price) {
		}
	};

	void onDelivered(String orderId, int price);
}
