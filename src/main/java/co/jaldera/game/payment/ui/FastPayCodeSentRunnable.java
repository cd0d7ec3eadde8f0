package co.jaldera.game.payment.ui;

import co.jaldera.foundation.utils.common.ResUtil;

/**
 * The pay code is sent: the refetch button waits, and the user is told.
 */
class FastPayCodeSentRunnable implements Runnable {
	private final FragFastPay fragment;

	FastPayCodeSentRunnable(FragFastPay fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.hideLoadingView();
		// The wait ends when the countdown task enables the refetch button again.
		fragment.startCountdown();
		fragment.showToast(ResUtil.getStringId("event_code_sent"));
	}
}
