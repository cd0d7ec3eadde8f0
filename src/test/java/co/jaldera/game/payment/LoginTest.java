/*
 * Robolectric tests of the login page against PaymentServer: signing in with typed details, the
 * order of input checks, quick registration, and automatic sign-in from a saved account.
 */
package co.jaldera.game.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import co.jaldera.game.payment.account.AccountStore;
import co.jaldera.game.payment.account.SavedAccount;
import co.jaldera.game.payment.session.SessionManager;
import co.jaldera.game.payment.setting.LoginSetting;
import co.jaldera.game.payment.ui.FragLogin;

import org.json.JSONObject;
import org.junit.Test;

public class LoginTest extends PageTest {

	@Test
	public void loginStoresSessionAndReturnsToGame() throws Exception {
		JSONObject account = post("regist");
		open(FragLogin.class);
		FragLogin page = waitForPage(FragLogin.class);
		type(page, "et_id", account.getString("account"));
		type(page, "et_pwd", account.getString("pwd"));
		click(page, "btn_login");
		// A successful login finishes the activity, which returns to the game.
		waitFor(activity::isFinishing);
		assertEquals(account.getString("uid"), SessionManager.getSession().uid);
		assertEquals(account.getString("account"), SessionManager.getSession().accountId);
		// The account and password are saved with automatic sign-in turned on.
		SavedAccount saved = AccountStore.getInstance().getSavedAccount();
		assertEquals(account.getString("pwd"), saved.getPassword());
		assertTrue(saved.isAutoLogin());
		assertToast(string("event_login_success", account.getString("uid")));
	}

	@Test
	public void inputChecksAndServerRefusal() throws Exception {
		open(FragLogin.class);
		FragLogin page = waitForPage(FragLogin.class);
		// Checks run in order: empty account, empty password, then a password under six
		// characters; only the six-character one reaches the server, which refuses it.
		click(page, "btn_login");
		assertToast(string("hint_input_account_id"));
		type(page, "et_id", "nobody");
		click(page, "btn_login");
		assertToast(string("hint_input_account_pwd"));
		type(page, "et_pwd", "12345");
		click(page, "btn_login");
		assertToast(string("event_start_password_too_short"));
		type(page, "et_pwd", "123456");
		click(page, "btn_login");
		waitForToast("账号或密码错误");
		// A refusal leaves no session and keeps the activity open.
		assertNull(SessionManager.getSession());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void quickRegistrationSignsTheNewAccountIn() throws Exception {
		open(FragLogin.class);
		click(top(), "btn_regist");
		waitFor(activity::isFinishing);
		SavedAccount saved = AccountStore.getInstance().getSavedAccount();
		assertEquals(saved.getAccount(), SessionManager.getSession().accountId);
		// The generated password meets the same six-character minimum.
		assertTrue(saved.getPassword().length() >= 6);
		assertToast(string("event_regist_success", saved.getAccount(), saved.getPassword()));
		// The saved details sign in at the server, so registration stored them.
		assertEquals("0", post("login", "account", saved.getAccount(), "pwd", saved.getPassword()).getString("code"));
	}

	@Test
	public void savedAccountSignsInByItselfUnlessDisabled() throws Exception {
		JSONObject account = post("regist");
		AccountStore.getInstance().save(account.getString("account"), account.getString("pwd"), true);
		LoginSetting.getInstance().setAutoLoginDisabled(true);
		open(FragLogin.class);
		// The saved account fills et_id even when automatic sign-in is disabled.
		assertEquals(account.getString("account"), text(top(), "et_id"));
		// Waits in real time and runs the looper to show that no sign-in happened.
		Thread.sleep(300);
		idle();
		assertNull(SessionManager.getSession());

		LoginSetting.getInstance().setAutoLoginDisabled(false);
		// With it enabled, just opening the page signs in and finishes.
		open(FragLogin.class);
		waitFor(activity::isFinishing);
		assertEquals(account.getString("uid"), SessionManager.getSession().uid);
	}
}
