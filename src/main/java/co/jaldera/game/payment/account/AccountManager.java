package co.jaldera.game.payment.account;

import co.jaldera.game.payment.session.SessionManager;
import co.jaldera.game.payment.session.data.Session;

public class AccountManager {

	public static Session getCurrentAccount() {
		return SessionManager.getSession();
	}
}
