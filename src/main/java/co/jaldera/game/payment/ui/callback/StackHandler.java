/*
 * Clears a page stack.
 */
package co.jaldera.game.payment.ui.callback;

public interface StackHandler {
	void clearStack();
}
