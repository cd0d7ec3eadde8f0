/*
 * Base of the Robolectric page tests. Before each test it starts the local PaymentServer on port
 * 8090 if it isn't running, sets up ResourceHelper and clears the session. open builds a
 * BaseActivity showing one page, and the view helpers find views by resource name. waitFor polls
 * while background requests finish, and post calls the server directly to set up or check its
 * state.
 */
package co.jaldera.game.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import co.jaldera.foundation.utils.common.ResourceHelper;
import co.jaldera.game.payment.session.SessionManager;
import co.jaldera.game.payment.session.data.Session;
import co.jaldera.game.payment.ui.base.BaseActivity;
import co.jaldera.uikit.ui.LDActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import stubs.PaymentServer;

/**
 * Runs the SDK's pages as the game opens them, against the stand-in server on localhost:8090.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PageTest {
	/**
	 * Static, so one server on 8090 serves every test in the JVM; it starts on first use and is
	 * not stopped here.
	 */
	protected static PaymentServer server;
	protected BaseActivity activity;
	protected ActivityController<BaseActivity> controller;

	@Before
	public void startServer() throws Exception {
		if (server == null) {
			server = new PaymentServer();
			server.start(8090);
		}
		ResourceHelper.init(RuntimeEnvironment.getApplication());
		// Each test starts signed out.
		SessionManager.setSession(null);
	}

	protected BaseActivity open(Class<? extends Fragment> page) {
		// LDActivity instantiates the class named by EXTRA_PAGE as its first page.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class)
				.putExtra(LDActivity.EXTRA_PAGE, page.getName());
		controller = Robolectric.buildActivity(BaseActivity.class, intent).setup();
		activity = controller.get();
		// Runs the posted fragment transaction, so the page is in place on return.
		idle();
		return activity;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the background requests and the UI thread run until done() holds. */
	protected static void waitFor(Callable<Boolean> done) throws Exception {
		// Fails after 10 seconds. Each 10 ms sleep lets background threads progress, and idle()
		// then runs what they posted to the UI thread.
		long end = System.currentTimeMillis() + 10000;
		while (!done.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(10);
			idle();
		}
	}

	protected void waitForToast(String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * For toasts shown on the UI thread without a request; use waitForToast when a server answer
	 * comes first.
	 */
	protected void assertToast(String text) {
		idle();
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	protected Fragment top() {
		// The page currently shown in container_fragment.
		return activity.getSupportFragmentManager().findFragmentById(ResourceHelper.getViewId("container_fragment"));
	}

	protected <T extends Fragment> T waitForPage(Class<T> page) throws Exception {
		waitFor(() -> page.isInstance(top()));
		return page.cast(top());
	}

	/** The page of a tab pager of the top page. */
	protected <T extends Fragment> T tab(Class<T> page) {
		// Searches the top page's child fragments, which hold its tab pager's pages, and throws
		// AssertionError if none matches.
		for (Fragment child : top().getChildFragmentManager().getFragments()) {
			if (page.isInstance(child)) {
				return page.cast(child);
			}
		}
		throw new AssertionError("no tab " + page.getSimpleName());
	}

	protected static View find(Fragment page, String id) {
		return page.getView().findViewById(ResourceHelper.getViewId(id));
	}

	protected static String text(Fragment page, String id) {
		return ((TextView) find(page, id)).getText().toString();
	}

	protected static View view(Activity activity, String id) {
		return activity.findViewById(ResourceHelper.getViewId(id));
	}

	protected static String text(Activity activity, String id) {
		return ((TextView) view(activity, id)).getText().toString();
	}

	/**
	 * Sets the text directly; no key events are sent.
	 */
	protected static void type(Fragment page, String id, String text) {
		((TextView) find(page, id)).setText(text);
	}

	/**
	 * idle() runs what the click posted, so toasts that need no request can be checked straight
	 * after.
	 */
	protected static void click(Fragment page, String id) {
		find(page, id).performClick();
		idle();
	}

	protected static String string(String name, Object... args) {
		return ResourceHelper.getContext().getString(ResourceHelper.getStringId(name), args);
	}

	protected static void clickItem(Fragment page, String id, int position) {
		AdapterView<?> list = (AdapterView<?>) find(page, id);
		// Passes the adapter's row view, and uses the position as the row id as well.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	/** A new account at the server, signed in as the login page would. */
	protected static JSONObject signIn() throws Exception {
		JSONObject account = post("regist");
		// Stores the server's account, uid and token as the session without going through the
		// login page.
		SessionManager.setSession(new Session(account.getString("account"), account.getString("uid"), account.getString("token")));
		return account;
	}

	/** Calls the stand-in server directly, as the test's own client. */
	protected static JSONObject post(String action, String... params) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:8090/" + action).openConnection();
		connection.setDoOutput(true);
		StringBuilder form = new StringBuilder();
		// params alternate name and value, and only values are URL-encoded; for example ("phone",
		// "138 0", "pwd", "x") gives phone=138+0&pwd=x.
		for (int i = 0; i < params.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.toString().getBytes("UTF-8"));
		}
		// The whole reply is parsed as one JSON object; HttpURLConnection throws when its input
		// stream is read after an error status.
		return new JSONObject(new String(connection.getInputStream().readAllBytes(), "UTF-8"));
	}
}
