/*
 * Keeps one saved account in the private preferences file payment_account. save overwrites the
 * account, pwd and auto_login keys together, and getSavedAccount reads them back, with
 * ResourceHelper's context, so ResourceHelper.init must have run first.
 */
package co.jaldera.game.payment.account;

import android.content.Context;
import android.content.SharedPreferences;

import co.jaldera.foundation.utils.common.ResourceHelper;

/**
 * The account last signed in, kept in SharedPreferences.
 */
public class AccountStore {
	private static final AccountStore INSTANCE = new AccountStore();

	public static AccountStore getInstance() {
		return INSTANCE;
	}

	private SharedPreferences prefs() {
		return ResourceHelper.getContext().getSharedPreferences("payment_account", Context.MODE_PRIVATE);
	}

	/** Null when no account was saved. */
	public SavedAccount getSavedAccount() {
		SharedPreferences prefs = prefs();
		// The account key alone decides whether anything is saved; a missing password then reads
		// as empty and auto-login as off.
		String account = prefs.getString("account", null);
		return account == null ? null
				: new SavedAccount(account, prefs.getString("pwd", ""), prefs.getBoolean("auto_login", false));
	}

	public void save(String account, String pwd, boolean autoLogin) {
		// commit writes at once, so a read right after sees the new values.
		prefs().edit().putString("account", account).putString("pwd", pwd).putBoolean("auto_login", autoLogin).commit();
	}
}
