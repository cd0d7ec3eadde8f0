package co.jaldera.game.payment.ui;

import co.jaldera.foundation.utils.common.ToastUtil;
import co.jaldera.game.payment.helper.NavigationHelper;
import co.jaldera.game.payment.request.BaseRequest;
import co.jaldera.game.payment.ui.base.BaseFragment;
import co.jaldera.uikit.ui.LDActivity;

import org.json.JSONObject;

/**
 * The check of an answer or a code: passed, the account named by uuid gets a new password.
 */
class VerifyAnswerCallback implements BaseRequest.Callback {
	private final BaseFragment fragment;
	private final String uuid;

	VerifyAnswerCallback(BaseFragment fragment, String uuid) {
		this.fragment = fragment;
		this.uuid = uuid;
	}

	@Override
	public void onSuccess(JSONObject reply) {
		NavigationHelper.showResetPwd((LDActivity) fragment.getActivity(), uuid);
	}

	@Override
	public void onFailure(int code, String msg) {
		ToastUtil.show(msg);
	}

	@Override
	public void onNetworkError() {
		ToastUtil.show(BaseRequest.networkError());
	}
}
