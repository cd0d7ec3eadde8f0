/*
 * An immutable copy of the saved account name, password and auto-login flag; its package-private
 * constructor keeps creation inside this package, as in AccountStore.
 */
package co.jaldera.game.payment.account;

public class SavedAccount {
	private final String account;
	private final String password;
	private final boolean autoLogin;

	SavedAccount(String account, String password, boolean autoLogin) {
		this.account = account;
		this.password = password;
		this.autoLogin = autoLogin;
	}

	public String getAccount() {
		return account;
	}

	public String getPassword() {
		return password;
	}

	public boolean isAutoLogin() {
		return autoLogin;
	}
}
