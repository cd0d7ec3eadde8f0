package co.jaldera.game.payment.model;

import java.io.Serializable;

/**
 * The card bound to the account, named by its bind code.
 */
public class BindCardInfo implements Serializable {
	/**
	 * Changing it makes copies serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private final String bindCode;

	public BindCardInfo(String bindCode) {
		this.bindCode = bindCode;
	}

	public String getBindCode() {
		return bindCode;
	}
}
