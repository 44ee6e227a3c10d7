package com.lantetix.prprpr;

import android.os.Handler;
import android.os.Message;

/**
 * Receives message 1 from GameLoadThread on the main thread. It shows the error dialog if the
 * copied file is still empty or missing, and otherwise calls setupContent.
 */
final class LoadHandler extends Handler{
	
	MainActivity activity;
	

	LoadHandler(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
			
		switch (msg.what) {
			case 1:
			// 删除进度加载框
				if (activity.loadingDialog != null)
					activity.loadingDialog.dismiss();
				
				// A file that does not exist has length 0, so a failed copy shows the dialog too.
				if(activity.gameFile!=null&&activity.gameFile.length()<=0){
					activity.showErrorDialog();
				}
				else{
					activity.setupContent();
				}
			
				break;
		
		}
	}
	
	
	
	

}
