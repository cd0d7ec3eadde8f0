/*
 * Fills in the recharge history page's user header, then starts loading its orders.
 */
package co.jaldera.game.payment.ui;

import co.jaldera.foundation.utils.common.ResourceHelper;
import co.jaldera.game.payment.model.UserInfo;

/**
 * Shows the user header, then loads the orders below it.
 */
class HistoryUserInfoAction implements Runnable {
	private final FragRechargeHistory fragment;
	private final UserInfo userInfo;

	HistoryUserInfoAction(FragRechargeHistory fragment, UserInfo userInfo) {
		this.fragment = fragment;
		this.userInfo = userInfo;
	}

	@Override
	public void run() {
		FragRechargeHistory.dispatchUserInfo(fragment, userInfo);
		// This is shown after the header and before the request, and it stays until
		// HistoryPayListAction hides it.
		fragment.showLoadingView(fragment.getString(ResourceHelper.getStringId("event_loading_data")));
		fragment.loadPayList();
	}
}
