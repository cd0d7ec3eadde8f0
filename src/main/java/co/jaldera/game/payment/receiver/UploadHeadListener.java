/*
 * Called by UploadHeadEventReceiver on the main thread, once for each action.
 */
package co.jaldera.game.payment.receiver;

public interface UploadHeadListener {
	void onNewHeadUpload(String url);

	void onExitUploadNewHeadPage();
}
