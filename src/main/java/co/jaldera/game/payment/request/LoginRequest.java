package co.jaldera.game.payment.request;

import co.jaldera.game.payment.account.AccountStore;
import co.jaldera.game.payment.session.SessionManager;
import co.jaldera.game.payment.session.data.Session;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in; on success stores the session and saves the account for auto-login, then reports
 * the result and the success.
 */
public class LoginRequest extends BaseRequest {
	private final String account;
	private final String pwd;

	/**
	 * account and pwd are kept for saving, apart from the form fields in params.
	 */
	LoginRequest(String action, String account, String pwd, String... params) {
		super(action, params);
		this.account = account;
		this.pwd = pwd;
	}

	public static LoginRequest create(String account, String pwd) {
		return new LoginRequest("login", account, pwd, "account", account, "pwd", pwd);
	}

	public LoginRequest withListener(final LoginCallback listener) {
		withListener(new Callback() {
			@Override
			public void onSuccess(JSONObject reply) throws JSONException {
				// A registration's reply names the new account and its password.
				String name = reply.optString("account", account);
				// A reply without uid or token throws here, before anything is stored. The
				// listener then gets onLoginFailed with the network error.
				String uid = reply.getString("uid");
				// The session is set first, then the account is saved, then the listener is told,
				// so the listener sees both.
				SessionManager.setSession(new Session(name, uid, reply.getString("token")));
				// A successful sign-in always turns auto-login on.
				AccountStore.getInstance().save(name, reply.optString("pwd", pwd), true);
				listener.onLoginResult(reply.optString("time"), uid);
				listener.onLoginSuccess();
			}

			@Override
			public void onFailure(int code, String msg) {
				listener.onLoginFailed(msg);
			}

			@Override
			public void onNetworkError() {
				listener.onLoginFailed(networkError());
			}
		});
		return this;
	}
}
