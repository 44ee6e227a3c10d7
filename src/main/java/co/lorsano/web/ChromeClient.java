/*
 * Forwards the WebView's page progress and title to SeemeActivity.
 */
package co.lorsano.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ChromeClient extends WebChromeClient
{
	final SeemeActivity activity;

	ChromeClient(SeemeActivity seemeActivity)
	{
		activity = seemeActivity;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress)
	{
		// WebView reports 0 to 100 while Activity.setProgress takes 0 to 10000, so 50 becomes
		// 5000.
		activity.setProgress(newProgress * 100);
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public final void onReceivedTitle(WebView view, String title)
	{
		activity.setTitle(title);
		super.onReceivedTitle(view, title);
	}
}
