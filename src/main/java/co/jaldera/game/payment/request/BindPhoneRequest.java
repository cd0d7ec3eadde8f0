package co.jaldera.game.payment.request;

/**
 * Binds a phone to the account, for password recovery by phone.
 */
public class BindPhoneRequest {

	public static BaseRequest create(String uid, String phone) {
		// A null uid or phone is posted as an empty value.
		return new BaseRequest("bindphone", "uid", uid, "phone", phone);
	}
}
