/*
 * Collects a bound phone number for password recovery and checks that it is present and exactly 11
 * characters long. It then hands the number to NavigationHelper to open the phone-based recovery
 * step. No request is sent from here, and the keyboard's Next action reuses the next button's
 * click path.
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
import co.jaldera.game.payment.helper.NavigationHelper;
import co.jaldera.game.payment.ui.base.BaseFragment;
import co.jaldera.uikit.ui.LDActivity;

public class FragFindPwdPhone extends BaseFragment implements View.OnClickListener {
    public static FragFindPwdPhone newInstance() {
        return new FragFindPwdPhone();
    }

    private EditText phoneInput;
    private View nextButton;

    private void initViews(View view) {
        phoneInput = (EditText) view.findViewById(ResUtil.getViewId("et_phone"));
        phoneInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Next on the keyboard acts as a tap on the next button, so the same checks in
                    // onNext apply.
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
        String phone = this.getPhone();
        if (TextUtils.isEmpty(phone)) {
            showToast(ResUtil.getStringId("hint_input_binded_phone"));
            return;
        } else {
            // Only length is checked: a 10- or 12-character entry is refused, while any 11
            // characters pass, digits or not.
            if (phone.length() != 11) {
                showToast(ResUtil.getStringId("event_phone_incorret"));
                return;
            }
        }

        // The cast assumes the host activity is an LDActivity.
        NavigationHelper.showFindPwdByPhone((LDActivity) getActivity(), phone);
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);

        initViews(view);
    }

    public String getPhone() {
        return phoneInput.getText().toString();
    }

    @Override
    public void onClick(View aV) {
        if (aV == nextButton) {
            this.onNext();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveState) {
        return inflater.inflate(ResUtil.getLayoutId("frag_findpwd_phone"), container, false);
    }
}
