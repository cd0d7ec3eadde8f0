/*
 * Shows each order JSON as one line filled into format_history_item: order id, amount, type title,
 * time, and a paid or processing label.
 */
package co.jaldera.game.payment.adapter;

import co.jaldera.foundation.utils.common.ResourceHelper;
import co.jaldera.game.payment.model.RechargeType;
import co.jaldera.uikit.ui.LDActivity;

import org.json.JSONObject;

import java.util.List;

/**
 * The account's orders, as PayListTask gives them.
 */
public class HistoryAdapter extends ItemAdapter<JSONObject> {
	public HistoryAdapter(LDActivity activity, List<JSONObject> orders) {
		super(activity, orders);
	}

	public void setData(List<JSONObject> orders) {
		// Swaps the list in and redraws, so the same adapter stays attached to its view.
		this.items = orders;
		notifyDataSetChanged();
	}

	@Override
	protected CharSequence getText(JSONObject order) {
		// Any other status, a missing one included, shows as processing.
		String status = "paid".equals(order.optString("status")) ? "label_paid" : "label_processing";
		// type must name a RechargeType or valueOf throws; a missing amount formats as NaN.
		return context.getString(ResourceHelper.getStringId("format_history_item"), order.optString("order"),
				(float) order.optDouble("amount"), RechargeType.valueOf(order.optString("type")).getTitle(),
				order.optString("time"), context.getString(ResourceHelper.getStringId(status)));
	}
}
