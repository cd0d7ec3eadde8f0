/*
 * Toasts the error text of a failed login.
 */
package co.jaldera.game.payment.ui;

class LoginFailedRunnable extends ToastAction {

	LoginFailedRunnable(FragLogin fragment, String error) {
		super(error);
	}
}
