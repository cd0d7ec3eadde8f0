/*
 * The keyboard's Next or Done action runs FragVerifyCodeConfirm.submit.
 */
package co.jaldera.game.payment.ui;

class VerifyCodeEditorActionListener extends EditorSubmitListener {

	VerifyCodeEditorActionListener(final FragVerifyCodeConfirm fragment) {
		super(fragment::submit);
	}
}
