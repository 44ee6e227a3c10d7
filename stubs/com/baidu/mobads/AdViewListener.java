/*
 * Stand-in for the Baidu ad service's banner listener.
 */
package com.baidu.mobads;

import org.json.JSONObject;

/**
 * Banner callbacks; the stub AdView here calls only onAdShow.
 */
public interface AdViewListener {
	void onAdClick(JSONObject info);

	void onAdFailed(String reason);

	void onAdReady(AdView adView);

	void onAdShow(JSONObject info);

	void onAdSwitch();

	void onVideoClickAd();

	void onVideoClickClose();

	void onVideoClickReplay();

	void onVideoError();

	void onVideoFinish();

	void onVideoStart();
}
