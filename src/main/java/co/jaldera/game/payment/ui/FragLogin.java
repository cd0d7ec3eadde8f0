/*
 * Runs the login form, with account and password fields, a login button, a register button and a
 * forgot-password link. The register button creates an account through RegistRequest, and the link
 * opens the recovery screen. When a saved account with auto-login exists, its credentials are
 * filled in as the view is built. Unless LoginSetting turns auto-login off, the same onLogin
 * checks then run at once. Login responses arrive through the LoginCallback methods, and each one
 * posts a runnable to the UI thread rather than touching views directly.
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
import co.jaldera.game.payment.account.AccountStore;
import co.jaldera.game.payment.account.SavedAccount;
import co.jaldera.game.payment.helper.NavigationHelper;
import co.jaldera.game.payment.request.LoginCallback;
import co.jaldera.game.payment.request.LoginRequest;
import co.jaldera.game.payment.request.RegistRequest;
import co.jaldera.game.payment.setting.LoginSetting;
import co.jaldera.game.payment.ui.base.BaseFragment;
import co.jaldera.uikit.ui.LDActivity;

public class FragLogin extends BaseFragment implements
        View.OnClickListener, LoginCallback {

    public static FragLogin newInstance() {
        return new FragLogin();
    }

    private EditText accountInput;
    private EditText pwdInput;
    private View loginButton;
    private View registButton;
    private View forgetText;

    private void initViews(View view) {
        accountInput = (EditText) view.findViewById(ResUtil.getViewId("et_id"));
        pwdInput = (EditText) view.findViewById(ResUtil.getViewId("et_pwd"));
        pwdInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Next on the password field's keyboard acts as a login tap, going through
                    // onClick and so through the same checks.
                    loginButton.performClick();
                    return true;
                }
                return false;
            }
        });

        loginButton = view.findViewById(ResUtil.getViewId("btn_login"));
        loginButton.setOnClickListener(this);

        registButton = view.findViewById(ResUtil.getViewId("btn_regist"));
        registButton.setOnClickListener(this);

        forgetText = view.findViewById(ResUtil.getViewId("txt_forget"));
        forgetText.setOnClickListener(this);
    }

    final void onLogin() {
        String account = this.getAccount();
        String pwd = this.getPassword();

        // Checks run in the order account present, password present, password length, so a single
        // toast names only the first problem.
        if (TextUtils.isEmpty(account)) {
           showToast(ResUtil.getStringId("hint_input_account_id"));

            return;
        }

        if (TextUtils.isEmpty(pwd)) {
           showToast(ResUtil.getStringId("hint_input_account_pwd"));

            return;
        }

        // A password needs at least 6 characters: "abcde" (5) is refused here before any request
        // is sent, while "abcdef" (6) goes on.
        if (pwd.length() < 6) {
           showToast(ResUtil.getStringId("event_start_password_too_short"));

            return;
        }

        this.login(account, pwd);
    }

    private void login(String account, String pwd) {
        // This fragment is its own listener, so the response returns through onLoginSuccess,
        // onLoginFailed or onLoginResult.
        addTask(LoginRequest.create(account, pwd).withListener(this));
    }

    private void onRegist() {
        // Registration needs no input from the form; its result goes to a LoginRegistListener
        // holding this fragment.
        addTask(RegistRequest.create().withListener(new LoginRegistListener(this)));
    }

    private void onForget() {
        LDActivity act = (LDActivity) getActivity();
        NavigationHelper.showFindPwd(act);
    }

    private String getAccount() {
        return accountInput.getText().toString();
    }

    final String getPassword() {
        return pwdInput.getText().toString();
    }

    private boolean hasSavedAccount() {
        // True only when a saved account exists and has its auto-login flag set; a saved account
        // without the flag leaves the fields empty.
        return AccountStore.getInstance().getSavedAccount() != null && AccountStore.getInstance().getSavedAccount().isAutoLogin();
    }

    private void fillSavedAccount() {
        SavedAccount account = AccountStore.getInstance().getSavedAccount();
        if (account != null) {
            accountInput.setText(account.getAccount());
            pwdInput.setText(account.getPassword());
        }
    }

    @Override
    public void onLoginSuccess() {
        runOnUiThread(new LoginSuccessRunnable(this));
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);

        initViews(view);

        // Filling happens only when auto-login is flagged, and the LoginSetting switch then
        // decides between logging in at once and leaving the filled form. Because auto-login goes
        // through onLogin, a saved password shorter than 6 characters still stops with a toast.
        if (hasSavedAccount()) {
            fillSavedAccount();
            if (!LoginSetting.getInstance().isAutoLoginDisabled()) {
                this.onLogin();
            }
        }
    }

    @Override
    public void onLoginFailed(final String error) {
        runOnUiThread(new LoginFailedRunnable(this, error));
    }

    @Override
    public void onLoginResult(final String time, final String uid) {
        runOnUiThread(new LoginResultRunnable(this, time, uid));
    }

    @Override
    public void onClick(View view) {
        if (view == loginButton) {
            this.onLogin();
        } else if (view == registButton) {
            this.onRegist();
        } else if (view == forgetText) {
            this.onForget();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResUtil.getLayoutId("frag_login"), container, false);
    }
}
