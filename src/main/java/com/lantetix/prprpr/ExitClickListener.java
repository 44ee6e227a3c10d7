/*
 * Confirm handler for MainActivity's error dialog; pressing it finishes the activity through the
 * static MainActivity.instance.
 */
package com.lantetix.prprpr;

import android.content.DialogInterface;

final class ExitClickListener
implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	ExitClickListener(MainActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		MainActivity.instance.finish();
	}
}
