/*
 * The keyboard's Next or Done action runs FragVerifyAnswerConfirm.submitAnswer.
 */
package co.jaldera.game.payment.ui;

class VerifyAnswerEditorActionListener extends EditorSubmitListener {

	VerifyAnswerEditorActionListener(final FragVerifyAnswerConfirm fragment) {
		super(fragment::submitAnswer);
	}
}
