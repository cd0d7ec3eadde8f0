/*
 * The keyboard's Next or Done action runs FragSetProtect.submit.
 */
package co.jaldera.game.payment.ui;

class AnswerEditorActionListener extends EditorSubmitListener {

	AnswerEditorActionListener(final FragSetProtect fragment) {
		super(fragment::submit);
	}
}
