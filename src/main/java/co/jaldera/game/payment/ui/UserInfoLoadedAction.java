/*
 * Hides FragUserInfo's loading view, then hands it the loaded user info through the static
 * dispatchUserInfo.
 */
package co.jaldera.game.payment.ui;

import co.jaldera.game.payment.model.UserInfo;

class UserInfoLoadedAction implements Runnable {
	private final FragUserInfo fragment;
	private final UserInfo userInfo;

	UserInfoLoadedAction(FragUserInfo fragment, UserInfo userInfo) {
		this.fragment = fragment;
		this.userInfo = userInfo;
	}

	@Override
	public void run() {
		fragment.hideLoadingView();
		FragUserInfo.dispatchUserInfo(fragment, userInfo);
	}
}
