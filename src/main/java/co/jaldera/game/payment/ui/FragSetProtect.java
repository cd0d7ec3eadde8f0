/*
 * Sets a security question and answer for the session user. The user picks a question in
 * QuestionPickDialog, which reports back through onQuestionPicked and writes it into the question
 * view. submit reads that view and the answer field, validates them and starts SetProtectTask.
 * Success is posted at once to the UI thread, while failure and error run after a 500 ms delay.
 */
package co.jaldera.game.payment.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.jaldera.foundation.util.common.ResourceUtil;
import co.jaldera.game.payment.model.SecurityQuestion;
import co.jaldera.game.payment.session.SessionManager;
import co.jaldera.game.payment.task.SetProtectTask;
import co.jaldera.game.payment.task.SetProtectView;
import co.jaldera.game.payment.ui.base.BaseActivity;
import co.jaldera.game.payment.ui.base.BaseFragment;
import co.jaldera.game.payment.ui.dialog.QuestionPickDialog;
import co.jaldera.game.payment.ui.dialog.QuestionPickListener;

public class FragSetProtect extends BaseFragment implements SetProtectView, View.OnClickListener, QuestionPickListener {
    /**
     * A tap on this area opens the question picker.
     */
    private View questionGroup;
    private View submitBtn;
    private TextView questionText;
    private TextView answerInput;

    public static FragSetProtect newInstance() {
        return new FragSetProtect();
    }

    private void initViews(final View view) {
        this.submitBtn = view.findViewById(ResourceUtil.getViewId("btn_submit"));
        this.submitBtn.setOnClickListener(this);
        this.questionGroup = view.findViewById(ResourceUtil.getViewId("group_question"));
        this.questionGroup.setOnClickListener(this);
        this.questionText = (TextView) view.findViewById(ResourceUtil.getViewId("txt_question"));
        this.answerInput = (TextView) view.findViewById(ResourceUtil.getViewId("et_answer"));
        // The editor action listener is given this fragment, and submit is package-private so code
        // outside the class but in this package can call it.
        this.answerInput.setOnEditorActionListener(new AnswerEditorActionListener(this));
    }

    private void submitProtect(final String question, final String answer) {
        this.addTask(SetProtectTask.create(SessionManager.getSession().uid, question, answer).withCallback(this));
    }

    private void showQuestion(final SecurityQuestion securityQuestion) {
        this.questionText.setText(securityQuestion.getQuestion());
        // Sets the text color from a color resource once a question is shown; until then the view
        // keeps the color it was laid out with.
        this.questionText.setTextColor(this.getResources().getColor(ResourceUtil.getColorId("F")));
    }

    private void showQuestionDialog() {
        new QuestionPickDialog((BaseActivity) this.getActivity()).setListener(this).show();
    }

    /**
     * The checks run in order: no question picked, then an empty answer. The question test
     * compares case-insensitively against the hint string, so a picked question whose text equals
     * that hint would count as not picked.
     */
    final void submit() {
        final String question = this.getQuestion();
        final String answer = this.getAnswer();
        // The question view still shows its hint text while no question has been picked
        if (question.equalsIgnoreCase(this.getString(ResourceUtil.getStringId("hint_select_protect_question")))) {
            this.showQuestionHint();
        } else if (TextUtils.isEmpty(answer)) {
            this.showAnswerHint();
        } else {
            this.submitProtect(question, answer);
        }
    }

    private String getQuestion() {
        return this.questionText.getText().toString();
    }

    private String getAnswer() {
        return this.answerInput.getText().toString();
    }

    @Override
    public void onSetProtectSuccess() {
        this.runOnUiThread(new SetProtectSuccessAction(this));
    }

    @Override
    public void onQuestionPicked(final SecurityQuestion securityQuestion) {
        this.showQuestion(securityQuestion);
    }

    @Override
    public void onSetProtectFailed(final String error) {
        // Failure and error are delayed by 500 ms rather than posted at once like success, and the
        // error text travels with the failure action.
        this.runDelayed(new SetProtectFailedAction(this, error), 500L);
    }

    @Override
    public void onSetProtectError() {
        this.runDelayed(new SetProtectErrorAction(this), 500L);
    }

    @Override
    public void onClick(final View view) {
        if (view == this.submitBtn) {
            this.submit();
        } else if (view == this.questionGroup) {
            this.showQuestionDialog();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(ResourceUtil.getLayoutId("frag_set_protect"), viewGroup, false);
    }

    @Override
    protected void onInitView(final View view, final Bundle bundle) {
        super.onInitView(view, bundle);
        this.initViews(view);
    }

    public void showAnswerHint() {
        this.showToast(ResourceUtil.getStringId("hint_input_answer"));
    }

    public void showQuestionHint() {
        // Uses the same string resource that submit compares the question text against.
        this.showToast(ResourceUtil.getStringId("hint_select_protect_question"));
    }
}
