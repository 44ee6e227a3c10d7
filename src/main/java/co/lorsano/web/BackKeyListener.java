/*
 * Lets the Back key step back through the WebView's history, consuming a key press only when there
 * is an earlier page.
 */
package co.lorsano.web;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener
{
	final SeemeActivity activity;

	BackKeyListener(SeemeActivity seemeActivity) {

		activity = seemeActivity;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event)
	{
		// When there is no history, returning false lets Back reach the activity as usual.
		boolean result = false;
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_BACK)
				&& activity.webView.canGoBack())
		{
			activity.webView.goBack();
			result = true;
		}
		return result;
	}
}
