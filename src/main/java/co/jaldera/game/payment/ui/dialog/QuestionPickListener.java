/*
 * Receives the question picked in a QuestionPickDialog.
 */
package co.jaldera.game.payment.ui.dialog;

import co.jaldera.game.payment.model.SecurityQuestion;

public interface QuestionPickListener {
	void onQuestionPicked(SecurityQuestion question);
}
