/*
 * Tests the user-info page. It covers the header once loaded, the menu rows that open the
 * password, recharge-history and security pages, switching account, recovery from a network error,
 * and the reload triggered by a head-upload broadcast. openLoaded waits until the user name
 * matches the signed-in account, so each test starts from a page filled in from the server's
 * reply.
 */
package co.jaldera.game.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import co.jaldera.game.payment.account.AccountStore;
import co.jaldera.game.payment.receiver.UploadHeadEventReceiver;
import co.jaldera.game.payment.session.SessionManager;
import co.jaldera.game.payment.ui.FragLogin;
import co.jaldera.game.payment.ui.FragModifyPwd;
import co.jaldera.game.payment.ui.FragRechargeHistory;
import co.jaldera.game.payment.ui.FragSecurity;
import co.jaldera.game.payment.ui.FragUserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class UserInfoTest extends PageTest {

	private FragUserInfo openLoaded(JSONObject account) throws Exception {
		open(FragUserInfo.class);
		FragUserInfo page = waitForPage(FragUserInfo.class);
		waitFor(() -> text(page, "txt_userName").equals(account.getString("account")));
		return page;
	}

	@Test
	public void headerAndMenuOpenEachPage() throws Exception {
		JSONObject account = signIn();
		FragUserInfo page = openLoaded(account);
		assertEquals(string("event_loading_data"), text(activity, "txt_loading"));
		// After loading, the loading text is still set, but its group is hidden.
		assertEquals(View.GONE, view(activity, "group_loading").getVisibility());
		assertEquals(string("format_user_id", account.getString("uid")), text(page, "txt_userId"));
		waitFor(() -> ((ImageView) find(page, "img_head")).getDrawable() != null);
		Class<?>[] pages = { FragModifyPwd.class, FragRechargeHistory.class, FragSecurity.class };
		for (int i = 0; i < pages.length; i++) {
			// Rows 0 to 2 each push one page. Back must return to the user-info page before the
			// next row is tapped.
			clickItem(top(), "container_userInfo", i);
			assertEquals(pages[i], top().getClass());
			activity.onBackPressed();
			waitForPage(FragUserInfo.class);
		}
	}

	@Test
	public void switchAccountSignsOutToTheLoginPage() throws Exception {
		JSONObject account = signIn();
		// Saves the account with auto-login on, so the test can see switching account turn it off.
		AccountStore.getInstance().save(account.getString("account"), account.getString("pwd"), true);
		// Row 3 switches account. It clears the session and shows the login page, from which back
		// finishes the activity.
		clickItem(openLoaded(account), "container_userInfo", 3);
		assertNull(SessionManager.getSession());
		assertFalse(AccountStore.getInstance().getSavedAccount().isAutoLogin());
		waitForPage(FragLogin.class);
		activity.onBackPressed();
		assertEquals(true, activity.isFinishing());
	}

	@Test
	public void networkErrorShowsErrorViewAndTapReloads() throws Exception {
		JSONObject account = signIn();
		// With the server stopped, loading fails. The finally block restarts it so the reload
		// below, and later tests, can reach it.
		server.stop();
		try {
			open(FragUserInfo.class);
			waitFor(() -> view(activity, "group_error").getVisibility() == View.VISIBLE);
			assertEquals(string("event_network_error"), text(activity, "txt_error"));
		} finally {
			server.start(8090);
		}
		// Tapping the error view retries. The name then loads and the error group is hidden again.
		view(activity, "group_error").performClick();
		waitFor(() -> text(top(), "txt_userName").equals(account.getString("account")));
		assertEquals(View.GONE, view(activity, "group_error").getVisibility());
	}

	@Test
	public void headUploadReloadsUntilThePageGoes() throws Exception {
		JSONObject account = signIn();
		FragUserInfo page = openLoaded(account);
		// Clearing the name means the wait below passes only if the page reloads user info after
		// the broadcast.
		type(page, "txt_userName", "");
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(UploadHeadEventReceiver.ACTION_UPLOAD_HEAD).putExtra("url", "x"));
		waitFor(() -> text(page, "txt_userName").equals(account.getString("account")));
		// Destroying the activity must leave no receiver registered for the upload action.
		controller.destroy();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication())
				.hasReceiverForIntent(new Intent(UploadHeadEventReceiver.ACTION_UPLOAD_HEAD)));
	}
}
