package co.jaldera.game.payment.ui;

import co.jaldera.foundation.utils.common.ResUtil;

/**
 * Tells the user which user id signed in.
 */
class LoginResultRunnable extends ToastAction {

	LoginResultRunnable(FragLogin fragment, String time, String uid) {
		// The message takes only uid.
		super(fragment.getString(ResUtil.getStringId("event_login_success"), uid));
	}
}
