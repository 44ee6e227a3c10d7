/*
 * Opens the URL given in its intent, with the "p" extra appended as a query, either in an external
 * viewer or in a full-screen WebView. Unless is_always is true, any URL that is not a local asset
 * goes to whatever activity resolves ACTION_VIEW, and this activity then finishes. Otherwise the
 * WebView is wired to ChromeClient, UrlOverrideClient and BackKeyListener before it loads the
 * page. Options-menu items drive the WebView's history.
 */
package co.lorsano.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.LinearLayout;

import co.lorsano.web.util.StringUtils;

/**
 * 万能网页actIvity
 */
public class SeemeActivity extends Activity {

	WebView webView;
	private Boolean isAlways;// 为true时始终在内置WebView中打开，不跳转外部浏览器

	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		url = "";
		if (this.getIntent().hasExtra("url"))
		{
			url = this.getIntent().getStringExtra("url");
		}
		if (StringUtils.isEmpty(url))
		{
			finish();
			return;
		}
		if (this.getIntent().hasExtra("p"))
		{
			String p = getIntent().getStringExtra("p");
			// Joins with "&" when the URL already has a query, otherwise with "?"; "a?x=1" plus
			// "p=2" becomes "a?x=1&p=2".
			if (url.indexOf("?") != -1)
			{
				url += "&";
			} else
			{
				url += "?";
			}
			url += p;
		}
		if (this.getIntent().hasExtra("is_always"))
		{
			isAlways = (getIntent().getBooleanExtra("is_always", false));
		}
		else
		{
			isAlways = false;
		}
		if (!isAlways)
		{
			try
			{
				// Local asset pages always stay in the WebView. If nothing resolves the intent or
				// starting it throws, the code falls through to the WebView.
				if (!url.startsWith("file:///android_asset"))
				{
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(url);
					intent.setData(content_url);
					if (intent.resolveActivity(getPackageManager()) != null)
					{
						startActivity(intent);
						finish();
						return;
					}
				}
			}
			catch (Exception e)
			{

			}
		}

		webView = new WebView(this);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		webView.setWebChromeClient(new ChromeClient(this));
		webView.setWebViewClient(new UrlOverrideClient(this));

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(false);

		webView.setOnKeyListener(new BackKeyListener(this));

		webView.loadUrl(url);

		addContentView(webView, params);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{

		super.onCreateOptionsMenu(menu);

		menu.add(0, 2, 0, "后退").setIcon(MenuIcons.iconBack);
		menu.add(0, 3, 0, "前进").setIcon(MenuIcons.iconForward);
		menu.add(0, 4, 0, "刷新").setIcon(MenuIcons.iconRefresh);
		menu.add(0, 5, 0, "退出").setIcon(MenuIcons.iconExit);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		// Ids 2 to 5 match the items added in onCreateOptionsMenu, and every item is reported as
		// handled.
		switch (item.getItemId())
		{
			case 2:
				webView.goBack();
				break;
			case 3:
				webView.goForward();
				break;
			case 4:
				webView.reload();
				break;
			case 5:
				finish();
				break;
		}
		return true;
	}

}
