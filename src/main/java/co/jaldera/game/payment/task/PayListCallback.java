package co.jaldera.game.payment.task;

import java.util.List;

public interface PayListCallback {
	void onPayListEmpty();

	void onPayListLoaded(List list);

	void onPayListFailed();
}
