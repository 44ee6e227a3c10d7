/*
 * Mirrors the start page's loading progress, 0 to 100 as the WebView reports it, into
 * MainActivity's progressBar.
 */
package com.lantetix.prprpr;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {
	
	MainActivity activity;

	ProgressChromeClient(MainActivity activity) {
		this.activity = activity;
	}

	// 当WebView进度改变时更新窗口进度
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
		super.onProgressChanged(view, newProgress);
	}
}
