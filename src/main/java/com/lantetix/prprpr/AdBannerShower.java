package com.lantetix.prprpr;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.aluto.rexuezuqiu3.R;

/**
 * Posted after the close delay to bring the banner back and push the game view aside by the
 * banner's height.
 */
final class AdBannerShower
implements Runnable
{
	private final FrameLayout layout;
	private final FrameLayout container;
	private final Button closeButton;
	final EmulatorActivity activity;

	AdBannerShower(EmulatorActivity paramEmulatorActivity, FrameLayout paramFrameLayout1, FrameLayout paramFrameLayout2, Button paramButton)
	{
		this.activity = paramEmulatorActivity;
		this.layout = paramFrameLayout1;
		this.container = paramFrameLayout2;
		this.closeButton = paramButton;
	}

	@Override
	public final void run()
	{
		RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)this.layout.getLayoutParams();
		// 0 is View.VISIBLE. A banner that is already showing keeps its current margins.
		if (this.container.getVisibility() != 0)
		{
			this.activity.adBannerHeight = this.container.getHeight();
			// A bottom banner sets a bottom margin on the game view, and a top banner sets a top
			// margin.
			if (this.container.getId() == R.id.kidadoViewBottom)
				localLayoutParams.setMargins(0, 0, 0, this.activity.adBannerHeight);
			else
				localLayoutParams.setMargins(0, this.activity.adBannerHeight, 0, 0);
			this.container.setVisibility(View.VISIBLE);
			this.closeButton.setVisibility(View.VISIBLE);
		}
		this.layout.setLayoutParams(localLayoutParams);
	}
}
