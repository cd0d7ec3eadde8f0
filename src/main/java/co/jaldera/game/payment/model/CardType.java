package co.jaldera.game.payment.model;

/**
 * Game card types; Unknown stands for none picked.
 */
public enum CardType {
	/**
	 * The server receives the enum name. The text is only for display.
	 */
	Unknown(""), JunWang("骏网一卡通"), ShengDa("盛大卡"), ZhengTu("征途卡"), WanMei("完美一卡通");

	private final String name;

	CardType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
