package co.jaldera.game.payment.api;

import co.jaldera.game.payment.request.BaseRequest;

/**
 * Has the server send a code to a bound phone; the reply's token names the phone's account.
 */
public class FetchVerifyCodeRequest {

	public static BaseRequest create(String phone) {
		// A null phone is posted as an empty value.
		return new BaseRequest("fetchcode", "phone", phone);
	}
}
