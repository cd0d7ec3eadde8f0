package co.jaldera.game.payment.ui;

import co.jaldera.foundation.utils.common.ResourceHelper;
import co.jaldera.game.payment.ui.base.BaseFragment;

/**
 * The server refused the user info: the error view says the session is invalid, and a tap on it
 * asks again.
 */
class UserInfoFailedAction implements Runnable {
	private final BaseFragment fragment;

	UserInfoFailedAction(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.hideLoadingView();
		// A refusal reads as an invalid session, unlike UserInfoErrorAction's network error.
		fragment.showErrorView(fragment.getString(ResourceHelper.getStringId("event_session_invalid")));
	}
}
