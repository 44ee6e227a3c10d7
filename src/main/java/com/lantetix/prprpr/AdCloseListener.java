/*
 * Click handler for the banner's close button. It hides the banner and the button, clears the game
 * view's margins so the game fills the freed space, and schedules showRunnable, an AdBannerShower,
 * on the shared handler to bring the banner back.
 */
package com.lantetix.prprpr;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

final class AdCloseListener
implements View.OnClickListener
{
	private final FrameLayout gameView;
	private final FrameLayout banner;
	private final Button closeButton;
	private final Handler handler;
	private final Runnable showRunnable;
	private final int delaySeconds;
	final EmulatorActivity activity;



	AdCloseListener(EmulatorActivity activity,
			FrameLayout gameView,
			FrameLayout banner,
			Button closeButton,
			Handler handler,
			Runnable showRunnable,
			int delaySeconds)
	{
		this.activity = activity;
		this.gameView = gameView;
		this.banner = banner;
		this.closeButton = closeButton;
		this.handler = handler;
		this.showRunnable = showRunnable;
		this.delaySeconds = delaySeconds;
	}

	@Override
	public final void onClick(View view)
	{
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.gameView.getLayoutParams();
		// Clicking when the banner is already hidden schedules no second reshow.
		if (this.banner.getVisibility() != View.GONE)
		{
			this.banner.setVisibility(View.GONE);
			this.closeButton.setVisibility(View.GONE);
			layoutParams.setMargins(0, 0, 0, 0);
			// Seconds become milliseconds, so 30 gives a 30000 ms delay; EmulatorActivity.onPause
			// removes this pending post.
			this.handler.postDelayed(this.showRunnable, this.delaySeconds * 1000);
		}
		this.gameView.setLayoutParams(layoutParams);
	}
}
