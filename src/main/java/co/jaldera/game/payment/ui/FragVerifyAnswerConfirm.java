/*
 * Asks the user to answer a security question for an account and sends the answer with
 * VerifyAnswerTask. newInstance stores the account uuid and the question text, and initViews shows
 * the question and hands this fragment to the submit button and to the answer field's editor
 * action listener. submitAnswer validates the input and starts the task with a
 * VerifyAnswerCallback that also carries the uuid.
 */
package co.jaldera.game.payment.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import co.jaldera.foundation.util.common.ResourceUtil;
import co.jaldera.foundation.utils.common.ToastUtil;
import co.jaldera.game.payment.task.VerifyAnswerTask;
import co.jaldera.game.payment.ui.base.BaseFragment;
import co.jaldera.game.payment.helper.TextBinder;

public class FragVerifyAnswerConfirm extends BaseFragment implements View.OnClickListener {
    private EditText answerInput;
    private View submitBtn;

    /**
     * uuid is stored as "uuid" and question as "question". getUuid and getQuestion read them back under the
     * same keys.
     */
    public static FragVerifyAnswerConfirm newInstance(final String uuid, final String question) {
        final Bundle arguments = new Bundle();
        arguments.putString("uuid", uuid);
        arguments.putString("question", question);
        final FragVerifyAnswerConfirm fragVerifyAnswerConfirm = new FragVerifyAnswerConfirm();
        fragVerifyAnswerConfirm.setArguments(arguments);
        return fragVerifyAnswerConfirm;
    }

    private void initViews(final View view) {
        TextBinder.bindQuestion((TextView) view.findViewById(ResourceUtil.getViewId("txt_question")), this.getQuestion());
        this.answerInput = (EditText) view.findViewById(ResourceUtil.getViewId("et_answer"));
        this.answerInput.setOnEditorActionListener(new VerifyAnswerEditorActionListener(this));
        this.submitBtn = view.findViewById(ResourceUtil.getViewId("btn_submit"));
        this.submitBtn.setOnClickListener(this);
    }

    private void verify(final String uuid, final String answer) {
        // The callback is given the uuid as well as this fragment, so the account id is at hand
        // when the result arrives.
        this.addTask(VerifyAnswerTask.create(uuid, answer).withListener(new VerifyAnswerCallback(this, uuid)));
    }

    private String getAnswer() {
        return this.answerInput.getText().toString();
    }

    public String getQuestion() {
        return this.getArguments().getString("question");
    }

    public String getUuid() {
        return this.getArguments().getString("uuid");
    }

    public void submitAnswer() {
        final String answer = this.getAnswer();
        // The answer is checked first and a missing one shows a toast. A null or empty uuid is
        // treated as an error and shows the error view rather than a toast. No task starts in
        // either case.
        if (TextUtils.isEmpty(answer)) {
            this.showEmptyAnswerHint();
            return;
        }
        final String uuid = this.getUuid();
        if (TextUtils.isEmpty(uuid)) {
            // Bundle.getString returns null when "uuid" was never stored, and TextUtils.isEmpty
            // catches that as well as an empty string.
            this.showErrorView(this.getString(ResourceUtil.getStringId("event_unknown_error")));
            return;
        }
        this.verify(uuid, answer);
    }

    @Override
    public void onClick(final View view) {
        if (view == this.submitBtn) {
            this.submitAnswer();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(ResourceUtil.getLayoutId("frag_verifyanswer_confirm"), viewGroup, false);
    }

    @Override
    protected void onInitView(final View view, final Bundle bundle) {
        super.onInitView(view, bundle);
        this.initViews(view);
    }

    @Override
    protected void onPostInitView(final View view, final Bundle bundle) {
        super.onPostInitView(view, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void showEmptyAnswerHint() {
        ToastUtil.show(ResourceUtil.getStringId("hint_input_valid_code"));
    }
}
