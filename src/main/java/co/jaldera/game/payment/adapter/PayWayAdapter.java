/*
 * Lists PayWay items by display name; getPayWay returns the tapped one, whose id names a
 * RechargeType.
 */
package co.jaldera.game.payment.adapter;

import co.jaldera.game.payment.model.PayWay;
import co.jaldera.uikit.ui.LDActivity;

import java.util.List;

public class PayWayAdapter extends ItemAdapter<PayWay> {

	public PayWayAdapter(LDActivity activity, List<PayWay> payWays) {
		super(activity, payWays);
	}

	public PayWay getPayWay(int position) {
		return getItem(position);
	}

	@Override
	protected CharSequence getText(PayWay item) {
		return item.getName();
	}
}
