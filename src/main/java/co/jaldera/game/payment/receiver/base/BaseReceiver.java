package co.jaldera.game.payment.receiver.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * A receiver that registers itself for the actions of its own filter.
 */
public abstract class BaseReceiver extends BroadcastReceiver {

	protected abstract IntentFilter createIntentFilter();

	public void register(Context context) {
		context.registerReceiver(this, createIntentFilter());
	}

	public void unregister(Context context) {
		// unregisterReceiver throws IllegalArgumentException when this receiver is not registered
		// with that context.
		context.unregisterReceiver(this);
	}
}
