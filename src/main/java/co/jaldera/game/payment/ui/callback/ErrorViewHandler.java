/*
 * Shows or hides a page's error view and retries the page's load.
 */
package co.jaldera.game.payment.ui.callback;

public interface ErrorViewHandler {
	void retry();

	void showErrorView(String text);

	void showNetworkError();

	void hideErrorView();
}
