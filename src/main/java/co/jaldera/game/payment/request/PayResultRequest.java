/*
 * Builds a "payresult" request for one order and turns its reply into PayResultCallback calls.
 * Only a status of exactly "paid" counts as confirmed. Any other value, such as "pending", is
 * reported as still processing. A refusal passes on only the server's message, and a network error
 * is passed on unchanged.
 */
package co.jaldera.game.payment.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for an order's status: "paid" is confirmed, any other is still processing.
 */
public class PayResultRequest extends BaseRequest {

	private PayResultRequest(String order) {
		super("payresult", "order", order);
	}

	public static PayResultRequest create(String order) {
		return new PayResultRequest(order);
	}

	public BaseRequest withListener(final PayResultCallback listener) {
		return withListener(new Callback() {
			@Override
			public void onSuccess(JSONObject reply) throws JSONException {
				// getString throws JSONException when "status" is missing, so neither listener
				// method runs in that case.
				if ("paid".equals(reply.getString("status"))) {
					listener.onPayConfirmed();
				} else {
					listener.onPayProcessing();
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				listener.onPayError(msg);
			}

			@Override
			public void onNetworkError() {
				listener.onNetworkError();
			}
		});
	}
}
