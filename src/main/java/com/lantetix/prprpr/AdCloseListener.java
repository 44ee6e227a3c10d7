package com.lantetix.prprpr;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Close button handler. It hides the banner and button, clears the game view margins and schedules
 * AdBannerShower to show the banner again.
 */
final class AdCloseListener
implements View.OnClickListener
{
	private final FrameLayout layout;
	private final FrameLayout container;
	private final Button closeButton;
	private final Handler handler;
	private final Runnable hideRunnable;
	private final int delaySeconds;
	final EmulatorActivity activity;



	AdCloseListener(EmulatorActivity paramEmulatorActivity,
			FrameLayout paramFrameLayout1,
			FrameLayout paramFrameLayout2,
			Button paramButton,
			Handler paramHandler,
			Runnable paramRunnable,
			int paramInt)
	{
		this.activity = paramEmulatorActivity;
		this.layout = paramFrameLayout1;
		this.container = paramFrameLayout2;
		this.closeButton = paramButton;
		this.handler = paramHandler;
		this.hideRunnable = paramRunnable;
		this.delaySeconds = paramInt;
	}

	@Override
	public final void onClick(View paramView)
	{
		RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)this.layout.getLayoutParams();
		// 8 is View.GONE. Clicking when the banner is already hidden schedules no second reshow.
		if (this.container.getVisibility() != 8)
		{
			this.container.setVisibility(View.GONE);
			this.closeButton.setVisibility(View.GONE);
			localLayoutParams.setMargins(0, 0, 0, 0);
			// Seconds become milliseconds: 30 gives 30000. With 0, the banner returns on the next
			// pass of the message loop.
			this.handler.postDelayed(this.hideRunnable, this.delaySeconds * 1000);
		}
		this.layout.setLayoutParams(localLayoutParams);
	}
}
