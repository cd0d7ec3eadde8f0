/*
 * Robolectric tests of the account centre pages against the local PaymentServer: changing the
 * password, recharge history, the security tabs, binding a phone and setting a protect question.
 * Each test signs a fresh account in with signIn, drives a page's views, then checks what the
 * server stored with direct post calls.
 */
package co.jaldera.game.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import co.jaldera.foundation.utils.common.ResourceHelper;
import co.jaldera.game.payment.session.SessionManager;
import co.jaldera.game.payment.session.data.Session;
import co.jaldera.game.payment.ui.FragBindPhone;
import co.jaldera.game.payment.ui.FragModifyPwd;
import co.jaldera.game.payment.ui.FragRechargeHistory;
import co.jaldera.game.payment.ui.FragSecurity;
import co.jaldera.game.payment.ui.FragSetProtect;
import co.jaldera.game.payment.ui.FragUserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AccountCentreTest extends PageTest {

	private FragModifyPwd openModifyPwd() throws Exception {
		open(FragUserInfo.class);
		// Row 0 of the user info list leads to the password page.
		clickItem(waitForPage(FragUserInfo.class), "container_userInfo", 0);
		return waitForPage(FragModifyPwd.class);
	}

	private void submit(FragModifyPwd page, String oldPwd, String newPwd, String again) {
		type(page, "et_oldPwd", oldPwd);
		type(page, "et_newPwd", newPwd);
		type(page, "et_confirmPwd", again);
		click(page, "btn_submit");
	}

	@Test
	public void modifyPasswordThenOnlyTheNewOneSignsIn() throws Exception {
		JSONObject account = signIn();
		FragModifyPwd page = openModifyPwd();
		assertEquals(string("format_account", account.getString("account")), text(page, "txt_account"));
		assertEquals(string("title_modifypwd"), activity.getTitle());
		submit(page, account.getString("pwd"), "brandnew", "brandnew");
		waitForPage(FragUserInfo.class);
		// Login code 0 for the new password and 1 for the old one show that the server stored the
		// change.
		assertEquals(0, post("login", "account", account.getString("account"), "pwd", "brandnew").getInt("code"));
		assertEquals(1, post("login", "account", account.getString("account"), "pwd", account.getString("pwd")).getInt("code"));
	}

	@Test
	public void modifyPasswordChecksInOrderAndRefusals() throws Exception {
		JSONObject account = signIn();
		FragModifyPwd page = openModifyPwd();
		// Each row holds the old, new and confirm input plus the expected toast key, in the order
		// the page checks them: empty old, empty new, empty confirm, mismatch, then length. For
		// example, old password 12345 has five characters and is refused as too short even though
		// the new one has six.
		String[][] cases = { { "", "", "", "hint_input_old_pwd" }, { "12345", "", "", "hint_input_new_pwd" },
				{ "12345", "abc", "", "hint_input_new_pwd_again" }, { "12345", "abc", "abd", "event_new_password_not_same" },
				{ "12345", "abcdef", "abcdef", "event_start_password_too_short" },
				{ "123456", "abc", "abc", "event_start_password_too_short" } };
		for (String[] c : cases) {
			submit(page, c[0], c[1], c[2]);
			assertToast(string(c[3]));
		}
		// This passes the local checks, so the refusal text comes from the server.
		submit(page, "wrongpwd", "abcdef", "abcdef");
		waitForToast("旧密码错误");
		// A session naming an account the server doesn't know gives the invalid-session toast, and
		// the page stays open.
		SessionManager.setSession(new Session("ghost", account.getString("uid"), "t"));
		submit(page, account.getString("pwd"), "abcdef", "abcdef");
		waitForToast(string("event_session_invalid"));
		assertTrue(top() instanceof FragModifyPwd);
	}

	@Test
	public void historyListsTheAccountsOrders() throws Exception {
		JSONObject account = signIn();
		// Creates one order for this account; its id must start the single history row.
		String order = post("pay", "id", account.getString("uid"), "type", "ChinaMobile", "amount", "50", "no", "1", "pwd", "2")
				.getString("order");
		open(FragRechargeHistory.class);
		FragRechargeHistory page = waitForPage(FragRechargeHistory.class);
		assertEquals(string("title_history"), activity.getTitle());
		ListView list = (ListView) find(page, "container_history");
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		assertEquals(account.getString("account"), text(page, "txt_userName"));
		String item = ((TextView) list.getAdapter().getView(0, null, list)).getText().toString();
		// The row starts with the order id and the amount 50 shown with two decimals, and ends
		// with the processing label.
		assertTrue(item, item.startsWith(order + " 50.00元 移动充值卡") && item.endsWith(string("label_processing")));
		assertEquals(View.GONE, view(activity, "group_loading").getVisibility());
	}

	@Test
	public void historyEmptyFailedAndRetry() throws Exception {
		signIn();
		open(FragRechargeHistory.class);
		FragRechargeHistory page = waitForPage(FragRechargeHistory.class);
		waitForToast(string("event_history_empty"));
		page.showLoadingView("");
		page.onPayListFailed();
		assertEquals(View.GONE, view(activity, "group_loading").getVisibility());

		// With the server down, the history request fails and the error view appears; finally
		// restarts it on 8090 because the one static server serves every later test.
		server.stop();
		try {
			open(FragRechargeHistory.class);
			waitFor(() -> view(activity, "group_error").getVisibility() == View.VISIBLE);
		} finally {
			server.start(8090);
		}
		// Tapping the error view retries; top() is looked up anew because open built a new
		// activity.
		view(activity, "group_error").performClick();
		waitFor(() -> ((ListView) find(top(), "container_history")).getAdapter() != null);
		assertEquals(View.GONE, view(activity, "group_error").getVisibility());
	}

	@Test
	public void securityTabsFollowSwipesAndTaps() throws Exception {
		signIn();
		open(FragSecurity.class);
		FragSecurity page = waitForPage(FragSecurity.class);
		assertEquals(string("title_security"), activity.getTitle());
		assertEquals(string("label_set_protect_navigation"), text(page, "txt_right"));
		ViewPager pager = (ViewPager) find(page, "vp_navigation");
		// Swiping to page 1 must select the right tab, and tapping the left tab must move the
		// pager back to 0.
		pager.setCurrentItem(1);
		idle();
		assertTrue(find(page, "item_right").isSelected());
		click(page, "item_left");
		assertEquals(0, pager.getCurrentItem());
		assertTrue(find(page, "item_left").isSelected());
		assertFalse(find(page, "item_right").isSelected());
	}

	@Test
	public void bindPhoneThenRecoveryFindsTheAccount() throws Exception {
		JSONObject other = signIn();
		// Another account binds 13700000000 first, so binding it here must be refused.
		post("bindphone", "uid", other.getString("uid"), "phone", "13700000000");
		JSONObject account = signIn();
		open(FragSecurity.class);
		waitForPage(FragSecurity.class);
		FragBindPhone page = tab(FragBindPhone.class);
		click(page, "btn_submit");
		assertToast(string("hint_input_binded_phone"));
		// Nine digits fail the local format check before any request is made.
		type(page, "et_phone", "137000000");
		click(page, "btn_submit");
		assertToast(string("event_phone_incorret"));
		type(page, "et_phone", "13700000000");
		click(page, "btn_submit");
		waitForToast("该手机号已绑定其他账号");
		type(page, "et_phone", "13700000009");
		click(page, "btn_submit");
		waitForToast(string("event_bind_phone_success"));
		// fetchcode for the new number answers with this account in token, so the binding was
		// stored.
		assertEquals(account.getString("account"), post("fetchcode", "phone", "13700000009").getString("token"));
	}

	@Test
	public void setProtectQuestionThenRecoveryAsksIt() throws Exception {
		JSONObject account = signIn();
		open(FragSecurity.class);
		click(waitForPage(FragSecurity.class), "item_right");
		FragSetProtect page = tab(FragSetProtect.class);
		TextView question = (TextView) find(page, "txt_question");
		type(page, "et_answer", "北京");
		click(page, "btn_submit");
		// Submitting an answer with no question picked is refused first.
		assertToast(string("hint_select_protect_question"));
		click(page, "group_question");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Picks row 1 of the question dialog; the shown text must equal entry 1 of
		// protect_questions and take colour F.
		dialog.getListView().performItemClick(null, 1, 1);
		idle();
		String picked = page.getResources().getStringArray(ResourceHelper.getArrayId("protect_questions"))[1];
		assertEquals(picked, question.getText().toString());
		assertEquals(page.getResources().getColor(ResourceHelper.getColorId("F")), question.getCurrentTextColor());
		type(page, "et_answer", "");
		click(page, "btn_submit");
		assertToast(string("hint_input_answer"));
		type(page, "et_answer", "北京");
		click(page, "btn_submit");
		waitForToast(string("event_set_protect_success"));
		assertEquals(picked, post("findpwd", "account", account.getString("account")).getString("question"));
		assertEquals(0, post("verifyanswer", "uuid", account.getString("account"), "answer", "北京").getInt("code"));

		SessionManager.setSession(new Session("ghost", "0", "t"));
		click(page, "btn_submit");
		// The refusal toast is posted with a delay. It is absent after a real 300 ms sleep and
		// idle(), because idle() runs only tasks already due on the paused looper's clock, and it
		// appears once that clock moves 500 ms on.
		Thread.sleep(300);
		idle();
		assertNotEquals("账号不存在", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());
	}
}
