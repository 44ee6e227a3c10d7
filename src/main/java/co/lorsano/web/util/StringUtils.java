/*
 * Holds string checks and rewrites used to build URLs and file names.
 */
package co.lorsano.web.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class StringUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * True when every character is a digit. The empty string counts as numeric.
	 */
	public static boolean isNumeric(String s) {
		// Throws NullPointerException on null, unlike isEmpty.
		for (int i = 0; i < s.length(); i++) {
			// Character.isDigit also accepts non-ASCII digits.
			if (!Character.isDigit(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	public static String encode(String s) {
		try {
			// Form encoding, so "a b&c" gives "a+b%26c".
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported by Java, so this branch returns the input unencoded only
			// in principle.
			return s;
		}
	}

	/**
	 * Keeps letters, digits, '.', '_' and '-', and turns anything else into '_', so the result is
	 * safe as one file name segment and as a query value.
	 */
	public static String sanitize(String s) {
		// For example "a/b c.png" gives "a_b_c.png".
		return s.replaceAll("[^A-Za-z0-9._-]", "_");
	}
}
