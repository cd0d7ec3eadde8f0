/*
 * Receives the three outcomes of ResetPwdTask.
 */
package co.jaldera.game.payment.task;

public interface ResetPwdView {
	void onResetPwdSuccess();

	void onResetPwdFailed(String error);

	void onResetPwdError();
}
