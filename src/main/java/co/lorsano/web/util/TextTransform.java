/*
 * Returns its argument unchanged, null included, so callers get back the same reference.
 */
package co.lorsano.web.util;

/**
 * The shipped app hides the text of assets/ho.png and decodes it here. No decoder is written for
 * this project: transform returns its text unchanged, and ho.png ships as plain properties.
 */
public final class TextTransform {

	public static String transform(String text) {
		return text;
	}
}
