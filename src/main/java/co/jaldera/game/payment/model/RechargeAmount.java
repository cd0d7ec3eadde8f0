/*
 * One preset recharge amount, displayed through TextBinder.formatAmount.
 */
package co.jaldera.game.payment.model;

public class RechargeAmount {
	private final float amount;

	public RechargeAmount(float amount) {
		this.amount = amount;
	}

	public float getAmount() {
		return amount;
	}
}
