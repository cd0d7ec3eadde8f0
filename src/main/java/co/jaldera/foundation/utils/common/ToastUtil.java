package co.jaldera.foundation.utils.common;

import android.widget.Toast;

/**
 * Short toasts over the SDK's context; call on the UI thread.
 */
public class ToastUtil {

	/**
	 * stringId must name a string resource, or getString throws.
	 */
	public static void show(int stringId) {
		show(ResourceHelper.getContext().getString(stringId));
	}

	public static void show(String text) {
		Toast.makeText(ResourceHelper.getContext(), text, Toast.LENGTH_SHORT).show();
	}
}
