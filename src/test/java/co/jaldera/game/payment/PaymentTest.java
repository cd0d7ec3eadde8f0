/*
 * Drives the payment pages under Robolectric against a server that the tests can stop, restart and
 * mark orders paid on. Each test signs in, opens the pay list, picks a pay way and an amount, then
 * checks the page that follows, its validation toasts and what the server records for the order.
 * The @Before method sets an amount of 30 and a listener that writes into paid, so a test can
 * assert the exact text the game would receive after success and return. later moves the main
 * looper's clock forward, and several waits call it inside their polling so that delayed
 * main-thread work runs between checks.
 */
package co.jaldera.game.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.TextView;

import co.jaldera.foundation.utils.common.ResourceHelper;
import co.jaldera.game.payment.session.PayListener;
import co.jaldera.game.payment.session.SessionManager;
import co.jaldera.game.payment.session.data.Session;
import co.jaldera.game.payment.ui.FragFastPay;
import co.jaldera.game.payment.ui.FragGameCardRecharge;
import co.jaldera.game.payment.ui.FragPayList;
import co.jaldera.game.payment.ui.FragPayResult;
import co.jaldera.game.payment.ui.FragPhoneCardRecharge;
import co.jaldera.game.payment.ui.FragRechageAmountList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class PaymentTest extends PageTest {
	/**
	 * Null until the listener runs. Success writes "<order> <price>" and returning to the game
	 * appends " back", so a full success reads like "<order> 50.0 back".
	 */
	private String paid;

	@Before
	public void gameSetsListenerAndAmount() {
		paid = null;
		SessionManager.setAmount(30);
		SessionManager.setPayListener(new PayListener() {
			@Override
			public void onPaySuccess(String orderId, float price) {
				paid = orderId + " " + price;
			}

			@Override
			public void onBackToGame() {
				// If back-to-game fired before any success, string concatenation would turn the
				// null into the text "null back".
				paid += " back";
			}
		});
	}

	/**
	 * Advances the Robolectric main looper by millis of virtual time, running whatever was posted
	 * for that span, instead of sleeping for real.
	 */
	private static void later(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Polls until the user-name field matches the signed-in account, advancing the looper 100 ms
	 * on each poll. Tests that check the amount, user id or pay ways rely on this loaded state.
	 */
	private FragPayList openPayList(JSONObject account) throws Exception {
		open(FragPayList.class);
		FragPayList page = waitForPage(FragPayList.class);
		waitFor(() -> {
			later(100);
			return text(page, "txt_userName").equals(account.getString("account"));
		});
		return page;
	}

	/** From the pay list: the pay way at way, then the amount at amount. */
	private Fragment choose(int way, int amount) throws Exception {
		FragPayList list = waitForPage(FragPayList.class);
		// clickItem needs the pay-way grid to have an adapter holding the item at position way, so
		// this waits for the adapter first.
		waitFor(() -> ((GridView) find(list, "gridview_payway")).getAdapter() != null);
		clickItem(list, "gridview_payway", way);
		clickItem(waitForPage(FragRechageAmountList.class), "container_amount", amount);
		// Returns whatever page is on top after the amount tap. That page differs by pay way (see
		// amountsGoOnByType), so callers check or cast its class.
		return top();
	}

	@Test
	public void payListShowsAmountUserAndPayWays() throws Exception {
		JSONObject account = signIn();
		FragPayList page = openPayList(account);
		// The 30 set in @Before is shown with two decimals and the yuan suffix.
		assertEquals("30.00元", text(page, "txt_amount"));
		assertEquals(string("format_user_id", account.getString("uid")), text(page, "txt_userId"));
		// Seven pay ways are expected. In these tests position 3 leads to the game-card form, 5
		// straight to a result and 6 to fast pay.
		assertEquals(7, ((GridView) find(page, "gridview_payway")).getAdapter().getCount());
		clickItem(page, "gridview_payway", 3);
		FragRechageAmountList amounts = waitForPage(FragRechageAmountList.class);
		assertEquals("游戏点卡", activity.getTitle());
		// The first amount offered for this pay way is 5.00元, not the session's 30.00元.
		assertEquals("5.00元", ((TextView) ((GridView) find(amounts, "container_amount")).getChildAt(0)).getText().toString());
	}

	@Test
	public void payWaysShowWhenUserInfoFails() throws Exception {
		// A made-up session makes the user-info request fail. The test still expects a
		// network-error toast and the full grid of seven pay ways.
		SessionManager.setSession(new Session("ghost", "0", "t"));
		open(FragPayList.class);
		GridView grid = (GridView) find(waitForPage(FragPayList.class), "gridview_payway");
		waitFor(() -> {
			later(100);
			return grid.getAdapter() != null;
		});
		assertToast(string("event_network_error"));
		assertEquals(7, grid.getAdapter().getCount());
	}

	@Test
	public void amountsGoOnByType() throws Exception {
		openPayList(signIn());
		// Expected page classes and activity titles for pay ways 0 to 4, in order. Way 5 is
		// checked separately because it creates an order at once.
		Class<?>[] pages = { FragPhoneCardRecharge.class, FragPhoneCardRecharge.class, FragPhoneCardRecharge.class,
				FragGameCardRecharge.class, FragPhoneCardRecharge.class };
		String[] titles = { "移动充值卡", "联通充值卡", "电信充值卡", "游戏点卡", "信用卡" };
		for (int i = 0; i < pages.length; i++) {
			assertEquals(pages[i], choose(i, 0).getClass());
			assertEquals(titles[i], activity.getTitle());
			// Two backs pop the form and the amount list, returning to the pay list for the next
			// way.
			activity.onBackPressed();
			activity.onBackPressed();
		}
		// Way 5 with amount index 1 skips any form and shows the pay result. The server still
		// reports that order as processing.
		choose(5, 1);
		FragPayResult result = waitForPage(FragPayResult.class);
		assertEquals("processing", post("payresult", "order", result.getOrderId()).getString("status"));
	}

	@Test
	public void phoneCardPaysOnceTheOrderIsPaid() throws Exception {
		openPayList(signIn());
		// Amount index 3 for way 0 is expected to be 50.00元. It reappears as 50.0 in the
		// listener's price.
		Fragment page = choose(0, 3);
		assertEquals("50.00元", text(page, "txt_amount"));
		// Each click checks one missing field in turn: the card number first, then the password,
		// and then a pay that goes through.
		click(page, "btn_pay");
		assertToast(string("event_no_empty"));
		type(page, "et_no", "123456789");
		click(page, "btn_pay");
		assertToast(string("event_pwd_empty"));
		type(page, "et_pwd", "987654321");
		click(page, "btn_pay");
		FragPayResult result = waitForPage(FragPayResult.class);
		assertEquals(string("label_pay_result_handling"), text(activity, "txt_loading"));
		// Real sleeps give off-main-thread work time, and the looper advances run what it posts.
		// The server still says processing, so the listener must not have fired and the activity
		// must stay open.
		Thread.sleep(300);
		later(6000);
		Thread.sleep(300);
		later(100);
		assertNull(paid);
		assertFalse(activity.isFinishing());
		assertEquals("processing", post("payresult", "order", result.getOrderId()).getString("status"));
		// Once the order is marked paid, advancing the looper in 500 ms steps should let the
		// result page see the change. It should then report success at 50.0, go back to the game
		// and finish the activity.
		server.markPaid(result.getOrderId());
		waitFor(() -> {
			later(500);
			return activity.isFinishing();
		});
		assertEquals(result.getOrderId() + " 50.0 back", paid);
	}

	@Test
	public void paidOrderConfirmsAtOnceUnknownOrderRefused() throws Exception {
		JSONObject account = signIn();
		openPayList(account);
		// Creates an AliPay order directly with the server, bypassing the UI, and marks it paid so
		// the result page can confirm on its first check.
		String order = post("pay", "id", account.getString("uid"), "type", "AliPay", "amount", "10").getString("order");
		server.markPaid(order);
		FragPayResult result = FragPayResult.newInstance(order);
		// The amount argument is the price the listener receives: 10 here, heard as "10.0".
		result.getArguments().putFloat("amount", 10);
		activity.showFragment(result);
		waitFor(activity::isFinishing);
		assertEquals(order + " 10.0 back", paid);

		// An unknown order id must surface the server's not-found message as a toast and leave the
		// activity open.
		openPayList(account);
		activity.showFragment(FragPayResult.newInstance("D0"));
		waitForToast("订单不存在");
		assertFalse(activity.isFinishing());
		// With the server stopped, even the paid order can't be checked, so a network-error toast
		// is expected. The finally block restarts the server on 8090 so that later tests still
		// have one.
		server.stop();
		try {
			activity.showFragment(FragPayResult.newInstance(order));
			waitForToast(string("event_network_error"));
		} finally {
			server.start(8090);
		}
	}

	@Test
	public void gameCardNeedsNumberPasswordAndType() throws Exception {
		JSONObject account = signIn();
		openPayList(account);
		Fragment page = choose(3, 2);
		TextView type = (TextView) find(page, "txt_selection");
		// Before a card type is chosen, the selection text uses colour E. After a choice it uses
		// F.
		assertEquals(page.getResources().getColor(ResourceHelper.getColorId("E")), type.getCurrentTextColor());
		// Each row holds card number, password and the expected toast key: empty number, then
		// empty password, then no card type chosen.
		String[][] cases = { { "", "", "event_no_empty" }, { "1", "", "event_pwd_empty" }, { "1", "2", "event_card_type_not_select" } };
		for (String[] c : cases) {
			type(page, "et_no", c[0]);
			type(page, "et_pwd", c[1]);
			click(page, "btn_pay");
			assertToast(string(c[2]));
		}
		click(page, "group_selection");
		// Taps item 1 of the card-type dialog, which the test expects to be 盛大卡.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		assertEquals("盛大卡", type.getText().toString());
		assertEquals(page.getResources().getColor(ResourceHelper.getColorId("F")), type.getCurrentTextColor());
		click(page, "btn_pay");
		waitForPage(FragPayResult.class);
		// The first order listed for this user must have been recorded with type GameCard.
		assertTrue(post("paylist", "uid", account.getString("uid")).getJSONArray("list").getJSONObject(0).getString("type").equals("GameCard"));

		// Three backs leave the result page, the card form and the amount list.
		activity.onBackPressed();
		activity.onBackPressed();
		activity.onBackPressed();
		// For amount index 6 the card type is preset, and the selection control is disabled so it
		// can't be changed.
		page = choose(3, 6);
		assertEquals("骏网一卡通", text(page, "txt_selection"));
		assertFalse(find(page, "group_selection").isEnabled());
	}

	@Test
	public void fastPayWithTheBoundCardsCode() throws Exception {
		JSONObject account = signIn();
		server.bindCard(account.getString("account"), "6222001");
		openPayList(account);
		Fragment page = choose(6, 0);
		// Opening fast pay is expected to request a pay code at once. The code goes into the
		// server's last message, and refetch stays disabled.
		waitForToast(string("event_code_sent"));
		assertTrue(server.lastMessage.startsWith("Pay code for card 6222001: "));
		assertFalse(find(page, "btn_refetch").isEnabled());
		click(page, "btn_confirm");
		assertToast(string("hint_input_valid_code"));
		type(page, "et_validCode", "x");
		click(page, "btn_confirm");
		waitForToast("支付验证码错误");
		// The server's pay codes are six digits at the end of the message, so the last six
		// characters are the valid code.
		type(page, "et_validCode", server.lastMessage.substring(server.lastMessage.length() - 6));
		click(page, "btn_confirm");
		waitForPage(FragPayResult.class);
	}

	@Test
	public void fastPayWithoutBoundCard() throws Exception {
		openPayList(signIn());
		Fragment page = choose(6, 0);
		assertTrue(page instanceof FragFastPay);
		// With no bound card the page still opens, but confirming is expected to give the
		// unknown-error toast.
		type(page, "et_validCode", "123456");
		click(page, "btn_confirm");
		assertToast(string("event_unknown_error"));
	}
}
