/*
 * Gives the recharge type that a payment page works with.
 */
package co.jaldera.game.payment.ui.contract;

import co.jaldera.game.payment.model.RechargeType;

public interface PaymentView {
	RechargeType getRechargeType();
}
