/*
 * Changes the password of the signed-in account. It shows the account id from the current session,
 * reads the old, new and repeated new password, checks them, and sends a ModifyPwdRequest with the
 * session's account id. This fragment handles the result itself: success pops it off the back
 * stack, a failure goes to ModifyPwdFailedRunnable, and the error callback shows a session-invalid
 * toast. Each callback posts its work to the UI thread.
 */
package co.jaldera.game.payment.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import co.jaldera.foundation.utils.common.ResUtil;
import co.jaldera.foundation.utils.common.ToastUtil;
import co.jaldera.game.payment.helper.TextBinder;
import co.jaldera.game.payment.request.ModifyPwdCallback;
import co.jaldera.game.payment.request.ModifyPwdRequest;
import co.jaldera.game.payment.session.SessionManager;
import co.jaldera.game.payment.session.data.Session;
import co.jaldera.game.payment.ui.base.BaseFragment;

public class FragModifyPwd extends BaseFragment implements
        View.OnClickListener, ModifyPwdCallback {

    public static FragModifyPwd newInstance() {
        return new FragModifyPwd();
    }

    private View submitButton;
    private EditText oldPwdInput;
    private EditText newPwdInput;
    private EditText confirmPwdInput;

    private void initViews(View view) {
        TextView txtAccount = (TextView) view.findViewById(ResUtil.getViewId("txt_account"));
        // The session is read without a null check, so a session must exist when this view is
        // built.
        TextBinder.bindAccount(txtAccount, SessionManager.getSession().accountId);

        submitButton = view.findViewById(ResUtil.getViewId("btn_submit"));
        submitButton.setOnClickListener(this);

        oldPwdInput = (EditText) view.findViewById(ResUtil.getViewId("et_oldPwd"));
        newPwdInput = (EditText) view.findViewById(ResUtil.getViewId("et_newPwd"));
        confirmPwdInput = (EditText) view.findViewById(ResUtil.getViewId("et_confirmPwd"));
        confirmPwdInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Next on the last field's keyboard submits through the button's click path.
                    submitButton.performClick();
                    return true;
                }
                return false;
            }
        });
    }

    final void onSubmit() {
        String oldPwd = this.getOldPwd();
        String newPwd = this.getNewPwd();
        String confirmPwd = this.getConfirmPwd();

        // Checks stop at the first problem, in the order old, new, repeat, match, length. The
        // old-password and length messages go through showToast, while the others call
        // ToastUtil.show directly.
        if (TextUtils.isEmpty(oldPwd)) {
            showToast(ResUtil.getStringId("hint_input_old_pwd"));
            return;
        }

        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.show(ResUtil.getStringId("hint_input_new_pwd"));
            return;
        }

        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.show(ResUtil.getStringId("hint_input_new_pwd_again"));
            return;
        }

        // The match is checked before length, so two different short passwords get the mismatch
        // message.
        if (!newPwd.equals(confirmPwd)) {
            ToastUtil.show(ResUtil.getStringId("event_new_password_not_same"));
            return;
        }

        // Both old and new passwords need at least 6 characters; for example, old "12345" with new
        // "abcdef" is refused. The repeat equals the new password by this point, so it needs no
        // check of its own.
        if (oldPwd.length() < 6 || newPwd.length() < 6) {
            showToast(ResUtil.getStringId("event_start_password_too_short"));
            return;
        }

        this.submitModify(oldPwd, newPwd);
    }

    private void submitModify(final String oldPwd, final String newPwd) {
        Session s = SessionManager.getSession();
        addTask(ModifyPwdRequest.create(s.accountId, oldPwd, newPwd).withListener(this));
    }

    private String getOldPwd() {
        return oldPwdInput.getText().toString();
    }

    private String getNewPwd() {
        return newPwdInput.getText().toString();
    }

    private String getConfirmPwd() {
        return confirmPwdInput.getText().toString();
    }

    @Override
    public void onModifySuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Success leaves this screen by popping the back stack, which returns to whatever
                // was shown before it.
                getFragmentManager().popBackStack();
            }
        });
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        initViews(view);

        this.setPageTitle(getString(ResUtil.getStringId("title_modifypwd")));
    }

    @Override
    public void onModifyError(String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The error text passed in is not shown; this callback always shows the
                // session-invalid message.
                ToastUtil.show(ResUtil.getStringId("event_session_invalid"));
            }
        });
    }

    @Override
    public void onModifyFailed(final String error) {
        runOnUiThread(new ModifyPwdFailedRunnable(this, error));
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            onSubmit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResUtil.getLayoutId("frag_modifypwd"), container, false);
    }
}
