/*
 * Reports the fast pay code request to FragFastPay. Success goes to onCodeSent. Each failure first
 * hides the loading view and then lets ToastCallback show its message.
 */
package co.jaldera.game.payment.ui;

import co.jaldera.game.payment.request.BaseRequest;

import org.json.JSONObject;

/**
 * The request for a fast pay's code.
 */
class FastPayCodeListener extends BaseRequest.ToastCallback {
	private final FragFastPay fragment;

	FastPayCodeListener(FragFastPay fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject reply) {
		fragment.onCodeSent();
	}

	@Override
	public void onFailure(int code, String msg) {
		fragment.hideLoadingView();
		super.onFailure(code, msg);
	}

	@Override
	public void onNetworkError() {
		fragment.hideLoadingView();
		super.onNetworkError();
	}
}
