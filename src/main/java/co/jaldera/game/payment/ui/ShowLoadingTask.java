package co.jaldera.game.payment.ui;

import co.jaldera.foundation.utils.common.ResourceHelper;
import co.jaldera.game.payment.ui.base.BaseFragment;

/**
 * Shows the loading view while a code is being sent.
 */
class ShowLoadingTask implements Runnable {
	private final BaseFragment fragment;

	ShowLoadingTask(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Always the sending-code label, whichever page this runs on.
		fragment.showLoadingView(fragment.getString(ResourceHelper.getStringId("label_sending_code")));
	}
}
