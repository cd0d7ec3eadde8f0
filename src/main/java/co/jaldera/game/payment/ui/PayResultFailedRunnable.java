/*
 * Hides FragPayResult's loading view first, then toasts the error text.
 */
package co.jaldera.game.payment.ui;

class PayResultFailedRunnable extends ToastAction {
	private final FragPayResult fragment;

	PayResultFailedRunnable(FragPayResult fragment, String error) {
		super(error);
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.hideLoadingView();
		super.run();
	}
}
