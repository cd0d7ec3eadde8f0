package co.jaldera.game.payment.session;

import co.jaldera.game.payment.model.BindCardInfo;
import co.jaldera.game.payment.session.data.Session;

/**
 * What the SDK holds while the game runs: the session, the amount the game asks for, the game's
 * pay listener and the card bound to the account.
 */
public class SessionManager {
	/**
	 * Static state, shared by every page of the SDK for the life of the process.
	 */
	private static Session session;
	private static float amount;
	private static PayListener payListener;
	private static BindCardInfo bindCardInfo;

	/** Null when nobody is signed in. */
	public static Session getSession() {
		return session;
	}

	public static void setSession(Session aSession) {
		session = aSession;
		// A new session drops the previous account's card; the next user info reply sets it again.
		bindCardInfo = null;
	}

	public static float getAmount() {
		return amount;
	}

	public static void setAmount(float aAmount) {
		amount = aAmount;
	}

	public static PayListener getPayListener() {
		return payListener;
	}

	/**
	 * PayResultUserInfoListener calls this as soon as a payment is confirmed.
	 */
	public static void setPayListener(PayListener listener) {
		payListener = listener;
	}

	/** Null when the account has no bound card. */
	public static BindCardInfo getBindCardInfo() {
		return bindCardInfo;
	}

	public static void setBindCardInfo(BindCardInfo info) {
		bindCardInfo = info;
	}
}
