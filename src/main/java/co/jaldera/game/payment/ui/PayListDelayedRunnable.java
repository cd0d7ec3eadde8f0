package co.jaldera.game.payment.ui;

import co.jaldera.foundation.utils.common.ResUtil;

/**
 * The user info could not be loaded: a toast says so, and the pay ways, the SDK's own, show all
 * the same.
 */
class PayListDelayedRunnable implements Runnable {
	private final FragPayList fragment;

	PayListDelayedRunnable(FragPayList fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.showToast(ResUtil.getStringId("event_network_error"));
		// The pay ways show even when the user info failed to load.
		fragment.initPayWays();
	}
}
