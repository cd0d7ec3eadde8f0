/*
 * Listens for the sent-status broadcast of an outgoing SMS. createPendingIntent builds the sent
 * PendingIntent carrying the message text and port. onReceive reports success with both values to
 * the current SendResultHandler, or a failure with neither. The handler falls back to
 * SendResultHandler.EMPTY on construction, on setResultHandler(null) and on unregister, so it is
 * never null.
 */
package co.jaldera.game.payment.weimi.receiver;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import co.jaldera.foundation.utils.common.ResourceHelper;
import co.jaldera.game.payment.receiver.base.BaseReceiver;

public class SendMessageResultReceiver extends BaseReceiver {
	private SendResultHandler resultHandler;

	public SendMessageResultReceiver() {
		this.resultHandler = SendResultHandler.EMPTY;
	}

	public static PendingIntent createPendingIntent(String text, String port) {
		Intent intent = new Intent("SENT_SMS_ACTION");
		intent.putExtra("text", text);
		intent.putExtra("port", port);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and overwrites its
		// extras, so overlapping sends all report the latest text and port.
		return PendingIntent.getBroadcast(ResourceHelper.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private void handleIntent(Intent intent) {
		// The result code is the status the SMS sender set on this broadcast; any value other than
		// RESULT_OK goes to onSendFailed without the text and port.
		if (this.getResultCode() == Activity.RESULT_OK) {
			String text = intent.getStringExtra("text");
			String port = intent.getStringExtra("port");
			this.resultHandler.onSent(text, port);
		} else {
			this.resultHandler.onSendFailed();
		}
	}

	public void setResultHandler(SendResultHandler resultHandler) {
		if (resultHandler == null) {
			this.resultHandler = SendResultHandler.EMPTY;
		} else {
			this.resultHandler = resultHandler;
		}

	}

	@Override
	protected IntentFilter createIntentFilter() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("SENT_SMS_ACTION");
		intentFilter.setPriority(Integer.MAX_VALUE);
		return intentFilter;
	}

	@Override
	public void unregister(Context context) {
		// The handler is reset before unregistering, so a late broadcast goes to EMPTY.
		this.setResultHandler(null);
		super.unregister(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (!TextUtils.isEmpty(action)) {
			// The action is compared ignoring case, and null or empty actions are skipped.
			if (action.equalsIgnoreCase("SENT_SMS_ACTION")) {
				this.handleIntent(intent);
			}
		}
	}
}
