/*
 * Hides the given fragment's loading view when run.
 */
package co.jaldera.game.payment.ui;

import co.jaldera.game.payment.ui.base.BaseFragment;

class HideLoadingTask implements Runnable {
	private final BaseFragment fragment;

	HideLoadingTask(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.hideLoadingView();
	}
}
