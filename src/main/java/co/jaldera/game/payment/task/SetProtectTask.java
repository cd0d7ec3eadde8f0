/*
 * Sends "setprotect" with the uid, the question and its answer. It maps the reply onto
 * SetProtectView as success, a refusal carrying only the server's message (the code is dropped),
 * or a network error.
 */
package co.jaldera.game.payment.task;

import co.jaldera.game.payment.request.BaseRequest;

import org.json.JSONObject;

/**
 * Sets the account's protect question and its answer.
 */
public class SetProtectTask extends BaseRequest {

	private SetProtectTask(String uid, String question, String answer) {
		super("setprotect", "uid", uid, "question", question, "answer", answer);
	}

	public static SetProtectTask create(String uid, String question, String answer) {
		return new SetProtectTask(uid, question, answer);
	}

	public BaseRequest withCallback(final SetProtectView view) {
		return withListener(new Callback() {
			@Override
			public void onSuccess(JSONObject reply) {
				view.onSetProtectSuccess();
			}

			@Override
			public void onFailure(int code, String msg) {
				view.onSetProtectFailed(msg);
			}

			@Override
			public void onNetworkError() {
				view.onSetProtectError();
			}
		});
	}
}
