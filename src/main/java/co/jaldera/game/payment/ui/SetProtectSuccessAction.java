/*
 * Toasts the success text, which is resolved at construction, so the fragment must be attached
 * then.
 */
package co.jaldera.game.payment.ui;

import co.jaldera.foundation.utils.common.ResourceHelper;

class SetProtectSuccessAction extends ToastAction {

	SetProtectSuccessAction(FragSetProtect fragment) {
		super(fragment.getString(ResourceHelper.getStringId("event_set_protect_success")));
	}
}
