/*
 * Robolectric tests of password recovery, reached through the forget link on the login page: by
 * account with a protect question, by a bound phone with an SMS code, the refusals on each page,
 * and the tab switching. Both successful paths end in resetTo, which sets a new password and
 * checks it at the server.
 */
package co.jaldera.game.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import co.jaldera.game.payment.ui.FragFindPwd;
import co.jaldera.game.payment.ui.FragFindPwdAccount;
import co.jaldera.game.payment.ui.FragFindPwdPhone;
import co.jaldera.game.payment.ui.FragLogin;
import co.jaldera.game.payment.ui.FragResetPwd;
import co.jaldera.game.payment.ui.FragVerifyAnswerConfirm;
import co.jaldera.game.payment.ui.FragVerifyCodeConfirm;

import org.json.JSONObject;
import org.junit.Test;

public class FindPwdTest extends PageTest {

	private FragFindPwd openFindPwd() throws Exception {
		open(FragLogin.class);
		// txt_forget on the login page opens the recovery page with its two tabs.
		click(top(), "txt_forget");
		return waitForPage(FragFindPwd.class);
	}

	/**
	 * Shared last step: the reset page must name the account, and a matching new password must
	 * lead back to login. The server must then accept the new password (code 0) and refuse the old
	 * one (code 1).
	 */
	private void resetTo(JSONObject account, String pwd) throws Exception {
		FragResetPwd reset = waitForPage(FragResetPwd.class);
		assertEquals(string("format_account", account.getString("account")), text(reset, "txt_account"));
		type(reset, "et_newPwd", pwd);
		type(reset, "et_confirmPwd", pwd);
		click(reset, "btn_submit");
		waitForPage(FragLogin.class);
		assertToast(string("event_reset_pwd_success"));
		assertEquals(0, post("login", "account", account.getString("account"), "pwd", pwd).getInt("code"));
		assertEquals(1, post("login", "account", account.getString("account"), "pwd", account.getString("pwd")).getInt("code"));
	}

	@Test
	public void recoverByAccountAnswersTheQuestion() throws Exception {
		JSONObject account = post("regist");
		// The protect question is set at the server directly, not through the UI.
		post("setprotect", "uid", account.getString("uid"), "question", "您的出生地是？", "answer", "上海");
		openFindPwd();
		// The right tab is the account tab; the left one is recovery by phone, as
		// tabsFollowSwipesAndTaps checks.
		click(top(), "item_right");
		FragFindPwdAccount page = tab(FragFindPwdAccount.class);
		type(page, "et_id", account.getString("account"));
		click(page, "btn_next");
		FragVerifyAnswerConfirm answer = waitForPage(FragVerifyAnswerConfirm.class);
		assertEquals(string("format_question", "您的出生地是？"), text(answer, "txt_question"));
		type(answer, "et_answer", "上海");
		click(answer, "btn_submit");
		resetTo(account, "newpass1");
	}

	@Test
	public void recoveryByAccountRefusals() throws Exception {
		JSONObject account = post("regist");
		openFindPwd();
		FragFindPwdAccount page = tab(FragFindPwdAccount.class);
		click(page, "btn_next");
		assertToast(string("hint_input_account_to_find"));
		type(page, "et_id", "nobody");
		click(page, "btn_next");
		// Each refusal is the server's own text: first an unknown account, then an account with no
		// protect question.
		waitForToast("账号不存在");
		type(page, "et_id", account.getString("account"));
		click(page, "btn_next");
		waitForToast("该账号未设置密保问题");

		post("setprotect", "uid", account.getString("uid"), "question", "Q", "answer", "A");
		// et_id still holds the account, so the same click now moves on to the answer page.
		click(page, "btn_next");
		FragVerifyAnswerConfirm answer = waitForPage(FragVerifyAnswerConfirm.class);
		click(answer, "btn_submit");
		// An empty answer is refused with the hint_input_valid_code toast.
		assertToast(string("hint_input_valid_code"));
		type(answer, "et_answer", "B");
		click(answer, "btn_submit");
		waitForToast("答案错误");
		type(answer, "et_answer", "A");
		click(answer, "btn_submit");
		FragResetPwd reset = waitForPage(FragResetPwd.class);
		// The reset page checks the new password, then the confirm field, then that they match,
		// and stays open on each refusal.
		click(reset, "btn_submit");
		assertToast(string("hint_input_new_pwd"));
		type(reset, "et_newPwd", "abcdef");
		click(reset, "btn_submit");
		assertToast(string("hint_input_new_pwd_again"));
		type(reset, "et_confirmPwd", "abcdeg");
		click(reset, "btn_submit");
		assertToast(string("event_new_password_not_same"));
		assertTrue(top() instanceof FragResetPwd);
	}

	@Test
	public void recoverByPhoneWithTheSentCode() throws Exception {
		JSONObject account = post("regist");
		post("bindphone", "uid", account.getString("uid"), "phone", "13800000001");
		openFindPwd();
		FragFindPwdPhone page = tab(FragFindPwdPhone.class);
		type(page, "et_phone", "13800000001");
		click(page, "btn_next");
		FragVerifyCodeConfirm verify = waitForPage(FragVerifyCodeConfirm.class);
		waitForToast(string("event_code_sent"));
		// The loading view showed its label while the code was asked for, and is hidden again.
		assertEquals(string("label_sending_code"), text(activity, "txt_loading"));
		assertEquals(View.GONE, view(activity, "group_loading").getVisibility());
		// Refetch stays disabled right after a code is sent.
		assertFalse(find(verify, "btn_refetch").isEnabled());
		assertTrue(server.lastMessage.startsWith("SMS to 13800000001: "));
		// The code is the last six characters of the SMS text the server recorded.
		type(verify, "et_validCode", server.lastMessage.substring(server.lastMessage.length() - 6));
		click(verify, "btn_confirm");
		resetTo(account, "phonepass");
	}

	@Test
	public void recoveryByPhoneRefusals() throws Exception {
		JSONObject account = post("regist");
		post("bindphone", "uid", account.getString("uid"), "phone", "13800000002");
		openFindPwd();
		FragFindPwdPhone page = tab(FragFindPwdPhone.class);
		click(page, "btn_next");
		assertToast(string("hint_input_binded_phone"));
		// Ten digits fail the local format check.
		type(page, "et_phone", "1380000000");
		click(page, "btn_next");
		assertToast(string("event_phone_incorret"));
		type(page, "et_phone", "13900000000");
		click(page, "btn_next");
		waitForToast("该手机号未绑定账号");
		// The back press changes the page stack, so the phone tab is fetched again through tab()
		// instead of reusing page.
		activity.onBackPressed();

		type(tab(FragFindPwdPhone.class), "et_phone", "13800000002");
		click(tab(FragFindPwdPhone.class), "btn_next");
		FragVerifyCodeConfirm verify = waitForPage(FragVerifyCodeConfirm.class);
		waitForToast(string("event_code_sent"));
		click(verify, "btn_confirm");
		assertToast(string("hint_input_valid_code"));
		type(verify, "et_validCode", "abc");
		click(verify, "btn_confirm");
		// A wrong code is refused by the server, and the verify page stays on top.
		waitForToast("验证码错误");
		assertTrue(top() instanceof FragVerifyCodeConfirm);
	}

	@Test
	public void tabsFollowSwipesAndTaps() throws Exception {
		FragFindPwd page = openFindPwd();
		ViewPager pager = (ViewPager) find(page, "vp_navigation");
		assertTrue(find(page, "item_left").isSelected());
		// Swiping selects the right tab and deselects the left; tapping left brings the pager back
		// to 0.
		pager.setCurrentItem(1);
		idle();
		assertTrue(find(page, "item_right").isSelected());
		assertFalse(find(page, "item_left").isSelected());
		click(page, "item_left");
		assertEquals(0, pager.getCurrentItem());
		assertTrue(find(page, "item_left").isSelected());
		assertEquals(string("label_find_by_phone_navigation"), text(page, "txt_left"));
	}
}
