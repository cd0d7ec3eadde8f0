/*
 * Listens for SMS delivery reports. createPendingIntent builds the delivery PendingIntent carrying
 * an order id and a price, and when a matching broadcast arrives, onReceive hands both to the
 * current DeliverResultHandler. The handler is never null: it falls back to
 * DeliverResultHandler.EMPTY on construction, on setResultHandler(null) and on unregister.
 */
package co.jaldera.game.payment.weimi.receiver;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import co.jaldera.foundation.utils.common.ResourceHelper;
import co.jaldera.game.payment.receiver.base.BaseReceiver;

public class DeliverMessageResultReceiver extends BaseReceiver {
	private DeliverResultHandler resultHandler;

	public DeliverMessageResultReceiver() {
		this.resultHandler = DeliverResultHandler.EMPTY;
	}

	public static PendingIntent createPendingIntent(String orderId, int price) {
		Intent intent = new Intent("DELIVERED_SMS_ACTION");
		intent.putExtra("order_id", orderId);
		intent.putExtra("price", price);
		// Request code 0 with FLAG_UPDATE_CURRENT gives back the same PendingIntent each call with
		// its extras replaced, so while several are pending only the latest order id and price
		// come back.
		return PendingIntent.getBroadcast(ResourceHelper.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private void handleIntent(Intent intent) {
		String orderId = intent.getStringExtra("order_id");
		// A missing price extra is reported as 0.
		int price = intent.getIntExtra("price", 0);
		this.resultHandler.onDelivered(orderId, price);
	}

	public void setResultHandler(DeliverResultHandler resultHandler) {
		if (resultHandler == null) {
			this.resultHandler = DeliverResultHandler.EMPTY;
		} else {
			this.resultHandler = resultHandler;
		}

	}

	@Override
	protected IntentFilter createIntentFilter() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("DELIVERED_SMS_ACTION");
		// The highest priority lets this receiver get the broadcast before other ordered receivers
		// for the action.
		intentFilter.setPriority(Integer.MAX_VALUE);
		return intentFilter;
	}

	@Override
	public void unregister(Context context) {
		// The handler is reset first, so a report that still arrives goes to EMPTY rather than to
		// a stale handler.
		this.setResultHandler(null);
		super.unregister(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (!TextUtils.isEmpty(action)) {
			// The action is matched case-insensitively; null or empty actions are ignored.
			if (action.equalsIgnoreCase("DELIVERED_SMS_ACTION")) {
				this.handleIntent(intent);
			}
		}
	}
}
