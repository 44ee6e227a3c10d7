/*
 * Runs StreamUtil.loadGame on activity.gameFile off the main thread, then sends message 1 to
 * activity.loadHandler to continue there.
 */
package com.lantetix.prprpr;

import android.os.Message;

import co.lorsano.web.util.StreamUtil;

final class GameLoadThread 
	extends Thread {
	
	MainActivity activity;

	GameLoadThread(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public void run() {
		
		StreamUtil.loadGame(activity.gameFile);
		// 结束之后，发送消息，主界面，由handler处理
		Message m = new Message();
		m.what = 1;
		activity.loadHandler.sendMessage(m);
		
	}
}
