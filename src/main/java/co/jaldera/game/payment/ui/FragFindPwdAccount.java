/*
 * Collects an account name for password recovery. When the name is not empty, it queues a
 * FindPwdRequest whose response goes to a FindPwdAccountListener holding this fragment. The
 * keyboard's Next action and the next button share one path through performClick.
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
import co.jaldera.game.payment.request.FindPwdRequest;
import co.jaldera.game.payment.ui.base.BaseFragment;

public class FragFindPwdAccount extends BaseFragment implements View.OnClickListener {
    public static FragFindPwdAccount newInstance() {
        return new FragFindPwdAccount();
    }

    private EditText accountInput;
    private View nextButton;

    private void initViews(View view) {
        accountInput = (EditText) view.findViewById(ResUtil.getViewId("et_id"));
        accountInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // performClick sends the keyboard action through the same onClick check as a
                    // tap; nextButton is assigned later in initViews, but before any editor action
                    // can arrive.
                    nextButton.performClick();
                    return true;
                }
                return false;
            }
        });

        nextButton = view.findViewById(ResUtil.getViewId("btn_next"));
        nextButton.setOnClickListener(this);
    }

    final void onNext() {
        String account = this.getAccount();
        // Empty input shows a hint toast and sends nothing; whitespace-only text is not empty and
        // is sent as typed.
        if (TextUtils.isEmpty(account)) {
            showAccountHint();
            return;
        }

        // The listener holds this fragment so the recovery response can act on it.
        addTask(FindPwdRequest.create(account).withListener(new FindPwdAccountListener(this)));
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);

        initViews(view);
    }

    public String getAccount() {
        return accountInput.getText().toString();
    }

    public void showAccountHint() {
        showToast(ResUtil.getStringId("hint_input_account_to_find"));
    }

    @Override
    public void onClick(View aV) {
        if (aV == nextButton) {
            this.onNext();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveState) {
        return inflater.inflate(ResUtil.getLayoutId("frag_findpwd_account"), container, false);
    }

}
