package co.jaldera.game.payment.ui;

import co.jaldera.game.payment.helper.NavigationHelper;
import co.jaldera.game.payment.request.BaseRequest;
import co.jaldera.game.payment.ui.base.BaseFragment;
import co.jaldera.uikit.ui.LDActivity;

import org.json.JSONObject;

/**
 * The check of an answer or a code: passed, the account named by uuid gets a new password.
 */
class VerifyAnswerCallback extends BaseRequest.ToastCallback {
	private final BaseFragment fragment;
	private final String uuid;

	/**
	 * uuid names the account whose password is reset; a code check passes its token here.
	 */
	VerifyAnswerCallback(BaseFragment fragment, String uuid) {
		this.fragment = fragment;
		this.uuid = uuid;
	}

	/**
	 * Only success is handled here; refusals and network errors are left to ToastCallback.
	 */
	@Override
	public void onSuccess(JSONObject reply) {
		// Posted through the page, so nothing opens once the user has left it.
		fragment.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The cast assumes the page sits in an LDActivity.
				NavigationHelper.showResetPwd((LDActivity) fragment.getActivity(), uuid);
			}
		});
	}
}
