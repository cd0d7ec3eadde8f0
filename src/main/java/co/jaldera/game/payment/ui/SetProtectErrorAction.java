/*
 * Toasts BaseRequest's network error text after setting the protect question.
 */
package co.jaldera.game.payment.ui;

import co.jaldera.game.payment.request.BaseRequest;

class SetProtectErrorAction extends ToastAction {

	SetProtectErrorAction(FragSetProtect fragment) {
		super(BaseRequest.networkError());
	}
}
