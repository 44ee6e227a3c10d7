/*
 * Main-thread side of the ad-shown signal sent by AdEventListener; it writes the same
 * adBannerHeight field as AdBannerShower and uses the same top-or-bottom margin rule.
 */
package com.lantetix.prprpr;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import co.lorsano.web.util.DebugLog;

import com.aluto.rexuezuqiu3.R;

/**
 * Runs when an ad is shown. It measures the banner, sets the game view margin, then reveals the
 * banner and close button.
 */
final class AdHeightHandler
extends Handler
{
	private final FrameLayout banner;
	private final FrameLayout gameView;
	private final Button closeButton;
	EmulatorActivity activity;

	AdHeightHandler(EmulatorActivity activity, FrameLayout banner, FrameLayout gameView, Button closeButton)
	{
		this.activity=activity;
		this.banner = banner;
		this.gameView = gameView;
		this.closeButton = closeButton;
	}

	/**
	 * dispatchMessage is overridden instead of handleMessage, so every message on this handler
	 * runs this code, whatever its what value.
	 */
	@Override
	public void dispatchMessage(Message msg)
	{
		// The test is against GONE, not VISIBLE: a banner hidden by the close button is left alone
		// until AdBannerShower shows it, while the INVISIBLE frame prepared in onResume is
		// revealed here.
		if (this.banner.getVisibility() != View.GONE)
		{
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.gameView.getLayoutParams();
			this.activity.adBannerHeight = this.banner.getHeight();
			DebugLog.log();
			if (this.banner.getId() == R.id.kidadoViewBottom)
				layoutParams.setMargins(0, 0, 0, this.activity.adBannerHeight);
			else
				layoutParams.setMargins(0, this.activity.adBannerHeight, 0, 0);
			this.gameView.setLayoutParams(layoutParams);
			this.banner.setVisibility(View.VISIBLE);
			this.closeButton.setVisibility(View.VISIBLE);
		}
	}
}
