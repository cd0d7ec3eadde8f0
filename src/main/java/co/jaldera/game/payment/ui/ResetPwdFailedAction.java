/*
 * Toasts the server's reason for refusing a password reset.
 */
package co.jaldera.game.payment.ui;

class ResetPwdFailedAction extends ToastAction {

	ResetPwdFailedAction(FragResetPwd fragment, String error) {
		super(error);
	}
}
