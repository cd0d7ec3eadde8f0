/*
 * Toasts BaseRequest's network error text after a reset attempt.
 */
package co.jaldera.game.payment.ui;

import co.jaldera.game.payment.request.BaseRequest;

class ResetPwdErrorAction extends ToastAction {

	ResetPwdErrorAction(FragResetPwd fragment) {
		super(BaseRequest.networkError());
	}
}
