/*
 * Receives the outcome of PayListTask: no orders, a non-empty order list, or a failure.
 */
package co.jaldera.game.payment.task;

import org.json.JSONObject;

import java.util.List;

public interface PayListCallback {
	void onPayListEmpty();

	void onPayListLoaded(List<JSONObject> list);

	void onPayListFailed();
}
