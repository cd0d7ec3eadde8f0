/*
 * Receives the outcome of a pay result check, as PayResultRequest reports it.
 */
package co.jaldera.game.payment.request;

public interface PayResultCallback {
	void onNetworkError();

	void onPayProcessing();

	void onPayError(String error);

	void onPayConfirmed();
}
