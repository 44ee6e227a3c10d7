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
 * banner and close button. Here layout is the banner frame and container the game view, the
 * reverse of the other helpers.
 */
final class AdHeightHandler
extends Handler
{
	private final FrameLayout layout;
	private final FrameLayout container;
	private final Button closeButton;
	EmulatorActivity activity;

	AdHeightHandler(EmulatorActivity paramEmulatorActivity, FrameLayout paramFrameLayout1, FrameLayout paramFrameLayout2, Button paramButton)
	{
		this.activity=paramEmulatorActivity;
		this.layout = paramFrameLayout1;
		this.container = paramFrameLayout2;
		this.closeButton = paramButton;
	}

	/**
	 * Overriding dispatchMessage means every message takes this path, whatever its what.
	 * handleMessage and posted callbacks never run.
	 */
	@Override
	public void dispatchMessage(Message paramMessage)
	{
		// Only a GONE banner is skipped. The INVISIBLE frame set in onResume passes and its
		// measured height is used.
		if (this.layout.getVisibility() != 8)
		{
			RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)this.container.getLayoutParams();
			this.activity.adBannerHeight = this.layout.getHeight();
			String heightMessage = "ad adBannerHeight =" + this.activity.adBannerHeight;
			DebugLog.log();
			if (this.layout.getId() == R.id.kidadoViewBottom)
				localLayoutParams.setMargins(0, 0, 0, this.activity.adBannerHeight);
			else
				localLayoutParams.setMargins(0, this.activity.adBannerHeight, 0, 0);
			this.container.setLayoutParams(localLayoutParams);
			this.layout.setVisibility(View.VISIBLE);
			this.closeButton.setVisibility(View.VISIBLE);
		}
	}
}
