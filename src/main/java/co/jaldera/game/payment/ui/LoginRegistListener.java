package co.jaldera.game.payment.ui;

import co.jaldera.foundation.utils.common.ResUtil;
import co.jaldera.game.payment.account.AccountStore;
import co.jaldera.game.payment.account.SavedAccount;
import co.jaldera.game.payment.request.LoginCallback;

/**
 * Quick registration signs the new account in like a login, and tells the user the new account
 * and its password first.
 */
class LoginRegistListener implements LoginCallback {
	private final FragLogin fragment;

	LoginRegistListener(FragLogin fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoginSuccess() {
		SavedAccount account = AccountStore.getInstance().getSavedAccount();
		// The toast shows the saved account and its password before the login completes.
		fragment.runOnUiThread(new ToastAction(fragment.getString(ResUtil.getStringId("event_regist_success"),
				account.getAccount(), account.getPassword())));
		// The toast is posted first, then the login proceeds as a normal one.
		fragment.onLoginSuccess();
	}

	@Override
	public void onLoginFailed(String error) {
		fragment.onLoginFailed(error);
	}

	/**
	 * Registration shows no login-result message.
	 */
	@Override
	public void onLoginResult(String time, String uid) {
	}
}
