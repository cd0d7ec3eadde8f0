package co.jaldera.game.payment.ui;

/**
 * The code check: passed, the phone's account (the token) gets a new password.
 */
class VerifyCodeConfirmCallback extends VerifyAnswerCallback {

	VerifyCodeConfirmCallback(FragVerifyCodeConfirm fragment, String token) {
		// The token fills VerifyAnswerCallback's uuid slot.
		super(fragment, token);
	}
}
