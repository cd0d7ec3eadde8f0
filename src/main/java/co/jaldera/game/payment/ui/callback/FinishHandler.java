/*
 * Closes the current page.
 */
package co.jaldera.game.payment.ui.callback;

public interface FinishHandler {
	void finishPage();
}
