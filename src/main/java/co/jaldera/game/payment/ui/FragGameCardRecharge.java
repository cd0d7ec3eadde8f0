/*
 * Lets the user pay an amount with a game card. It shows the amount from the arguments, takes a
 * card number and password, and keeps the chosen card type in selectedCardType, which starts as
 * Unknown. The type normally comes from a CardTypeDialog that calls back onCardTypeSelected. When
 * the amount is 500 or more, the type is fixed to JunWang and the picker group is disabled
 * instead. onSubmit checks the fields in order and, when all pass, PaymentLauncher starts the card
 * payment.
 */
package co.jaldera.game.payment.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.jaldera.foundation.utils.common.ResUtil;
import co.jaldera.foundation.utils.common.ToastUtil;
import co.jaldera.game.payment.helper.PaymentLauncher;
import co.jaldera.game.payment.helper.TextBinder;
import co.jaldera.game.payment.model.CardType;
import co.jaldera.game.payment.ui.base.BaseActivity;
import co.jaldera.game.payment.ui.callback.CardTypeDialog;
import co.jaldera.game.payment.ui.callback.CardTypeListener;
import co.jaldera.uikit.ui.LDActivity;
import co.jaldera.uikit.ui.LDFragment;

public class FragGameCardRecharge extends LDFragment implements View.OnClickListener, CardTypeListener {
    // amount : float

    public static FragGameCardRecharge newInstance(float amount) {
        Bundle args = new Bundle();
        args.putFloat("amount", amount);
        FragGameCardRecharge frag = new FragGameCardRecharge();
        frag.setArguments(args);

        return frag;
    }

    private View selectionGroup;
    private View payButton;
    private TextView selectionText;
    private TextView cardNoText;
    private TextView cardPwdText;
    /**
     * Unknown means no type is chosen yet; onSubmit refuses to pay while it holds.
     */
    private CardType selectedCardType = CardType.Unknown;


    public float getAmount() {
        return this.getArguments().getFloat("amount", 0.0f);
    }

    private void initViews(View view) {
        selectionGroup = view.findViewById(ResUtil.getViewId("group_selection"));
        selectionGroup.setOnClickListener(this);
        payButton = view.findViewById(ResUtil.getViewId("btn_pay"));
        payButton.setOnClickListener(this);
        selectionText = (TextView) view.findViewById(ResUtil.getViewId("txt_selection"));
        cardNoText = (TextView) view.findViewById(ResUtil.getViewId("et_no"));
        cardPwdText = (TextView) view.findViewById(ResUtil.getViewId("et_pwd"));

        TextView txtAmount = (TextView) view.findViewById(ResUtil.getViewId("txt_amount"));
        TextBinder.bindAmount(txtAmount, getAmount());
    }

    private void submitRecharge(String aCardNo, String aCardPwd, CardType aCardType) {
        BaseActivity act = (BaseActivity) getActivity();
        PaymentLauncher.launchGameCardPay(act, aCardType, getAmount(), aCardNo, aCardPwd);
    }

    private String getCardNo() {
        return cardNoText.getText().toString();
    }

    private String getCardPwd() {
        return cardPwdText.getText().toString();
    }

    private void updateCardTypeText() {
        // Unknown shows the selection hint in color E; a real type shows its name in color F.
        if (selectedCardType == CardType.Unknown) {
            selectionText.setText(ResUtil.getStringId("hint_select_gamecardtype"));
            selectionText.setTextColor(getResources().getColor(ResUtil.getColorId("E")));
        } else {
            selectionText.setText(selectedCardType.getName());
            selectionText.setTextColor(getResources().getColor(ResUtil.getColorId("F")));
        }
    }

    private void applyAmountLimit() {
        // For example, an amount of 500.0 or 800.0 takes this path, while 499.99 leaves the type
        // Unknown and the picker usable.
        if (getAmount() >= 500.0f) {
            selectionText.setText(CardType.JunWang.getName());
            selectionText.setTextColor(getResources().getColor(ResUtil.getColorId("F")));

            // disabled selection group;
            selectionGroup.setEnabled(false);
            // Setting the type here lets onSubmit pass the type check without the dialog ever
            // being shown.
            selectedCardType = CardType.JunWang;
        }
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);

        initViews(view);
        // Runs after initViews, because it writes to selectionText and selectionGroup, which
        // initViews looks up.
        applyAmountLimit();
    }

    @Override
    public void onCardTypeSelected(CardType cardType) {
        // The dialog's pick is stored here, and this stored value is what onSubmit later reads.
        selectedCardType = cardType;
        updateCardTypeText();
    }


    public void showCardNoEmpty() {
        ToastUtil.show(ResUtil.getStringId("event_no_empty"));
    }

    public void showCardPwdEmpty() {
        ToastUtil.show(ResUtil.getStringId("event_pwd_empty"));
    }

    public void showCardTypeEmpty() {
        ToastUtil.show(ResUtil.getStringId("event_card_type_not_select"));
    }

    public void showCardTypePicker() {
        // This fragment is the dialog's listener, so a pick comes back through onCardTypeSelected;
        // the cast assumes an LDActivity host.
        CardTypeDialog dialog = new CardTypeDialog((LDActivity) getActivity());
        dialog.setListener(this);
        dialog.show();
    }

    public void onSubmit() {
        String cardNo = getCardNo();
        String cardPwd = getCardPwd();

        // Checks run in the order card number, password, type, so only the first missing item gets
        // a toast; with both fields empty, for instance, only the card-number message shows.
        if (TextUtils.isEmpty(cardNo)) {
            showCardNoEmpty();
        } else if (TextUtils.isEmpty(cardPwd)) {
            showCardPwdEmpty();
        } else if (selectedCardType == CardType.Unknown) {
            showCardTypeEmpty();
        } else {
            submitRecharge(cardNo, cardPwd, selectedCardType);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == selectionGroup) {
            showCardTypePicker();
        } else if (view == payButton) {
            this.onSubmit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResUtil.getLayoutId("frag_gamecardrecharge"), container, false);
    }
}
