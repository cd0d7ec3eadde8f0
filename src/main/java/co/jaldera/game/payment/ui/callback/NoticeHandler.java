/*
 * Shows a notice text on a page.
 */
package co.jaldera.game.payment.ui.callback;

public interface NoticeHandler {
	void showNotice(String text);
}
