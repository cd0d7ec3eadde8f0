/*
 * Ways to recharge, each with a display title; its names serve as ids in pay ways, orders and
 * requests.
 */
package co.jaldera.game.payment.model;

public enum RechargeType {
	Unknown("充值"), ChinaMobile("移动充值卡"), ChinaUnicom("联通充值卡"), ChinaTelecom("电信充值卡"),
	GameCard("游戏点卡"), CreditCard("信用卡"), AliPay("支付宝"), FastPay("快捷支付");

	private final String title;

	RechargeType(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
