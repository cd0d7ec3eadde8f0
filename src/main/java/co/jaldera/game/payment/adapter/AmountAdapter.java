/*
 * Lists preset RechargeAmount items as text formatted by TextBinder.formatAmount. getAmountAt
 * returns the amount at a tapped list position, in the order the list was given.
 */
package co.jaldera.game.payment.adapter;

import co.jaldera.game.payment.helper.TextBinder;
import co.jaldera.game.payment.model.RechargeAmount;
import co.jaldera.game.payment.ui.contract.PaymentView;
import co.jaldera.uikit.ui.LDActivity;

import java.util.List;

/**
 * The preset amounts of the page's recharge type.
 */
public class AmountAdapter extends ItemAdapter<RechargeAmount> {

	public AmountAdapter(LDActivity activity, PaymentView view, List<RechargeAmount> amounts) {
		super(activity, amounts);
	}

	public RechargeAmount getAmountAt(int position) {
		return getItem(position);
	}

	@Override
	protected CharSequence getText(RechargeAmount item) {
		return TextBinder.formatAmount(item.getAmount());
	}
}
