package co.jaldera.game.payment.api;

import co.jaldera.game.payment.request.BaseRequest;

/**
 * Checks the code sent to the phone of the account named by token.
 */
public class VerifyCodeRequest {

	public static BaseRequest create(String token, String code) {
		// token is the one the fetchcode reply carried for this phone.
		return new BaseRequest("verifycode", "token", token, "code", code);
	}
}
