package co.jaldera.game.payment.ui;

import java.util.List;

class HistoryPayListAction implements Runnable {
	private final FragRechargeHistory fragment;
	private final List list;

	HistoryPayListAction(FragRechargeHistory fragment, List list) {
		this.fragment = fragment;
		this.list = list;
	}

	@Override
	public void run() {
		fragment.hideLoadingView();
		FragRechargeHistory.dispatchHistory(fragment, list);
	}
}
