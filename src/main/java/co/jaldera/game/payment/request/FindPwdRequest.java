package co.jaldera.game.payment.request;

/**
 * Asks for the security question of an account; the reply carries uuid and question.
 */
public class FindPwdRequest {

	public static BaseRequest create(String account) {
		// The reply's uuid names the account in the answer and reset steps.
		return new BaseRequest("findpwd", "account", account);
	}
}
