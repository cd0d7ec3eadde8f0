package co.jaldera.game.payment.model;

/**
 * A way to pay: its id is the name of a RechargeType.
 */
public class PayWay {
	private final String id;
	/**
	 * The RechargeType title, as PayWayManager fills it.
	 */
	private final String name;

	public PayWay(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
