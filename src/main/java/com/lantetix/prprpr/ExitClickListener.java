package com.lantetix.prprpr;

import android.content.DialogInterface;

/**
 * Error dialog's positive button. It finishes MainActivity.instance, not the activity passed in.
 */
final class ExitClickListener
implements DialogInterface.OnClickListener
{
	final MainActivity instance;

	ExitClickListener(MainActivity paramMainActivity)
	{
		this.instance=paramMainActivity;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		MainActivity.instance.finish();
	}
}
