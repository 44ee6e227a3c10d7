/*
 * Holds stream helpers that read a whole stream into bytes, test whether a named asset can be
 * opened, and copy a bundled classpath resource into a file. All copying goes through one 8 KB
 * buffer loop.
 */
package co.lorsano.web.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtil {

	public static byte[] readBytes(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			return out.toByteArray();
		} finally {
			// Closes the caller's stream even when the copy throws, so the stream is used up by
			// this call.
			in.close();
		}
	}

	public static boolean assetExists(Context context, String name) {
		try {
			// Opening and closing at once only probes the asset, and any IOException, a missing
			// asset included, counts as absent.
			context.getAssets().open(name).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Copies the bundled asset of the file's name into the file. A failure leaves the file empty
	 * or missing; the caller checks it.
	 */
	public static void loadGame(File file) {
		// Looks the name up on the classpath under /assets/, not through AssetManager, and uses
		// only the last path segment of the file.
		InputStream in = StreamUtil.class.getResourceAsStream("/assets/" + file.getName());
		if (in == null) {
			return;
		}
		try (InputStream src = in; OutputStream out = new FileOutputStream(file)) {
			copy(src, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		// read gives -1 only at the end of the stream, so a short read just loops again.
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
	}
}
