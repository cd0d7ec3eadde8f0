package co.jaldera.game.payment.ui;

import co.jaldera.foundation.utils.common.ResUtil;

/**
 * The password is reset: a toast, and back to the login page.
 */
class ResetPwdSuccessAction implements Runnable {
	private final FragResetPwd fragment;

	ResetPwdSuccessAction(FragResetPwd fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.showToast(ResUtil.getStringId("event_reset_pwd_success"));
		// Flag 0 keeps FragLogin's entry; only the pages above it are popped.
		fragment.getFragmentManager().popBackStack(FragLogin.class.getName(), 0);
	}
}
