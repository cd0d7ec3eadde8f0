/*
 * Toasts the error text of a failed password change.
 */
package co.jaldera.game.payment.ui;

class ModifyPwdFailedRunnable extends ToastAction {

	ModifyPwdFailedRunnable(FragModifyPwd fragment, String error) {
		super(error);
	}
}
