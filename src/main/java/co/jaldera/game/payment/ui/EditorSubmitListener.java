package co.jaldera.game.payment.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's Next or Done action on a page's last field submits it, with the same checks as
 * its button.
 */
class EditorSubmitListener implements TextView.OnEditorActionListener {
	private final Runnable submit;

	EditorSubmitListener(Runnable submit) {
		this.submit = submit;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
			submit.run();
			// true consumes the action, so the keyboard's own Next or Done behavior does not
			// follow.
			return true;
		}
		// Other actions fall through to the default handling.
		return false;
	}
}
