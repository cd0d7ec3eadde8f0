package co.jaldera.game.payment.request;

import co.jaldera.game.payment.model.RechargeType;

/**
 * Creates an order; the reply carries its id in "order". A fast pay without a code only has the
 * server send the pay code to the card holder.
 */
public class PayRequest extends BaseRequest {

	private PayRequest(String... params) {
		super("pay", params);
	}

	/** Asks for the pay code of a fast pay with the bound card. */
	public static PayRequest create(String id, String bindCode, float amount) {
		return create(id, RechargeType.FastPay, amount, "card", bindCode);
	}

	/** fields are the type's own names and values in turn: no and pwd, or card and code. */
	public static PayRequest create(String id, RechargeType type, float amount, String... fields) {
		// Six fixed slots come first, holding the id, type and amount pairs. The fields follow as
		// given.
		String[] params = new String[6 + fields.length];
		params[0] = "id";
		params[1] = id;
		params[2] = "type";
		params[3] = type.name();
		params[4] = "amount";
		// String.valueOf of a float: 50 is sent as 50.0, and 0.5 as 0.5.
		params[5] = String.valueOf(amount);
		System.arraycopy(fields, 0, params, 6, fields.length);
		return new PayRequest(params);
	}
}
