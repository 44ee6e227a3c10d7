/*
 * Stand-in for Umeng analytics and its online parameters, whose server is out of reach here.
 * Online parameters are read from the app's SharedPreferences file "umeng_online_config"; nothing
 * is sent or fetched.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static final String PREFS_NAME = "umeng_online_config";

	/** The online parameter of that name, or "" when it is absent. */
	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void updateOnlineConfig(Context context) {
	}

	/**
	 * Records nothing here, unlike Umeng's onResume, which starts timing an analytics session.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
