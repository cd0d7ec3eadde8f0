package co.jaldera.game.payment.ui;

import co.jaldera.foundation.utils.common.ToastUtil;
import co.jaldera.game.payment.helper.NavigationHelper;
import co.jaldera.game.payment.request.BaseRequest;
import co.jaldera.uikit.ui.LDActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account's protect question found: the answer page asks it.
 */
class FindPwdAccountListener implements BaseRequest.Callback {
	private final FragFindPwdAccount fragment;

	FindPwdAccountListener(FragFindPwdAccount fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject reply) throws JSONException {
		NavigationHelper.showVerifyAnswer((LDActivity) fragment.getActivity(), reply.getString("uuid"),
				reply.getString("question"));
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
