/*
 * Stand-in for the Umeng update service, out of reach here: it checks nothing.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	/**
	 * Umeng's real agent asks its server whether a newer app version exists.
	 */
	public static void update(Context context) {
	}
}
