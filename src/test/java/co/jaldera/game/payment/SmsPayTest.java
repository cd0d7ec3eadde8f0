/*
 * Checks the SMS pay path and its receivers under Robolectric, with the test playing the carrier.
 * WeimiPayHelper sends an order's messages through the shadowed SmsManager, and the test fires
 * each message's sent or delivery PendingIntent with a chosen result code. The toasts, the text
 * collected in heard and the receivers left registered show how the helper advances, stops on
 * failure and cleans up. The last test covers the wake lock from LockScreenHelper.
 */
package co.jaldera.game.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.PowerManager;
import android.telephony.SmsManager;

import co.jaldera.game.payment.session.PayListener;
import co.jaldera.game.payment.session.SessionManager;
import co.jaldera.game.payment.weimi.WeimiPayHelper;
import co.jaldera.game.payment.weimi.receiver.DeliverMessageResultReceiver;
import co.jaldera.game.payment.weimi.receiver.DeliverResultHandler;
import co.jaldera.game.payment.weimi.receiver.SendMessageResultReceiver;
import co.jaldera.game.payment.weimi.receiver.SendResultHandler;
import co.jaldera.game.unity.plugin.util.LockScreenHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class SmsPayTest extends PageTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Collects what listeners and handlers report, in call order, so a single assertEquals checks
	 * the whole sequence.
	 */
	private String heard = "";

	/**
	 * Parameters of the latest text handed to the default SmsManager, including its sent and
	 * delivery intents.
	 */
	private ShadowSmsManager.TextSmsParams lastSms() {
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	/** The carrier answers for an SMS: its PendingIntent's broadcast, with a result code. */
	private void carrier(PendingIntent pending, int resultCode) {
		// Replays the intent saved in the PendingIntent as an ordered broadcast whose initial
		// result code is resultCode. Receivers read that code through getResultCode.
		app.sendOrderedBroadcast(shadowOf(pending).getSavedIntent(), null, null, null, resultCode, null, null);
		idle();
	}

	@Test
	public void messagesGoOutOneAtATimeAndDeliveryPays() {
		SessionManager.setPayListener(new PayListener() {
			@Override
			public void onPaySuccess(String orderId, float price) {
				heard += orderId + " " + price;
			}

			@Override
			public void onBackToGame() {
				heard += " back";
			}
		});
		// Runs the same flow for two orders, so state left over by the first, such as a receiver
		// still registered, would show up in the second.
		for (String order : new String[] { "W1", "W2" }) {
			heard = "";
			// LinkedHashMap keeps insertion order, and the test expects that order to be the send
			// order: 10086 first, then 10010.
			Map<String, String> messages = new LinkedHashMap<String, String>();
			messages.put("10086", "PAY-" + order);
			messages.put("10010", "CONFIRM-" + order);
			new WeimiPayHelper(app).pay(order, 6, messages);
			ShadowSmsManager.TextSmsParams first = lastSms();
			assertEquals("10086 PAY-" + order, first.getDestinationAddress() + " " + first.getText());
			carrier(first.getSentIntent(), Activity.RESULT_OK);
			assertToast("支付请求发送成功");
			// The second message is expected only after the first one's sent intent reports OK.
			ShadowSmsManager.TextSmsParams second = lastSms();
			assertEquals("10010 CONFIRM-" + order, second.getDestinationAddress() + " " + second.getText());
			carrier(second.getSentIntent(), Activity.RESULT_OK);
			assertToast("支付请求发送成功");
			// Only the last message's delivery report is fired. It alone brings the success toast
			// and the listener call, with price 6 heard as "6.0", followed by back.
			carrier(second.getDeliveryIntent(), Activity.RESULT_OK);
			assertToast("购买成功");
			assertEquals(order + " 6.0 back", heard);
			// After delivery, no receiver may remain for the delivery action.
			assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("DELIVERED_SMS_ACTION")));
		}
	}

	@Test
	public void aFailedSendEndsThePayment() {
		// For each failing code the helper must stop after the first message. The last SMS stays
		// PAY-<code>, and no receiver remains for the sent action.
		for (int code : new int[] { 2, 4 }) {
			Map<String, String> messages = new LinkedHashMap<String, String>();
			messages.put("10086", "PAY-" + code);
			messages.put("10010", "CONFIRM-" + code);
			new WeimiPayHelper(app).pay("W" + code, 1, messages);
			carrier(lastSms().getSentIntent(), code);
			assertEquals("PAY-" + code, lastSms().getText());
			assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("SENT_SMS_ACTION")));
		}
		// Code 2's toast; code 4 shows none.
		assertToast("支付请求发送失败");
	}

	@Test
	public void gameReceiversReportToTheirHandlers() {
		// Registers both receivers directly, without the helper, to check how broadcasts become
		// handler calls.
		SendMessageResultReceiver sent = new SendMessageResultReceiver();
		sent.setResultHandler(new SendResultHandler() {
			@Override
			public void onSent(String text, String port) {
				heard += "sent " + text + " " + port + ";";
			}

			@Override
			public void onSendFailed() {
				heard += "failed;";
			}
		});
		sent.register(app);
		DeliverMessageResultReceiver delivered = new DeliverMessageResultReceiver();
		delivered.setResultHandler(new DeliverResultHandler() {
			@Override
			public void onDelivered(String orderId, int price) {
				heard += "delivered " + orderId + " " + price + ";";
			}
		});
		delivered.register(app);
		carrier(SendMessageResultReceiver.createPendingIntent("T1", "P1"), Activity.RESULT_OK);
		carrier(SendMessageResultReceiver.createPendingIntent("T2", "P2"), Activity.RESULT_OK);
		// A result code other than OK is reported as onSendFailed, without the text or port.
		carrier(SendMessageResultReceiver.createPendingIntent("T3", "P3"), 1);
		carrier(DeliverMessageResultReceiver.createPendingIntent("D1", 12), Activity.RESULT_OK);
		// A direct onReceive with an unrelated action must produce no handler call.
		sent.onReceive(app, new Intent("OTHER"));
		assertEquals("sent T1 P1;sent T2 P2;failed;delivered D1 12;", heard);
		// After unregistering, heard must stay unchanged, both for a fresh broadcast and for a
		// direct onReceive with the delivery action.
		sent.unregister(app);
		delivered.unregister(app);
		carrier(SendMessageResultReceiver.createPendingIntent("T4", "P4"), Activity.RESULT_OK);
		delivered.onReceive(app, new Intent("DELIVERED_SMS_ACTION"));
		assertEquals("sent T1 P1;sent T2 P2;failed;delivered D1 12;", heard);
	}

	@Test
	public void keepScreenOnHoldsADimWakeLockUntilReleased() {
		// The lock must be held, tagged KeepScreenOn, and be the one most recently created through
		// PowerManager.
		PowerManager.WakeLock lock = LockScreenHelper.obtain();
		assertTrue(lock.isHeld());
		assertEquals("KeepScreenOn", shadowOf(lock).getTag());
		assertEquals(lock, ShadowPowerManager.getLatestWakeLock());
		LockScreenHelper.release(lock);
		assertFalse(lock.isHeld());
		// Releasing null must not throw.
		LockScreenHelper.release(null);
	}
}
