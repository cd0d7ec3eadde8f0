package co.jaldera.game.payment.ui;

import android.view.View;

import co.jaldera.uikit.ui.LDFragment;

import java.util.TimerTask;

/**
 * Ends the wait before a new code may be asked for: enables the refetch button again.
 */
class CountdownTask extends TimerTask {
	private final LDFragment fragment;
	private final View refetchButton;

	/**
	 * Uses the code page's refetch button.
	 */
	CountdownTask(FragVerifyCodeConfirm fragment) {
		this(fragment, fragment.refetchButton);
	}

	CountdownTask(LDFragment fragment, View refetchButton) {
		this.fragment = fragment;
		this.refetchButton = refetchButton;
	}

	@Override
	public void run() {
		// A TimerTask runs on the timer's thread, so the button is changed on the UI thread.
		fragment.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				refetchButton.setEnabled(true);
			}
		});
	}
}
