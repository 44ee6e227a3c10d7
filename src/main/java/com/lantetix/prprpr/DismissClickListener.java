/*
 * Dialog button handler that only dismisses the dialog; MainActivity uses it for the error
 * dialog's cancel button.
 */
package com.lantetix.prprpr;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	@SuppressWarnings("unused")
	private final MainActivity activity;

	DismissClickListener(MainActivity activity) {
		this.activity=activity;
		
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}
}
