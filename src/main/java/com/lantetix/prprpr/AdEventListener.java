/*
 * Ad view listener that reacts to one event only. When an ad is shown it sends message 1 to the
 * handler, which in EmulatorActivity is an AdHeightHandler that sets the margins and reveals the
 * banner. Every other callback, covering clicks, failure, ready, switch and video events, is left
 * empty.
 */
package com.lantetix.prprpr;

import android.os.Handler;

import co.lorsano.web.util.DebugLog;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

final class AdEventListener
implements AdViewListener
{
	private final Handler handler;
	final EmulatorActivity activity;

	AdEventListener(EmulatorActivity activity, Handler handler)
	{
		this.activity=activity;
		this.handler = handler;
	}

	@Override
	public final void onAdClick(JSONObject info)
	{
	}

	@Override
	public final void onAdFailed(String reason)
	{
	}

	@Override
	public final void onAdReady(AdView adView)
	{
	}

	@Override
	public final void onAdShow(JSONObject info)
	{
		DebugLog.log();
		this.handler.sendEmptyMessage(1);
	}

	@Override
	public final void onAdSwitch()
	{
	}

	@Override
	public final void onVideoClickAd()
	{
	}

	@Override
	public final void onVideoClickClose()
	{
	}

	@Override
	public final void onVideoClickReplay()
	{
	}

	@Override
	public final void onVideoError()
	{
	}

	@Override
	public final void onVideoFinish()
	{
	}

	@Override
	public final void onVideoStart()
	{
	}
}
