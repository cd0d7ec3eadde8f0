/*
 * Toasts the server's reason for refusing the protect question.
 */
package co.jaldera.game.payment.ui;

class SetProtectFailedAction extends ToastAction {

	SetProtectFailedAction(FragSetProtect fragment, String error) {
		super(error);
	}
}
