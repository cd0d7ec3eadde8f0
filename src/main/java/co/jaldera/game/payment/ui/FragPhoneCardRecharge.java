/*
 * Collects a card number and password for a recharge of a fixed type and amount, then hands them
 * to PaymentLauncher. newInstance packs the type and amount into the arguments, and
 * getRechargeType and getAmount read them back for the page title, the amount label and the
 * payment call. Once onInitView has wired the views, a tap on the pay button runs submit, which
 * checks both fields in order and only then calls pay.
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
import co.jaldera.game.payment.model.RechargeType;
import co.jaldera.game.payment.ui.base.BaseActivity;
import co.jaldera.game.payment.ui.base.BaseFragment;
import co.jaldera.game.payment.ui.contract.PaymentView;
import co.jaldera.game.payment.helper.PaymentLauncher;
import co.jaldera.game.payment.helper.TextBinder;

import java.io.Serializable;

public class FragPhoneCardRecharge extends BaseFragment implements PaymentView, View.OnClickListener {
    private EditText cardNoInput;
    private EditText pwdInput;
    private View payButton;

    /**
     * The keys "type" and "amount" must match the ones read in getRechargeType and getAmount. Both
     * getters read getArguments() directly, so the fragment is meant to be built through this
     * factory.
     */
    public static FragPhoneCardRecharge newInstance(final RechargeType type, final float amount) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putFloat("amount", amount);
        final FragPhoneCardRecharge fragPhoneCardRecharge = new FragPhoneCardRecharge();
        fragPhoneCardRecharge.setArguments(bundle);
        return fragPhoneCardRecharge;
    }

    private void initViews(final View view) {
        this.setPageTitle(this.getRechargeType().getTitle());
        TextBinder.bindAmount((TextView) view.findViewById(ResourceUtil.getViewId("txt_amount")), this.getAmount());
        this.cardNoInput = (EditText) view.findViewById(ResourceUtil.getViewId("et_no"));
        this.pwdInput = (EditText) view.findViewById(ResourceUtil.getViewId("et_pwd"));
        this.payButton = view.findViewById(ResourceUtil.getViewId("btn_pay"));
        this.payButton.setOnClickListener(this);
    }

    private void pay(final String cardNo, final String pwd) {
        PaymentLauncher.payWithCard((BaseActivity) this.getActivity(), this.getRechargeType(), this.getAmount(), cardNo, pwd);
    }

    /**
     * The card number is checked before the password, so with both fields empty only the
     * card-number toast shows and no payment starts. Input made only of spaces counts as filled,
     * because TextUtils.isEmpty only tests for null or zero length.
     */
    private void submit() {
        final String cardNo = this.getCardNo();
        final String pwd = this.getPwd();
        if (TextUtils.isEmpty(cardNo)) {
            this.showCardNoEmpty();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            this.showPwdEmpty();
            return;
        }
        this.pay(cardNo, pwd);
    }

    private String getCardNo() {
        return this.cardNoInput.getText().toString();
    }

    private String getPwd() {
        return this.pwdInput.getText().toString();
    }

    public RechargeType getRechargeType() {
        // A missing key, or a value of some other type, fails the instanceof test and falls back
        // to RechargeType.Unknown instead of throwing.
        final Serializable serializable = this.getArguments().getSerializable("type");
        return serializable instanceof RechargeType
                ? (RechargeType) serializable : RechargeType.Unknown;
    }

    public float getAmount() {
        // Reads 0.0 when the key is absent.
        return this.getArguments().getFloat("amount", 0.0F);
    }

    @Override
    public void onClick(final View view) {
        // Only the pay button is registered with this listener in initViews, and the identity
        // check ignores any other view.
        if (view == this.payButton) {
            this.submit();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(ResourceUtil.getLayoutId("frag_phonecardrecharge"), viewGroup, false);
    }

    @Override
    protected void onInitView(final View view, final Bundle bundle) {
        super.onInitView(view, bundle);
        this.initViews(view);
    }

    public void showCardNoEmpty() {
        ToastUtil.show(ResourceUtil.getStringId("event_no_empty"));
    }

    public void showPwdEmpty() {
        ToastUtil.show(ResourceUtil.getStringId("event_pwd_empty"));
    }
}
