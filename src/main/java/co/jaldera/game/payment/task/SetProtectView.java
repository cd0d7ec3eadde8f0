/*
 * Receives the three outcomes of SetProtectTask.
 */
package co.jaldera.game.payment.task;

public interface SetProtectView {
	void onSetProtectSuccess();

	void onSetProtectFailed(String error);

	void onSetProtectError();
}
