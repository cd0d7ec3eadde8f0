/*
 * Pays by SMS. pay queues each port and text, registers two broadcast receivers and sends the
 * first message. Each sent result heard by SentReceiver sends the next queued message, and the
 * first delivery heard by DeliveredReceiver reports success to the SessionManager pay listener.
 * onPayResult ends a payment by emptying the queue and unregistering both receivers, so no further
 * queued message is sent after it.
 */
package co.jaldera.game.payment.weimi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.widget.Toast;

import co.jaldera.game.payment.session.SessionManager;
import co.jaldera.game.payment.weimi.receiver.DeliverMessageResultReceiver;
import co.jaldera.game.payment.weimi.receiver.SendMessageResultReceiver;

import java.util.AbstractMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * SMS payment: sends a payment's messages one at a time, each after the sent result of the one
 * before; the delivery of one is the purchase. SentReceiver hears the sent results,
 * DeliveredReceiver the deliveries.
 */
public class WeimiPayHelper {
	/** The messages still to send: port and text. */
	final LinkedList<Map.Entry<String, String>> pending = new LinkedList<Map.Entry<String, String>>();
	private final Context context;
	private final DeliveredReceiver deliverReceiver = new DeliveredReceiver();
	private final SentReceiver sendReceiver = new SentReceiver();
	/**
	 * Passed into the delivery intent built for each message, and set anew by each pay call.
	 */
	private String orderId;
	private int price;

	public WeimiPayHelper(Context context) {
		this.context = context;
		// The receivers call back into this helper to read the queue and to end the payment.
		deliverReceiver.payCallback = this;
		sendReceiver.payCallback = this;
	}

	/**
	 * Pays order orderId of price by sending messages, each text to its port, in order.
	 */
	public void pay(String orderId, int price, Map<String, String> messages) {
		this.orderId = orderId;
		this.price = price;
		// The queue follows the map's iteration order, so an ordered map such as LinkedHashMap
		// fixes the send order; a map holds only one text per port.
		for (Map.Entry<String, String> message : messages.entrySet()) {
			pending.add(new AbstractMap.SimpleEntry<String, String>(message));
		}
		context.registerReceiver(deliverReceiver, new IntentFilter("DELIVERED_SMS_ACTION"));
		context.registerReceiver(sendReceiver, new IntentFilter("SENT_SMS_ACTION"));
		// messages must not be empty, or getFirst throws NoSuchElementException.
		Map.Entry<String, String> first = pending.getFirst();
		sendPaySms(first.getKey(), first.getValue());
	}

	/** Sends the head of the queue: text to port. */
	void sendPaySms(String port, String text) {
		// The head is removed before sending, and callers pass the head's own port and text, so
		// the queue then holds only unsent messages.
		pending.removeFirst();
		SmsManager.getDefault().sendTextMessage(port, null, text,
				SendMessageResultReceiver.createPendingIntent(text, port),
				DeliverMessageResultReceiver.createPendingIntent(orderId, price));
	}

	void onPayResult(boolean success) {
		// Success and failure clean up the same way; clearing the queue also stops SentReceiver
		// from sending anything further.
		pending.clear();
		context.unregisterReceiver(deliverReceiver);
		context.unregisterReceiver(sendReceiver);
	}

	static class DeliveredReceiver extends BroadcastReceiver {
		WeimiPayHelper payCallback;

		@Override
		public void onReceive(Context context, Intent intent) {
			Toast.makeText(context, "购买成功", Toast.LENGTH_SHORT).show();

			try {
				String orderId = intent.getStringExtra("order_id");
				float price = intent.getExtras().getInt("price");
				// The first delivery ends the whole payment, so any messages still queued are
				// dropped.
				this.payCallback.onPayResult(true);
				SessionManager.getPayListener().onPaySuccess(orderId, price);
				SessionManager.getPayListener().onBackToGame();
			} catch (Exception e) {
			}

		}
	}

	static class SentReceiver extends BroadcastReceiver {
		WeimiPayHelper payCallback;

		@Override
		public void onReceive(Context context, Intent intent) {
			switch (this.getResultCode()) {
			case Activity.RESULT_OK:
				Toast.makeText(context, "支付请求发送成功", Toast.LENGTH_SHORT).show();
				break;
			case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
			case SmsManager.RESULT_ERROR_RADIO_OFF:
			case SmsManager.RESULT_ERROR_NULL_PDU:
				Toast.makeText(context, "支付请求发送失败", Toast.LENGTH_SHORT).show();
				this.payCallback.onPayResult(false);
				break;
			default:
				this.payCallback.onPayResult(false);
				break;
			}

			// After a failure, onPayResult has already emptied the queue, so only a successful
			// send moves on; with three messages: send 1, OK sends 2, OK sends 3.
			if (!this.payCallback.pending.isEmpty()) {
				Map.Entry<String, String> entry = this.payCallback.pending.getFirst();
				this.payCallback.sendPaySms(entry.getKey(), entry.getValue());
			}
		}
	}
}
