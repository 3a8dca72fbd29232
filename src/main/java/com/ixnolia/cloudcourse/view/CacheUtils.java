package com.ixnolia.cloudcourse.view;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small string values kept in the app's SharedPreferences.
 */
public class CacheUtils {
	private static final String NAME = "cloudcourse";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Returns "" for a key never set.
	 */
	public static String getString(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public static void setString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}
}
