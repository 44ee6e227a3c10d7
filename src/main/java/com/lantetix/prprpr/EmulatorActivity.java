/*
 * Emulator screen with an ad banner above or below the game view. On each resume, unless the
 * config reports ads closed, it picks the top or bottom banner frame from adPosition and builds an
 * ad view with a close button inside it. It leaves that frame invisible; the ad listener and
 * AdHeightHandler then reveal it and set the game view's margin from its measured height.
 * AdCloseListener hides the banner again and posts AdBannerShower on the shared handler after
 * closeDelaySeconds, and onPause drops that post. The class also adds two config-driven menu items
 * and maps the orientation preference, taking its default from the config.
 */
package com.lantetix.prprpr;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import co.lorsano.web.AdConfigManager;
import co.lorsano.web.util.DebugLog;
import co.lorsano.web.util.StringUtils;

import com.aluto.rexuezuqiu3.R;
import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.umeng.analytics.MobclickAgent;

import java.util.Random;

public class EmulatorActivity extends com.androidemu.EmulatorActivity {

	/**
	 * Last measured banner height in pixels, written by AdBannerShower and AdHeightHandler when
	 * they set the game view's margin.
	 */
	protected int adBannerHeight = 0;

	/** The close listener posts the banner's return on this handler. */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean result = super.onOptionsItemSelected(menuItem);

		// The two page items are handled only when the parent activity did not consume the
		// selection.
		if (result == false) {
			if (menuItem.getItemId() == R.id.menu_wlmj) {
				AdConfigManager.getInstance(this).openDefaultPage();
				return true;
			} else if (menuItem.getItemId() == R.id.menu_txtj) {
				AdConfigManager.getInstance(this).openTextPage();
				return true;
			}
		}

		return result;
	}

	// Paused or stopped.
	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
		// A pending return would reveal the banner that the next resume replaces.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		// The ad menu group and both items are hidden only when adMenuEnabled is set to something
		// other than "yes"; an empty value leaves them shown.
		if (!StringUtils
				.isEmpty(AdConfigManager.getInstance(this).config.adMenuEnabled)
				&& !AdConfigManager.getInstance(this).config.adMenuEnabled
						.equalsIgnoreCase("yes")) {
			menu.setGroupVisible(R.id.ADD_MENU, false);
			menu.findItem(R.id.menu_wlmj).setVisible(false);
			menu.findItem(R.id.menu_txtj).setVisible(false);
		}

		if (AdConfigManager.getInstance(this).config.hideSettings)
			menu.findItem(R.id.menu_settings).setVisible(false);

		return true;
	}

	// Resumed or started.
	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.updateOnlineConfig(this);

		if (!AdConfigManager.getInstance(this).isClosed(false)) {
			FrameLayout emulatorView = (FrameLayout) findViewById(R.id.emulatorView);
			FrameLayout kidViewTop = (FrameLayout) findViewById(R.id.kidadoViewTop);
			FrameLayout kidViewBottom = (FrameLayout) findViewById(R.id.kidadoViewBottom);

			FrameLayout kidViewAd = null;
			// When isPaid(false) is false, adPosition is forced to "top", so the position test
			// below always takes the top branch.
			if (!AdConfigManager.getInstance(this).isPaid(false)) {
				AdConfigManager.getInstance(this).config.adPosition = "top";// 只支持顶部按钮
				AdConfigManager.getInstance(this).config.closeButtonSize = 22;// 22像素的广告关闭按钮

				// vkeypad.isTop records which edge holds the banner: true for the top frame, false
				// for the bottom, in each branch below.
				vkeypad.isTop = true;
			}

			// An empty value or "bottom" selects the bottom frame, "top" selects the top frame,
			// and any other value is parsed as a number.
			if (!StringUtils
					.isEmpty(AdConfigManager.getInstance(this).config.adPosition)
					&& !AdConfigManager
							.getInstance(this).config.adPosition
							.equalsIgnoreCase("bottom")) {
				if (AdConfigManager.getInstance(this).config.adPosition
						.equalsIgnoreCase("top")) {
					kidViewBottom.setVisibility(View.GONE);
					kidViewAd = kidViewTop;

					vkeypad.isTop = true;
				} else {
					// A numeric position is the percentage chance of a bottom banner.
					try {
						int r = Integer
								.parseInt(AdConfigManager
										.getInstance(this).config.adPosition);
						// num runs from 1 to 100, so r = 30 gives the bottom banner when num is 1
						// to 30, a 30 in 100 chance; r of 0 or less always gives top, and 100 or
						// more always gives bottom.
						int num = (new Random().nextInt(100) + 1);
						DebugLog.log();
						DebugLog.log();
						if (num <= r) {
							kidViewTop.setVisibility(View.GONE);
							kidViewAd = kidViewBottom;
							vkeypad.isTop = false;
						} else {
							kidViewBottom.setVisibility(View.GONE);
							kidViewAd = kidViewTop;
							vkeypad.isTop = true;
						}

					} catch (Exception e) {
						// A value that is not an integer falls back to the bottom banner.
						kidViewTop.setVisibility(View.GONE);
						kidViewAd = kidViewBottom;
						vkeypad.isTop = false;
					}
				}
			} else {
				kidViewTop.setVisibility(View.GONE);
				kidViewAd = kidViewBottom;

				vkeypad.isTop = false;
			}

			// Clearing the frame first keeps repeated resumes from stacking ad views in it.
			kidViewAd.removeAllViews();
			AdView.setAppSid(this,
					AdConfigManager.getInstance(this).config.appSid);
			AdView.setAppSec(this,
					AdConfigManager.getInstance(this).config.appSec);
			AdSettings.setKey(new String[] { "baidu", "中 国 " });
			RelativeLayout kidadoHolder = new RelativeLayout(this);
			final Button kidadoCloseButton = new Button(this);
			kidadoCloseButton.setBackgroundResource(R.drawable.kidado_click_close_ad);
			// The shower, the close listener and the height handler all act on the same chosen
			// frame, the emulator view and this close button.
			final Runnable runner = new AdBannerShower(this, emulatorView,
					kidViewAd, kidadoCloseButton);
			int delaySeconds = AdConfigManager.getInstance(this).config.closeDelaySeconds;
			kidadoCloseButton.setOnClickListener(new AdCloseListener(this,
					emulatorView, kidViewAd, kidadoCloseButton, handler,
					runner, delaySeconds));
			final AdView kidadoViewDms = new AdView(this);
			// Created here on the main thread, so the ad-shown message from the listener is
			// handled on that thread.
			final Handler heightHandler = new AdHeightHandler(this, kidViewAd,
					emulatorView, kidadoCloseButton);
			kidadoViewDms.setListener(new AdEventListener(this, heightHandler));
			RelativeLayout.LayoutParams layparamsDmsLay = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layparamsDmsLay.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			layparamsDmsLay.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			kidadoHolder.addView(kidadoViewDms, layparamsDmsLay);
			RelativeLayout.LayoutParams layparamsCloseBtn = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layparamsCloseBtn.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			// The close button gets a fixed 15-pixel left margin and a square size of
			// closeButtonSize pixels, centred vertically in the holder.
			layparamsCloseBtn.leftMargin = 15;
			layparamsCloseBtn.width = AdConfigManager
					.getInstance(this).config.closeButtonSize;
			layparamsCloseBtn.height = AdConfigManager
					.getInstance(this).config.closeButtonSize;
			kidadoHolder.addView(kidadoCloseButton, layparamsCloseBtn);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

			// An empty or unknown closeAlignment centres the holder, the same as "middle".
			int cg = RelativeLayout.CENTER_HORIZONTAL;

			if (!StringUtils
					.isEmpty(AdConfigManager.getInstance(this).config.closeAlignment)) {
				if (AdConfigManager
						.getInstance(this).config.closeAlignment
						.equalsIgnoreCase("left")) {
					cg = RelativeLayout.ALIGN_PARENT_LEFT;
				} else if (AdConfigManager
						.getInstance(this).config.closeAlignment
						.equalsIgnoreCase("middle")) {
					cg = RelativeLayout.CENTER_HORIZONTAL;
				} else if (AdConfigManager
						.getInstance(this).config.closeAlignment
						.equalsIgnoreCase("right")) {
					cg = RelativeLayout.ALIGN_PARENT_RIGHT;
				}
			}

			layoutParams.addRule(cg, RelativeLayout.TRUE);

			RelativeLayout container = new RelativeLayout(this);

			container.addView(kidadoHolder, layoutParams);

			kidViewAd.addView(container, new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			// INVISIBLE, not GONE, lets AdHeightHandler's check pass so it reveals the frame on
			// the first ad shown; the close button stays GONE until then.
			kidViewAd.setVisibility(View.INVISIBLE);
			kidadoCloseButton.setVisibility(View.GONE);

		}

		MobclickAgent.onResume(this);

	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Unspecified is kept for "unspecified" and for any other stored word.
		int newOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

		String defaultOrientation = "landscape";

		// The config orientation replaces the "landscape" default only if it matches one of the
		// three known words, ignoring case. The match below ignores case too.
		if (!StringUtils
				.isEmpty(AdConfigManager.getInstance(this).config.orientation)
				&& (AdConfigManager
						.getInstance(this).config.orientation
						.equalsIgnoreCase("landscape")
						|| AdConfigManager
								.getInstance(this).config.orientation
								.equalsIgnoreCase("portrait") || AdConfigManager
						.getInstance(this).config.orientation
						.equalsIgnoreCase("unspecified")))
			defaultOrientation = AdConfigManager
					.getInstance(this).config.orientation;

		if ("orientation".equals(key)) {
			// With no stored value the config's default applies; for example, a config orientation
			// of "PORTRAIT" selects portrait when the user never set one.
			String orientation = sharedPreferences.getString(key,
					defaultOrientation);
			if (orientation.equalsIgnoreCase("landscape")) {
				newOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			} else if (orientation.equalsIgnoreCase("portrait")) {
				newOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			}

			setRequestedOrientation(newOrientation);
		} else
			super.onSharedPreferenceChanged(sharedPreferences, key);
	}

}
