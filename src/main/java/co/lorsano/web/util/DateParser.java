/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a Date in the default time zone.
 */
package co.lorsano.web.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateParser {

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" in local time. Throws on null or on text that does not parse.
	 */
	public static Date parse(String text) throws ParseException {
		// Each call builds its own SimpleDateFormat, because that class is not thread-safe and so
		// cannot be shared through a static field.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text);
	}
}
