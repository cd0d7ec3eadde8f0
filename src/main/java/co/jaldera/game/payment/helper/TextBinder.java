/*
 * Each binder looks a format string up by name, fills its single placeholder with the value and
 * sets the result on the view. formatAmount returns the text alone, for use by adapters.
 */
package co.jaldera.game.payment.helper;

import android.widget.TextView;

import co.jaldera.foundation.utils.common.ResourceHelper;

/**
 * Shows values in views through the format strings of the resources.
 */
public class TextBinder {

	/**
	 * An amount arrives boxed as a Float, so format_amount's placeholder must accept a
	 * floating-point value.
	 */
	private static String format(String formatName, Object value) {
		return ResourceHelper.getContext().getString(ResourceHelper.getStringId(formatName), value);
	}

	public static String formatAmount(float amount) {
		return format("format_amount", amount);
	}

	public static void bindAccount(TextView view, String account) {
		view.setText(format("format_account", account));
	}

	public static void bindQuestion(TextView view, String question) {
		view.setText(format("format_question", question));
	}

	public static void bindAmount(TextView view, float amount) {
		view.setText(formatAmount(amount));
	}

	public static void bindUserId(TextView view, String userId) {
		view.setText(format("format_user_id", userId));
	}
}
