/*
 * Keeps every link the WebView follows inside SeemeActivity by loading it in the same WebView and
 * reporting the navigation as handled.
 */
package co.lorsano.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class UrlOverrideClient extends WebViewClient
{
	final SeemeActivity activity;

	UrlOverrideClient(SeemeActivity seemeActivity)
	{
		activity = seemeActivity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		activity.webView.loadUrl(url);
		return true;
	}
}
