/*
 * Builds a new list of RechargeAmount for a recharge type from a fixed table: the three phone card
 * types share one set, GameCard has its own, and all other types share a default set.
 */
package co.jaldera.game.payment.data;

import co.jaldera.game.payment.model.RechargeAmount;
import co.jaldera.game.payment.model.RechargeType;

import java.util.ArrayList;
import java.util.List;

/**
 * The preset amounts of each recharge type; none for Unknown.
 */
public class RechargeAmountProvider {
	private static final RechargeAmountProvider INSTANCE = new RechargeAmountProvider();

	public static RechargeAmountProvider getInstance() {
		return INSTANCE;
	}

	public List<RechargeAmount> getAmounts(RechargeType type) {
		float[] amounts;
		// type must not be null; CreditCard, AliPay and FastPay take the default amounts.
		switch (type) {
		case Unknown:
			amounts = new float[0];
			break;
		case ChinaMobile:
		case ChinaUnicom:
		case ChinaTelecom:
			amounts = new float[] { 10, 20, 30, 50, 100, 300, 500 };
			break;
		case GameCard:
			amounts = new float[] { 5, 10, 15, 30, 50, 100, 500 };
			break;
		default:
			amounts = new float[] { 10, 50, 100, 500, 1000 };
			break;
		}
		// For example, GameCard gives seven entries, from 5 up to 500.
		List<RechargeAmount> list = new ArrayList<RechargeAmount>();
		for (float amount : amounts) {
			list.add(new RechargeAmount(amount));
		}
		return list;
	}
}
