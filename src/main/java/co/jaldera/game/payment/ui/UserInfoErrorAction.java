package co.jaldera.game.payment.ui;

import co.jaldera.game.payment.ui.base.BaseFragment;

/**
 * The user info could not be loaded: the error view, and a tap on it asks again.
 */
class UserInfoErrorAction implements Runnable {
	private final BaseFragment fragment;

	UserInfoErrorAction(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The loading view is hidden before the network error view appears.
		fragment.hideLoadingView();
		fragment.showNetworkError();
	}
}
