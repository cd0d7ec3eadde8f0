/*
 * Lets a user set a new password for the account identified by a uuid and sends it with
 * ResetPwdTask. The uuid comes in through newInstance, is shown as the account label and is sent
 * with the request. submit validates the two fields before anything is sent, and the ResetPwdView
 * results are posted to the UI thread as helper actions.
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
import co.jaldera.game.payment.task.ResetPwdTask;
import co.jaldera.game.payment.task.ResetPwdView;
import co.jaldera.game.payment.ui.base.BaseFragment;
import co.jaldera.game.payment.helper.TextBinder;

public class FragResetPwd extends BaseFragment implements ResetPwdView, View.OnClickListener {
    private View submitBtn;
    private EditText newPwdInput;
    private EditText confirmPwdInput;

    /**
     * uuid is stored as "uuid". getUuid reads it back for the account label and the reset request.
     */
    public static FragResetPwd newInstance(final String uuid) {
        final Bundle arguments = new Bundle();
        arguments.putString("uuid", uuid);
        final FragResetPwd fragResetPwd = new FragResetPwd();
        fragResetPwd.setArguments(arguments);
        return fragResetPwd;
    }

    private void initViews(final View view) {
        TextBinder.bindAccount((TextView) view.findViewById(ResourceUtil.getViewId("txt_account")), this.getUuid());
        this.submitBtn = view.findViewById(ResourceUtil.getViewId("btn_submit"));
        this.submitBtn.setOnClickListener(this);
        this.newPwdInput = (EditText) view.findViewById(ResourceUtil.getViewId("et_newPwd"));
        this.confirmPwdInput = (EditText) view.findViewById(ResourceUtil.getViewId("et_confirmPwd"));
    }

    private void resetPwd(final String pwd) {
        // The uuid is read from the arguments again here rather than passed in, and this fragment
        // receives the task's results.
        this.addTask(ResetPwdTask.create(this.getUuid(), pwd).withCallback(this));
    }

    /**
     * The checks run in order: new password empty, confirmation empty, then mismatch. The first
     * failure shows its toast and stops the submit. For example, "abc" and "abC" fail the equals
     * test because it is case-sensitive, so no request is sent. Only newPwd goes to resetPwd,
     * since by then the two values are equal.
     */
    private void submit() {
        final String newPwd = this.getNewPwd();
        final String confirmPwd = this.getConfirmPwd();
        if (TextUtils.isEmpty(newPwd)) {
            this.showNewPwdHint();
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            this.showConfirmPwdHint();
            return;
        }
        if (!newPwd.equals(confirmPwd)) {
            this.showPwdMismatch();
            return;
        }
        this.resetPwd(newPwd);
    }

    private String getNewPwd() {
        return this.newPwdInput.getText().toString();
    }

    private String getConfirmPwd() {
        return this.confirmPwdInput.getText().toString();
    }

    @Override
    public void onResetPwdSuccess() {
        this.runOnUiThread(new ResetPwdSuccessAction(this));
    }

    @Override
    public void onResetPwdFailed(final String error) {
        // The error string from the task travels inside the posted action, so it can be shown on
        // the UI thread.
        this.runOnUiThread(new ResetPwdFailedAction(this, error));
    }

    @Override
    public void onResetPwdError() {
        this.runOnUiThread(new ResetPwdErrorAction(this));
    }

    public String getUuid() {
        // Bundle.getString returns null when "uuid" is absent, so the account label and the reset
        // request would then receive null.
        return this.getArguments().getString("uuid");
    }

    @Override
    public void onClick(final View view) {
        if (view == this.submitBtn) {
            this.submit();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(ResourceUtil.getLayoutId("frag_resetpwd"), viewGroup, false);
    }

    @Override
    protected void onInitView(final View view, final Bundle bundle) {
        super.onInitView(view, bundle);
        this.initViews(view);
    }

    /**
     * The three hints match submit's three checks: empty confirmation, empty new password and
     * mismatch.
     */
    public void showConfirmPwdHint() {
        ToastUtil.show(ResourceUtil.getStringId("hint_input_new_pwd_again"));
    }

    public void showNewPwdHint() {
        ToastUtil.show(ResourceUtil.getStringId("hint_input_new_pwd"));
    }

    public void showPwdMismatch() {
        ToastUtil.show(ResourceUtil.getStringId("event_new_password_not_same"));
    }
}
