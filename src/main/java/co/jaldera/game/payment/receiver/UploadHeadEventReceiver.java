/*
 * A single shared receiver that relays two broadcasts to one UploadHeadListener. It is registered
 * through BaseReceiver with a filter for both actions, and each matching intent becomes one
 * listener call.
 */
package co.jaldera.game.payment.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import co.jaldera.game.payment.receiver.base.BaseReceiver;

/**
 * Hears the head-upload page: ACTION_UPLOAD_HEAD with the new head's "url", and
 * ACTION_EXIT_UPLOAD_HEAD when that page closes.
 */
public class UploadHeadEventReceiver extends BaseReceiver {
	public static final String ACTION_UPLOAD_HEAD = "co.jaldera.game.payment.UPLOAD_HEAD";
	public static final String ACTION_EXIT_UPLOAD_HEAD = "co.jaldera.game.payment.EXIT_UPLOAD_HEAD";
	private static final UploadHeadEventReceiver INSTANCE = new UploadHeadEventReceiver();
	/**
	 * Set it before registering, since onReceive calls it without a check.
	 */
	private UploadHeadListener listener;

	public static UploadHeadEventReceiver getInstance() {
		return INSTANCE;
	}

	/**
	 * A later call replaces the earlier listener, because only one is held.
	 */
	public void setListener(UploadHeadListener listener) {
		this.listener = listener;
	}

	@Override
	protected IntentFilter createIntentFilter() {
		IntentFilter filter = new IntentFilter(ACTION_UPLOAD_HEAD);
		filter.addAction(ACTION_EXIT_UPLOAD_HEAD);
		return filter;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_UPLOAD_HEAD.equals(intent.getAction())) {
			// An intent without the url extra passes null.
			listener.onNewHeadUpload(intent.getStringExtra("url"));
		} else if (ACTION_EXIT_UPLOAD_HEAD.equals(intent.getAction())) {
			listener.onExitUploadNewHeadPage();
		}
	}
}
