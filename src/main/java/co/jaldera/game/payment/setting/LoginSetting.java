package co.jaldera.game.payment.setting;

import android.content.Context;
import android.content.SharedPreferences;

import co.jaldera.foundation.utils.common.ResourceHelper;

/**
 * The game's login setting, kept in SharedPreferences: whether a saved account may sign in by
 * itself (it may, by default).
 */
public class LoginSetting {
	private static final LoginSetting INSTANCE = new LoginSetting();

	public static LoginSetting getInstance() {
		return INSTANCE;
	}

	/**
	 * Each call looks the file up again; this object caches nothing.
	 */
	private SharedPreferences prefs() {
		return ResourceHelper.getContext().getSharedPreferences("payment_setting", Context.MODE_PRIVATE);
	}

	public boolean isAutoLoginDisabled() {
		// An absent key reads false, so auto login stays allowed until it is set.
		return prefs().getBoolean("auto_login_disabled", false);
	}

	public void setAutoLoginDisabled(boolean disabled) {
		// commit writes synchronously; its boolean result is ignored.
		prefs().edit().putBoolean("auto_login_disabled", disabled).commit();
	}
}
