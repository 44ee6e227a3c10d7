/*
 * Writes a debug log line that names whoever called log, read from a fresh stack trace.
 */
package co.lorsano.web.util;

import android.util.Log;

public final class DebugLog {

	/**
	 * Logs the calling class, method and line at debug level.
	 */
	public static void log() {
		// Index 0 is log itself, so index 1 is its caller.
		StackTraceElement caller = new Throwable().getStackTrace()[1];
		Log.d(caller.getClassName(), caller.getMethodName() + ":" + caller.getLineNumber());
	}
}
