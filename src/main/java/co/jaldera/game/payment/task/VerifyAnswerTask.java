package co.jaldera.game.payment.task;

import co.jaldera.game.payment.request.BaseRequest;

/**
 * Checks the answer to an account's protect question.
 */
public class VerifyAnswerTask {

	public static BaseRequest create(String uuid, String answer) {
		// This comes without a listener; callers attach one, such as VerifyAnswerCallback.
		return new BaseRequest("verifyanswer", "uuid", uuid, "answer", answer);
	}
}
