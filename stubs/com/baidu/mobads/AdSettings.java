/*
 * Stand-in for the Baidu ad service's settings: keeps the keywords, sends nothing.
 */
package com.baidu.mobads;

public class AdSettings {

	static String[] keys;

	public static void setKey(String[] keys) {
		AdSettings.keys = keys;
	}
}
