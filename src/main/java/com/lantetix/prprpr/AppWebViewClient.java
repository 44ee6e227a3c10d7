/*
 * WebView client for the start page: it refuses pages with certificate errors and routes every
 * link itself.
 */
package com.lantetix.prprpr;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.lorsano.web.AdConfigManager;

final class AppWebViewClient 
extends WebViewClient {
	
	MainActivity activity;
	
	AppWebViewClient(MainActivity activity)
	{
		this.activity  = activity;
	}
	
	@Override
	public void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {
		handler.cancel(); // 证书无效时不加载页面
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		//是否是返回游戏的链接，是则正常的webview继续操作，否则就打开
		if(url.indexOf("yocoo=ok")!=-1){
			view.loadUrl(url);
		}
		else{
			AdConfigManager.getInstance(MainActivity.instance).launchUrl(url, false);
		}
		// Returning true stops the WebView's own load.
		return true;
	}
}
