package co.jaldera.game.payment.ui;

import co.jaldera.foundation.utils.common.ToastUtil;

/**
 * Shows a message, such as the server's reason for a refusal, as a toast.
 */
class ToastAction implements Runnable {
	private final String text;

	/**
	 * The text is fixed when the action is built; run only shows it.
	 */
	ToastAction(String text) {
		this.text = text;
	}

	@Override
	public void run() {
		ToastUtil.show(text);
	}
}
