/*
 * Hides the loading view shown while the orders were fetched, then hands the list to
 * FragRechargeHistory.dispatchHistory.
 */
package co.jaldera.game.payment.ui;

import org.json.JSONObject;

import java.util.List;

class HistoryPayListAction implements Runnable {
	private final FragRechargeHistory fragment;
	private final List<JSONObject> list;

	HistoryPayListAction(FragRechargeHistory fragment, List<JSONObject> list) {
		this.fragment = fragment;
		this.list = list;
	}

	@Override
	public void run() {
		fragment.hideLoadingView();
		FragRechargeHistory.dispatchHistory(fragment, list);
	}
}
