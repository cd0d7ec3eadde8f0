package co.jaldera.game.payment.manager;

import co.jaldera.foundation.utils.common.ResourceHelper;
import co.jaldera.game.payment.model.PayWay;
import co.jaldera.game.payment.model.RechargeType;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's pay ways: the RechargeType names of the string array payways, in its order.
 */
public class PayWayManager {
	private static final PayWayManager INSTANCE = new PayWayManager();

	public static PayWayManager getInstance() {
		return INSTANCE;
	}

	public List<PayWay> getPayWays() {
		List<PayWay> payWays = new ArrayList<PayWay>();
		// Each entry must be a RechargeType name exactly, case included, or valueOf throws
		// IllegalArgumentException.
		for (String id : ResourceHelper.getContext().getResources().getStringArray(ResourceHelper.getArrayId("payways"))) {
			// The shown name is the RechargeType title, not a resource string.
			payWays.add(new PayWay(id, RechargeType.valueOf(id).getTitle()));
		}
		return payWays;
	}
}
