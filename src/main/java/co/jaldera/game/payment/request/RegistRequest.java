package co.jaldera.game.payment.request;

/**
 * Quick registration: the server makes an account with a generated password, and it is signed in
 * as by LoginRequest.
 */
public class RegistRequest {

	public static LoginRequest create() {
		// No account or password is sent; the server's reply supplies both.
		return new LoginRequest("regist", null, null);
	}
}
