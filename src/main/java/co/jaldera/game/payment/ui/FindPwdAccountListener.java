package co.jaldera.game.payment.ui;

import co.jaldera.game.payment.helper.NavigationHelper;
import co.jaldera.game.payment.request.BaseRequest;
import co.jaldera.uikit.ui.LDActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account's protect question found: the answer page asks it.
 */
class FindPwdAccountListener extends BaseRequest.ToastCallback {
	private final FragFindPwdAccount fragment;

	FindPwdAccountListener(FragFindPwdAccount fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject reply) throws JSONException {
		// Both fields are read before posting; a reply missing either throws, and nothing opens.
		final String uuid = reply.getString("uuid");
		final String question = reply.getString("question");
		// Posted through the page, so nothing opens once the user has left it.
		fragment.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The cast assumes the page sits in an LDActivity.
				NavigationHelper.showVerifyAnswer((LDActivity) fragment.getActivity(), uuid, question);
			}
		});
	}
}
