/*
 * A CountdownTask that re-enables FragFastPay's refetch button when it runs.
 */
package co.jaldera.game.payment.ui;

class FastPayCountdownTask extends CountdownTask {

	FastPayCountdownTask(FragFastPay fragment) {
		super(fragment, fragment.refetchButton);
	}
}
