/*
 * Shows a loading view with a text, and hides it again.
 */
package co.jaldera.game.payment.ui.callback;

public interface LoadingViewHandler {
	void showLoadingView(String text);

	void hideLoadingView();
}
