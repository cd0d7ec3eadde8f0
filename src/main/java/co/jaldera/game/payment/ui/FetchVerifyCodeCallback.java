/*
 * Handles the verify-code request for FragVerifyCodeConfirm. On success it stores the reply's
 * token on the page, hides the loading view, starts the refetch wait and toasts that the code was
 * sent. Failures hide the loading view before ToastCallback shows its own message.
 */
package co.jaldera.game.payment.ui;

import co.jaldera.foundation.utils.common.ResourceHelper;
import co.jaldera.foundation.utils.common.ToastUtil;
import co.jaldera.game.payment.request.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The code is sent: the page keeps the phone's account (token) and waits before a new code.
 */
class FetchVerifyCodeCallback extends BaseRequest.ToastCallback {
	private final FragVerifyCodeConfirm fragment;

	FetchVerifyCodeCallback(FragVerifyCodeConfirm fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject reply) throws JSONException {
		// The token is stored first, and VerifyCodeConfirmCallback takes a token as the account
		// whose password gets reset.
		fragment.token = reply.getString("token");
		fragment.hideLoading();
		fragment.startCountdown();
		ToastUtil.show(ResourceHelper.getStringId("event_code_sent"));
	}

	@Override
	public void onFailure(int code, String msg) {
		fragment.hideLoading();
		super.onFailure(code, msg);
	}

	@Override
	public void onNetworkError() {
		fragment.hideLoading();
		super.onNetworkError();
	}
}
