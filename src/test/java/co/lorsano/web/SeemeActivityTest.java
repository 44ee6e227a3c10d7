/*
 * Robolectric tests of SeemeActivity, started by an Intent with url, p and is_always extras. They
 * check how p is appended to the url, that links stay in the WebView, that the title follows the
 * page, how the back key and menu items drive history, and when the activity hands the url to an
 * outside viewer and finishes.
 */
package co.lorsano.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SeemeActivityTest {

	/**
	 * A null argument leaves its extra out, so tests can tell a missing extra from an empty or
	 * false one.
	 */
	private static SeemeActivity open(String url, String p, Boolean isAlways) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeemeActivity.class);
		if (url != null) intent.putExtra("url", url);
		if (p != null) intent.putExtra("p", p);
		if (isAlways != null) intent.putExtra("is_always", isAlways);
		return Robolectric.buildActivity(SeemeActivity.class, intent).setup().get();
	}

	@Test
	public void browsesThePageWithHistoryMenuAndTitle() {
		SeemeActivity activity = open("http://localhost/a", "x=1", true);
		ShadowWebView web = shadowOf(activity.webView);
		// p follows a "?" when the url has no query.
		assertEquals("http://localhost/a?x=1", web.getLastLoadedUrl());

		// A followed link loads in the same WebView.
		web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "http://localhost/b");
		assertEquals("http://localhost/b", web.getLastLoadedUrl());
		web.getWebChromeClient().onReceivedTitle(activity.webView, "Page B");
		assertEquals("Page B", activity.getTitle());

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The key listener is read from View internals by reflection, since View has no public
		// getter for it.
		View.OnKeyListener keys = ReflectionHelpers.getField(
				ReflectionHelpers.getField(activity.webView, "mListenerInfo"), "mOnKeyListener");
		web.setCanGoBack(false);
		// With no history the back key is not consumed, so it reaches the activity.
		assertFalse(keys.onKey(activity.webView, KeyEvent.KEYCODE_BACK, back));
		web.setCanGoBack(true);
		assertTrue(keys.onKey(activity.webView, KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, web.getGoBackInvocations());

		// Menu item 2 goes back, 4 reloads and 5 finishes.
		shadowOf(activity).clickMenuItem(2);
		assertEquals(2, web.getGoBackInvocations());
		shadowOf(activity).clickMenuItem(4);
		assertEquals(1, web.getReloadInvocations());
		assertFalse(activity.isFinishing());
		shadowOf(activity).clickMenuItem(5);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void joinsTheQueryAndFinishesWithoutAUrl() {
		// A url that already has a query gets "&" and then p.
		assertEquals("http://localhost/a?y=2&x=1",
				shadowOf(open("http://localhost/a?y=2", "x=1", true).webView).getLastLoadedUrl());
		// With no url the activity finishes before it creates a WebView, and an empty url also
		// finishes.
		SeemeActivity empty = open(null, null, null);
		assertTrue(empty.isFinishing());
		assertNull(empty.webView);
		assertTrue(open("", null, true).isFinishing());
	}

	@Test
	public void handsOffToAnExternalViewerUnlessAlways() {
		// No viewer is registered yet, so the page loads in place.
		assertEquals("http://localhost/a",
				shadowOf(open("http://localhost/a", null, null).webView).getLastLoadedUrl());

		ResolveInfo viewer = new ResolveInfo();
		viewer.activityInfo = new ActivityInfo();
		viewer.activityInfo.packageName = "viewer";
		viewer.activityInfo.name = "viewer.View";
		// Registers an app that resolves ACTION_VIEW for this url, so a hand-off has a target.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/a")), viewer);
		// is_always false hands the url to that viewer and finishes.
		SeemeActivity handed = open("http://localhost/a", null, false);
		assertTrue(handed.isFinishing());
		assertEquals("http://localhost/a", shadowOf(handed).getNextStartedActivity().getDataString());

		// is_always true keeps the page in place even with a viewer available.
		assertEquals("http://localhost/a",
				shadowOf(open("http://localhost/a", null, true).webView).getLastLoadedUrl());
		// A url that no viewer resolves stays in place even with is_always false.
		assertEquals("file:///android_asset/wlmj.html",
				shadowOf(open("file:///android_asset/wlmj.html", null, false).webView).getLastLoadedUrl());
	}
}
