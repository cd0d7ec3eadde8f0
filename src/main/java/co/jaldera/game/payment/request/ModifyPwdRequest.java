/*
 * Asks the server to change an account's password from oldpwd to newpwd, then sorts the outcome
 * for a ModifyPwdCallback.
 */
package co.jaldera.game.payment.request;

import org.json.JSONObject;

public class ModifyPwdRequest extends BaseRequest {

	private ModifyPwdRequest(String... params) {
		super("modifypwd", params);
	}

	public static ModifyPwdRequest create(String account, String oldPwd, String newPwd) {
		return new ModifyPwdRequest("account", account, "oldpwd", oldPwd, "newpwd", newPwd);
	}

	public BaseRequest withListener(final ModifyPwdCallback listener) {
		return withListener(new Callback() {
			@Override
			public void onSuccess(JSONObject reply) {
				listener.onModifySuccess();
			}

			@Override
			public void onFailure(int code, String msg) {
				// Code 2 means an unknown account and goes to onModifyError; any other non-zero
				// code, such as 1, goes to onModifyFailed.
				if (code == CODE_SESSION_INVALID) {
					listener.onModifyError(msg);
				} else {
					listener.onModifyFailed(msg);
				}
			}

			@Override
			public void onNetworkError() {
				// A network error counts as a plain failure, carrying the shared network message.
				listener.onModifyFailed(networkError());
			}
		});
	}
}
