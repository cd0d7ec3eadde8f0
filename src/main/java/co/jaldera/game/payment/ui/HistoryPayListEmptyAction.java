package co.jaldera.game.payment.ui;

import co.jaldera.foundation.utils.common.ResourceHelper;
import co.jaldera.foundation.utils.common.ToastUtil;

import java.util.Collections;

/**
 * No orders: an empty list, and a toast that says so.
 */
class HistoryPayListEmptyAction extends HistoryPayListAction {

	HistoryPayListEmptyAction(FragRechargeHistory fragment) {
		// An empty list still goes through dispatchHistory, as a loaded list would.
		super(fragment, Collections.emptyList());
	}

	@Override
	public void run() {
		super.run();
		ToastUtil.show(ResourceHelper.getStringId("event_history_empty"));
	}
}
