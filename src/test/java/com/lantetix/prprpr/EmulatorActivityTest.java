/*
 * Robolectric tests of the game screen, started with a VIEW Intent for a game path after the
 * online parameters are reset. They check which banner slot is used by paid state and weizhi, the
 * game view margin that makes room for it, the close button's width, alignment and timed return,
 * which menu items show, and how the orientation preference sets the requested screen orientation.
 */
package com.lantetix.prprpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import co.lorsano.web.OnlineParams;

import com.aluto.rexuezuqiu3.R;
import com.baidu.mobads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EmulatorActivityTest {

	/**
	 * Kept so a test can drive pause and resume on the same activity.
	 */
	private ActivityController<EmulatorActivity> controller;
	private EmulatorActivity activity;

	private EmulatorActivity start(String... online) throws Exception {
		OnlineParams.set(online);
		// ACTION_VIEW with the game path as data, as the launcher sends it.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("/sdcard/aloto.nes"),
				RuntimeEnvironment.getApplication(), EmulatorActivity.class);
		controller = Robolectric.buildActivity(EmulatorActivity.class, intent).setup();
		activity = controller.get();
		// Runs whatever the activity posted while it was created before any assertion.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private ViewGroup slot(int id) {
		return activity.findViewById(id);
	}

	private RelativeLayout.LayoutParams gameView() {
		return (RelativeLayout.LayoutParams) activity.findViewById(R.id.emulatorView).getLayoutParams();
	}

	/**
	 * Expected tree: slot, one wrapper, then the holder whose child 0 is the AdView and child 1
	 * the close button.
	 */
	private ViewGroup holder(int slot) {
		return (ViewGroup) ((ViewGroup) slot(slot).getChildAt(0)).getChildAt(0);
	}

	private Button closeButton(int slot) {
		return (Button) holder(slot).getChildAt(1);
	}

	/** Where the banner went: "top" or "bottom", with the game view's margin on that side. */
	private String banner(String... online) throws Exception {
		start(online);
		// Exactly one slot should be visible, with the game view margin on that side equal to the
		// banner height.
		if (slot(R.id.kidadoViewTop).getVisibility() == View.VISIBLE) {
			assertEquals(View.GONE, slot(R.id.kidadoViewBottom).getVisibility());
			return "top " + gameView().topMargin;
		}
		assertEquals(View.VISIBLE, slot(R.id.kidadoViewBottom).getVisibility());
		return "bottom " + gameView().bottomMargin;
	}

	@Test
	public void anUnpaidBuildShowsATopBannerWithASmallCloseButton() throws Exception {
		// Unpaid, weizhi=bottom is ignored and the top slot is kept, and cs 40 still gives a
		// 22-wide button.
		assertEquals("top " + AdView.HEIGHT, banner("weizhi", "bottom", "cs", "40"));
		assertEquals(View.VISIBLE, closeButton(R.id.kidadoViewTop).getVisibility());
		assertEquals(22, closeButton(R.id.kidadoViewTop).getLayoutParams().width);
		assertTrue(holder(R.id.kidadoViewTop).getChildAt(0) instanceof AdView);
	}

	@Test
	public void aPaidBuildPlacesTheBannerByWeizhi() throws Exception {
		// Paid, the default is bottom; "Top" in any case or "0" gives top, and other values such
		// as "100" or "half" give bottom.
		assertEquals("bottom " + AdView.HEIGHT, banner("local", "pay"));
		assertEquals("top " + AdView.HEIGHT, banner("local", "pay", "weizhi", "Top"));
		assertEquals("top " + AdView.HEIGHT, banner("local", "pay", "weizhi", "0"));
		assertEquals("bottom " + AdView.HEIGHT, banner("local", "pay", "weizhi", "100"));
		assertEquals("bottom " + AdView.HEIGHT, banner("local", "pay", "weizhi", "half", "cs", "40"));
		// In a paid build cs sets the close button width directly.
		assertEquals(40, closeButton(R.id.kidadoViewBottom).getLayoutParams().width);
	}

	@Test
	public void theCloseButtonIsAlignedByCa() throws Exception {
		// ca sets the holder rule: left, right in any case, and anything else centres.
		assertEquals(RelativeLayout.TRUE, alignment("left")[RelativeLayout.ALIGN_PARENT_LEFT]);
		assertEquals(RelativeLayout.TRUE, alignment("RIGHT")[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(RelativeLayout.TRUE, alignment("elsewhere")[RelativeLayout.CENTER_HORIZONTAL]);
	}

	private int[] alignment(String ca) throws Exception {
		start("ca", ca);
		return ((RelativeLayout.LayoutParams) holder(R.id.kidadoViewTop).getLayoutParams()).getRules();
	}

	@Test
	public void aClosedBuildShowsNoBanner() throws Exception {
		// close_local yes leaves both slots empty and the game view unshifted.
		start("close_local", "yes");
		assertEquals(0, slot(R.id.kidadoViewTop).getChildCount());
		assertEquals(0, slot(R.id.kidadoViewBottom).getChildCount());
		assertEquals(0, gameView().topMargin);
	}

	@Test
	public void theClosedBannerComesBackAfterLpSeconds() throws Exception {
		start("lp", "30");
		// Clicking close hides the slot and the button and removes the margin.
		closeButton(R.id.kidadoViewTop).performClick();
		assertEquals(View.GONE, slot(R.id.kidadoViewTop).getVisibility());
		assertEquals(View.GONE, closeButton(R.id.kidadoViewTop).getVisibility());
		assertEquals(0, gameView().topMargin);
		// 29 seconds is not enough; the 30th second brings the banner and its margin back, as lp
		// is 30.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
		assertEquals(View.GONE, slot(R.id.kidadoViewTop).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, slot(R.id.kidadoViewTop).getVisibility());
		assertEquals(View.VISIBLE, closeButton(R.id.kidadoViewTop).getVisibility());
		assertEquals(AdView.HEIGHT, gameView().topMargin);

		// Parameters change while paused, and after resume and the delay the banner is expected
		// back in the new bottom slot, not the top one it left.
		start("local", "pay", "weizhi", "0", "lp", "30");
		closeButton(R.id.kidadoViewTop).performClick();
		OnlineParams.set("local", "pay", "weizhi", "100");
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals(View.GONE, slot(R.id.kidadoViewTop).getVisibility());
		assertEquals(AdView.HEIGHT, gameView().bottomMargin);
	}

	/**
	 * RoboMenu lets the test call both menu callbacks in the order the system uses before showing
	 * a menu.
	 */
	private Menu menu() {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		return menu;
	}

	@Test
	public void theMenuOpensThePagesUnlessHidden() throws Exception {
		start("txtj_url", "http://localhost/t");
		Menu menu = menu();
		// By default the page items and settings are visible.
		assertTrue(menu.findItem(R.id.menu_wlmj).isVisible());
		assertTrue(menu.findItem(R.id.menu_settings).isVisible());
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_wlmj));
		assertEquals("file:///android_asset/wlmj.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_txtj));
		assertEquals("http://localhost/t", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

		// add_menu no hides wlmj and txtj, and close_smenu yes hides settings.
		start("add_menu", "no", "close_smenu", "yes");
		menu = menu();
		assertFalse(menu.findItem(R.id.menu_wlmj).isVisible());
		assertFalse(menu.findItem(R.id.menu_txtj).isVisible());
		assertFalse(menu.findItem(R.id.menu_settings).isVisible());
	}

	@Test
	public void theOrientationPreferenceSetsTheScreenOrientation() throws Exception {
		// The online value "Portrait" sets the default orientation, so case is ignored.
		start("orientation", "Portrait");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		// A stored preference overrides the online value as soon as it is committed, since the
		// activity listens for changes.
		prefs.edit().putString("orientation", "landscape").commit();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		// Removing it falls back to the online value.
		prefs.edit().remove("orientation").commit();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		prefs.edit().putString("orientation", "unspecified").commit();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());

		start("orientation", "sideways");
		// Setting then removing the preference makes the activity recompute; an unrecognised
		// online value gives landscape.
		prefs.edit().putString("orientation", "portrait").commit();
		prefs.edit().remove("orientation").commit();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
	}
}
