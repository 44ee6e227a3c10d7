/*
 * Gives the external storage root only while it is mounted, so callers must handle null.
 */
package co.lorsano.web.util;

import android.os.Environment;

import java.io.File;

public final class ExternalStorage {

	/**
	 * The external storage directory when it is mounted, else null.
	 */
	public static File getExternalDir() {
		// A read-only mount reports a different state and so also gives null.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory();
		}
		return null;
	}
}
