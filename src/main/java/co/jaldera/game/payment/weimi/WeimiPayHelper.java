package co.jaldera.game.payment.weimi;

import android.content.Context;
import android.content.IntentFilter;
import android.telephony.SmsManager;

import co.jaldera.game.payment.weimi.receiver.DeliverMessageResultReceiver;
import co.jaldera.game.payment.weimi.receiver.SendMessageResultReceiver;

import java.util.AbstractMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * SMS payment: sends a payment's messages one at a time, each after the sent result of the one
 * before; the delivery of one is the purchase. WeimiPayHelper$2 hears the sent results,
 * WeimiPayHelper$1 the deliveries.
 */
public class WeimiPayHelper {
	/** The messages still to send: port and text. */
	final LinkedList<Map.Entry<String, String>> pending = new LinkedList<Map.Entry<String, String>>();
	private final Context context;
	private final WeimiPayHelper$1 deliverReceiver = new WeimiPayHelper$1();
	private final WeimiPayHelper$2 sendReceiver = new WeimiPayHelper$2();
	private String orderId;
	private int price;

	public WeimiPayHelper(Context context) {
		this.context = context;
		deliverReceiver.payCallback = this;
		sendReceiver.payCallback = this;
	}

	/**
	 * Pays order orderId of price by sending messages, each text to its port, in order.
	 */
	public void pay(String orderId, int price, Map<String, String> messages) {
		this.orderId = orderId;
		this.price = price;
		for (Map.Entry<String, String> message : messages.entrySet()) {
			pending.add(new AbstractMap.SimpleEntry<String, String>(message));
		}
		context.registerReceiver(deliverReceiver, new IntentFilter("DELIVERED_SMS_ACTION"));
		context.registerReceiver(sendReceiver, new IntentFilter("SENT_SMS_ACTION"));
		Map.Entry<String, String> first = pending.getFirst();
		sendPaySms(first.getKey(), first.getValue());
	}

	/** Sends the head of the queue: text to port. */
	void sendPaySms(String port, String text) {
		pending.removeFirst();
		SmsManager.getDefault().sendTextMessage(port, null, text,
				SendMessageResultReceiver.createPendingIntent(text, port),
				DeliverMessageResultReceiver.createPendingIntent(orderId, price));
	}

	void onPayResult(boolean success) {
		pending.clear();
		context.unregisterReceiver(deliverReceiver);
		context.unregisterReceiver(sendReceiver);
	}
}
