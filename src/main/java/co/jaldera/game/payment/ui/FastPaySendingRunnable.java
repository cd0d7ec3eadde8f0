/*
 * Shows FragFastPay's loading view with the sending-code text.
 */
package co.jaldera.game.payment.ui;

class FastPaySendingRunnable extends ShowLoadingTask {

	FastPaySendingRunnable(FragFastPay fragment) {
		super(fragment);
	}
}
