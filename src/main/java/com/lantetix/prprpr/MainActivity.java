/*
 * Start screen of the app. onCreate picks a folder, external storage or else the app's files
 * directory. If the game file there is missing or empty, it shows a progress dialog and starts
 * GameLoadThread, whose message reaches LoadHandler, which then shows the error dialog or runs
 * setupContent; otherwise setupContent runs at once. setupContent either launches EmulatorActivity
 * straight away or shows the configured start page in a WebView along with the ad area. The
 * buttons start the emulator with the game file's path, quit, or open the two configured pages.
 */
package com.lantetix.prprpr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import co.lorsano.web.AdConfigManager;
import co.lorsano.web.util.ExternalStorage;
import co.lorsano.web.util.StringUtils;

import com.aluto.rexuezuqiu3.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;

public class MainActivity 
extends Activity implements View.OnClickListener
{


	private WebView webView = null;
	private RelativeLayout adRoot =null;

	private Button startButton = null;
	private Button quitButton = null;
	private Button wlmjButton = null;
	private Button txtjButton = null;

	

	ProgressDialog loadingDialog = null;

	File gameFile = null;
	

	private String url = null;

	/**
	 * Set in onCreate; the error dialog, its exit handler and AppWebViewClient reach the activity
	 * through this static field.
	 */
	public static MainActivity instance = null;
	ProgressBar progressBar = null;
	/**
	 * Created along with the activity, so the message from GameLoadThread is handled on the main
	 * thread that built it.
	 */
	Handler loadHandler = new LoadHandler(this);

	/**
	 * 系统内存容量异常提示
	 */
	final void showErrorDialog() {
		new AlertDialog.Builder(instance)
		.setIcon(getResources().getDrawable(R.drawable.app_icon))
		.setTitle("正常询问")
		.setMessage("出错啦!!加载有游戏出错，请重进或重新安装游戏，您可能未安装sd卡，或者机身内存不足，或者内存不足。")
		.setPositiveButton("确定", new ExitClickListener(this))
		.setNegativeButton("取消", new DismissClickListener(this))
		.show();
	}


	final void setupContent() {

		// isSkip skips this screen: the emulator is launched and this activity finishes.
		if(AdConfigManager.getInstance(this).config.isSkip){
			startEmulator();
			finish();
		}
		else{
			url = AdConfigManager.getInstance(this).config.startUrl;
			// Only a non-empty start URL beginning with "http" is loaded; otherwise the WebView
			// stays invisible and only the ad area is shown.
			if(!StringUtils.isEmpty(url)&&url.startsWith("http")){
				webView.setVisibility(View.VISIBLE);
				// The parameter is joined with "&" when the URL already holds a "?" and with "?"
				// otherwise; a URL ending "page?c=1" gains "&x=1!" plus the sanitized package
				// name.
				String param = "x=1!"+StringUtils.sanitize(this.getPackageName());
				if(url.indexOf("?")!=-1)
					url+="&";
				else
					url+="?";
				url+=param;
				webView.setWebChromeClient(new ProgressChromeClient(this));
				webView.setWebViewClient(new AppWebViewClient(this));
				webView.getSettings().setJavaScriptEnabled(true); // 设置支持js
				webView.loadUrl(url);
			}	

			adRoot.setVisibility(View.VISIBLE);

			if(AdConfigManager.getInstance(this).isUpdateEnabled())
			{
				UmengUpdateAgent.update(this);
			}
		}
	}


	private void startEmulator() {
		
		// Start the emulator.
		if (gameFile != null) {
			// The plain file path, not a file URI, becomes the intent data that EmulatorActivity
			// receives.
			Uri uri = android.net.Uri.parse(gameFile.getPath());

			Intent intent = new Intent(Intent.ACTION_VIEW, uri, this,
					EmulatorActivity.class);

			startActivity(intent);
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.start) {
			startEmulator();
		} else if (id == R.id.quit) {
			finish();
		} else if (id == R.id.wlmj) {

			AdConfigManager.getInstance(this).openDefaultPage();

		} else if (id == R.id.txtj) {

			AdConfigManager.getInstance(this).openTextPage();

		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 得到当前窗体
		final Window win = getWindow();
		// 设置当前窗体为全屏显示
		win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main);

		startButton = (Button) findViewById(R.id.start);
		startButton.setOnClickListener(this);

		quitButton = (Button) findViewById(R.id.quit);
		quitButton.setOnClickListener(this);

		wlmjButton = (Button) findViewById(R.id.wlmj);
		wlmjButton.setOnClickListener(this);

		txtjButton = (Button) findViewById(R.id.txtj);
		txtjButton.setOnClickListener(this);

		progressBar = (ProgressBar) findViewById(R.id.dayshowProgressBar);

		webView = (WebView) findViewById(R.id.dayshow);
		webView.setVisibility(View.INVISIBLE);

		adRoot = (RelativeLayout) findViewById(R.id.kidado_root);

		MobclickAgent.updateOnlineConfig(this);

		File rootPath = ExternalStorage.getExternalDir();
		// If neither directory is available, the error dialog is shown and the rest of onCreate is
		// skipped, leaving gameFile null.
		if (rootPath == null) {
			rootPath = this.getFilesDir();
			if (rootPath == null) {
				showErrorDialog();
				return;
			}
		}

		rootPath = new File(rootPath, StringUtils.sanitize(this.getPackageName()));

		if (!rootPath.exists()) {
			rootPath.mkdir();
		}

		gameFile = new File(rootPath.getPath() + "/" + "aloto.nes");

		// A zero-length file left by an earlier failed copy is deleted and copied again; the ad
		// area stays hidden until setupContent shows it.
		if (gameFile != null && (!gameFile.exists() || gameFile.length() <= 0)) {

			if (gameFile.exists()) {
				gameFile.delete();
			}

			loadingDialog = ProgressDialog.show(MainActivity.this, "请稍后...",
					"第一次需要加载游戏，稍等片刻...", true, false);

			adRoot.setVisibility(View.GONE);

			// 启动线程来加载模版到SD卡中
			new GameLoadThread(this).start();

		} else {

			setupContent();

		}

	}

	
	
	

	@Override
	public void onDestroy() {

		// 如果在下载过程中点击了退出按键，loadDialog就会一直存在，出现异常，在此作出判断
		if (loadingDialog != null)
			loadingDialog.dismiss();
		super.onDestroy();
	}

	// 按键处理函数
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes every key; only Back acts, by finishing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}

		return true;
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	protected void onRestart() {

		super.onRestart();
	}

	@Override
	public void onResume() {

		super.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
	}

}
