/*
 * Sends "resetpwd" with the account's uuid and the new password. It maps the reply onto
 * ResetPwdView as success, a refusal with the server's message (the code is dropped), or a network
 * error.
 */
package co.jaldera.game.payment.task;

import co.jaldera.game.payment.request.BaseRequest;

import org.json.JSONObject;

/**
 * Sets a new password for an account that passed the answer or code check.
 */
public class ResetPwdTask extends BaseRequest {

	private ResetPwdTask(String uuid, String pwd) {
		super("resetpwd", "uuid", uuid, "pwd", pwd);
	}

	public static ResetPwdTask create(String uuid, String pwd) {
		return new ResetPwdTask(uuid, pwd);
	}

	public BaseRequest withCallback(final ResetPwdView view) {
		return withListener(new Callback() {
			@Override
			public void onSuccess(JSONObject reply) {
				view.onResetPwdSuccess();
			}

			@Override
			public void onFailure(int code, String msg) {
				view.onResetPwdFailed(msg);
			}

			@Override
			public void onNetworkError() {
				view.onResetPwdError();
			}
		});
	}
}
