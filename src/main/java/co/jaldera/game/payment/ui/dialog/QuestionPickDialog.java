/*
 * Shows the protect questions from the string array protect_questions in a list dialog and passes
 * the picked entry, wrapped as a SecurityQuestion, to the listener. Build it, call setListener,
 * then show.
 */
package co.jaldera.game.payment.ui.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

import co.jaldera.foundation.utils.common.ResourceHelper;
import co.jaldera.game.payment.model.SecurityQuestion;
import co.jaldera.game.payment.ui.base.BaseActivity;

/**
 * Lists the protect questions of the string array protect_questions and reports the one picked.
 */
public class QuestionPickDialog implements DialogInterface.OnClickListener {
	private final BaseActivity activity;
	private final String[] questions;
	private QuestionPickListener listener;

	public QuestionPickDialog(BaseActivity activity) {
		this.activity = activity;
		// Loaded once here, and onClick indexes this same array, so row positions match entries.
		this.questions = activity.getResources().getStringArray(ResourceHelper.getArrayId("protect_questions"));
	}

	public QuestionPickDialog setListener(QuestionPickListener listener) {
		this.listener = listener;
		return this;
	}

	public void show() {
		new AlertDialog.Builder(activity).setTitle(ResourceHelper.getStringId("hint_select_protect_question"))
				.setItems(questions, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the row index, so row 1 yields questions[1]; the listener is used without a
		// check, so it must be set before the user picks.
		listener.onQuestionPicked(new SecurityQuestion(questions[which]));
	}
}
