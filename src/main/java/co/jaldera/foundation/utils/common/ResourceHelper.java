/*
 * Resolves resource ids by name and type inside the application's own package through
 * Resources.getIdentifier, which returns 0 for an unknown name. Every lookup reads the static
 * context, so init must run before any other method here.
 */
package co.jaldera.foundation.utils.common;

import android.content.Context;

/**
 * Looks the SDK's resources up by name, so the SDK needs no R class of its own.
 */
public class ResourceHelper {
	private static Context context;

	public static void init(Context aContext) {
		// Keeping the application context rather than the caller's means this static field holds
		// no activity.
		context = aContext.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}

	private static int getId(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getViewId(String name) {
		return getId(name, "id");
	}

	public static int getStringId(String name) {
		return getId(name, "string");
	}

	public static int getArrayId(String name) {
		return getId(name, "array");
	}

	public static int getLayoutId(String name) {
		return getId(name, "layout");
	}

	public static int getColorId(String name) {
		return getId(name, "color");
	}

	public static int getAnimId(String name) {
		return getId(name, "anim");
	}
}
