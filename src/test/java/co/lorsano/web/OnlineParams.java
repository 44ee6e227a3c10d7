/*
 * Resets the test state that outlives one test. It clears the AdConfigManager singleton by
 * reflection so the next getInstance builds anew, then replaces every stored online parameter with
 * the given pairs.
 */
package co.lorsano.web;

import android.content.SharedPreferences;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Drops the AdConfigManager singleton, which outlives a test, and sets the online parameters
 * that the Umeng stand-in reads.
 */
public final class OnlineParams {

	public static void set(String... keyValues) throws Exception {
		Field instance = AdConfigManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
				.getSharedPreferences(MobclickAgent.PREFS_NAME, 0).edit().clear();
		// An odd number of arguments throws ArrayIndexOutOfBoundsException on the last key.
		for (int i = 0; i < keyValues.length; i += 2) {
			editor.putString(keyValues[i], keyValues[i + 1]);
		}
		// commit writes synchronously, so the values can be read as soon as this returns.
		editor.commit();
	}
}
