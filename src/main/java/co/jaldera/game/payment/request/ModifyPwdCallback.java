package co.jaldera.game.payment.request;

public interface ModifyPwdCallback {
	void onModifySuccess();

	/** The account is unknown to the server. */
	void onModifyError(String error);

	/**
	 * Any other refusal, or a network error with its message.
	 */
	void onModifyFailed(String error);
}
