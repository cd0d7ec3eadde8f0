/*
 * Sends the "paylist" request for a uid and copies the reply's "list" array into a List of
 * JSONObjects for a PayListCallback. An empty array is reported through onPayListEmpty, so
 * onPayListLoaded always gets at least one order. Refusals and network errors are both reported as
 * onPayListFailed.
 */
package co.jaldera.game.payment.task;

import co.jaldera.game.payment.request.BaseRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the account's orders: a list of JSONObjects with order, amount, type, time and status.
 */
public class PayListTask extends BaseRequest {

	private PayListTask(String uid) {
		super("paylist", "uid", uid);
	}

	public static PayListTask create(String uid) {
		return new PayListTask(uid);
	}

	public BaseRequest withCallback(final PayListCallback callback) {
		return withListener(new Callback() {
			@Override
			public void onSuccess(JSONObject reply) throws JSONException {
				// getJSONArray throws JSONException when "list" is missing, and getJSONObject
				// throws on any element that is not an object.
				JSONArray array = reply.getJSONArray("list");
				List<JSONObject> list = new ArrayList<JSONObject>();
				for (int i = 0; i < array.length(); i++) {
					list.add(array.getJSONObject(i));
				}
				if (list.isEmpty()) {
					callback.onPayListEmpty();
				} else {
					callback.onPayListLoaded(list);
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				callback.onPayListFailed();
			}

			@Override
			public void onNetworkError() {
				callback.onPayListFailed();
			}
		});
	}
}
