/*
 * Robolectric tests of the launcher MainActivity, which copies the bundled game to a file while a
 * loading dialog shows and then either starts EmulatorActivity at once or stays on a start screen.
 * They check the copy and the direct start, the error dialog for an empty or missing copy, the
 * start page's url, progress and link handling, and the start screen buttons and back key.
 */
package com.lantetix.prprpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import co.lorsano.web.OnlineParams;
import co.lorsano.web.SeemeActivity;

import com.aluto.rexuezuqiu3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the launcher and waits for the game copy to finish. */
	static MainActivity launch() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Polls up to 500 times, about five seconds, sleeping so the copy can run and idling the
		// main looper so its result is handled.
		for (int i = 0; i < 500 && activity.loadingDialog != null
				&& activity.loadingDialog.isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void firstLaunchCopiesTheGameThenStartsTheEmulatorDirectly() throws Exception {
		OnlineParams.set();
		MainActivity first = launch();
		// The copy must have the bundled game's length, 16 bytes here.
		assertEquals(16, first.gameFile.length());
		Intent intent = nextStarted();
		assertEquals(EmulatorActivity.class.getName(), intent.getComponent().getClassName());
		// The Intent data is the copied file's plain path, not a file: URI.
		assertEquals(first.gameFile.getPath(), intent.getData().toString());
		assertTrue(first.isFinishing());

		// A second launch finds the file present and starts the emulator without a loading dialog.
		MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull(later.loadingDialog);
		assertEquals(first.gameFile.getPath(), nextStarted().getData().toString());
	}

	@Test
	public void anEmptyOrMissingCopiedGameShowsTheErrorDialog() throws Exception {
		// skip no keeps the activity on its start screen, so a dialog can be shown there.
		OnlineParams.set("skip", "no");
		MainActivity activity = launch();
		activity.gameFile = File.createTempFile("empty", ".nes");
		// Sending what=1 to loadHandler makes it check gameFile again, and an empty file must
		// raise the error dialog.
		activity.loadHandler.sendEmptyMessage(1);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button only dismisses it.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.gameFile.delete();
		activity.loadHandler.sendEmptyMessage(1);
		shadowOf(Looper.getMainLooper()).idle();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The positive button on the missing-file dialog finishes the activity.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());

		// A one-byte file passes the check and makes the ad root visible again.
		new FileOutputStream(activity.gameFile).write(1);
		View adRoot = activity.findViewById(R.id.kidado_root);
		adRoot.setVisibility(View.GONE);
		activity.loadHandler.sendEmptyMessage(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, adRoot.getVisibility());
	}

	private static String nextStartedAfterClick(MainActivity activity, int id) {
		// Drains any earlier start so only the click's Intent is returned, or null when nothing
		// started.
		nextStarted();
		activity.findViewById(id).performClick();
		Intent intent = nextStarted();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void theStartScreenLoadsTheStartPageAndHandlesItsLinks() throws Exception {
		OnlineParams.set("skip", "no", "mrtj_url", "http://localhost/start", "update", "yes");
		MainActivity activity = launch();
		WebView page = activity.findViewById(R.id.dayshow);
		assertEquals(View.VISIBLE, page.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.kidado_root).getVisibility());
		// The start page is mrtj_url with "?x=1!" and the package name appended.
		assertEquals("http://localhost/start?x=1!com.aluto.rexuezuqiu3",
				shadowOf(page).getLastLoadedUrl());
		assertFalse(activity.isFinishing());

		// Page progress is mirrored into the progress bar.
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
		assertEquals(40, activity.progressBar.getProgress());

		// A link containing yocoo=ok is consumed and loaded in the same view, and nothing is
		// started.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
				"http://localhost/game?yocoo=ok"));
		assertEquals("http://localhost/game?yocoo=ok", shadowOf(page).getLastLoadedUrl());
		assertNull(nextStarted());
		// Any other link opens in SeemeActivity.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://localhost/other");
		Intent intent = nextStarted();
		assertEquals(SeemeActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://localhost/other", intent.getStringExtra("url"));

		boolean[] cancelled = { false };
		// An SSL error is cancelled, never proceeded.
		shadowOf(page).getWebViewClient().onReceivedSslError(page, new SslErrorHandler() {
			@Override
			public void cancel() {
				cancelled[0] = true;
			}
		}, null);
		assertTrue(cancelled[0]);
	}

	@Test
	public void theStartScreenButtonsAndBack() throws Exception {
		OnlineParams.set("skip", "no", "bendiyouxian", "no", "txtj_url", "http://localhost/t");
		MainActivity activity = launch();
		// The start button launches the emulator.
		assertEquals(EmulatorActivity.class.getName(), nextStartedAfterClick(activity, R.id.start));
		nextStarted();
		activity.findViewById(R.id.wlmj).performClick();
		// wlmj with bendiyouxian off goes to a web search.
		assertTrue(nextStarted().getStringExtra("url").startsWith("http://www.baidu.com/s?wd="));
		activity.findViewById(R.id.txtj).performClick();
		assertEquals("http://localhost/t", nextStarted().getStringExtra("url"));
		assertFalse(activity.isFinishing());
		// quit finishes the activity.
		activity.findViewById(R.id.quit).performClick();
		assertTrue(activity.isFinishing());

		MainActivity other = launch();
		// The back key on the start screen also finishes.
		other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(other.isFinishing());
	}
}
