package co.jaldera.game.payment.session.data;

/**
 * The signed-in account: its account name, server user id and session token.
 */
public class Session {
	/**
	 * All fields are final, so a new token needs a new Session passed to setSession.
	 */
	public final String accountId;
	public final String uid;
	public final String token;

	public Session(String accountId, String uid, String token) {
		this.accountId = accountId;
		this.uid = uid;
		this.token = token;
	}
}
