/*
 * Brings the ad banner back after the close button hid it; AdCloseListener posts this Runnable on
 * the activity's handler after a delay. When the banner is not visible, run stores the banner's
 * height in activity.adBannerHeight and pushes the game view away from it by that height, as a
 * bottom margin for the kidadoViewBottom frame and a top margin otherwise. It then shows the
 * banner and its close button.
 */
package com.lantetix.prprpr;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.aluto.rexuezuqiu3.R;

final class AdBannerShower
implements Runnable
{
	private final FrameLayout gameView;
	private final FrameLayout banner;
	private final Button closeButton;
	final EmulatorActivity activity;

	AdBannerShower(EmulatorActivity activity, FrameLayout gameView, FrameLayout banner, Button closeButton)
	{
		this.activity = activity;
		this.gameView = gameView;
		this.banner = banner;
		this.closeButton = closeButton;
	}

	@Override
	public final void run()
	{
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.gameView.getLayoutParams();
		// A banner that is already showing keeps its current margins.
		if (this.banner.getVisibility() != View.VISIBLE)
		{
			this.activity.adBannerHeight = this.banner.getHeight();
			if (this.banner.getId() == R.id.kidadoViewBottom)
				layoutParams.setMargins(0, 0, 0, this.activity.adBannerHeight);
			else
				layoutParams.setMargins(0, this.activity.adBannerHeight, 0, 0);
			this.banner.setVisibility(View.VISIBLE);
			this.closeButton.setVisibility(View.VISIBLE);
		}
		// The params are applied again in both branches, so margins set above take effect.
		this.gameView.setLayoutParams(layoutParams);
	}
}
