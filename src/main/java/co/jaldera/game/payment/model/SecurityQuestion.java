/*
 * The text of one security question, fixed at construction.
 */
package co.jaldera.game.payment.model;

public class SecurityQuestion {
	private final String question;

	public SecurityQuestion(String question) {
		this.question = question;
	}

	public String getQuestion() {
		return question;
	}
}
