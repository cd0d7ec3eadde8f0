package co.jaldera.game.payment.ui;

/**
 * Signed in: the SDK returns to the game.
 */
class LoginSuccessRunnable implements Runnable {
	private final FragLogin fragment;

	LoginSuccessRunnable(FragLogin fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.finishPage();
	}
}
