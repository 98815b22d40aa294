package alretor.gsanywhere;

import android.os.Handler;

import java.io.File;

import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

class CacheFolderThread extends Thread {

	final SplashActivity activity;
	final Handler handler;
	final Runnable task;
	
	CacheFolderThread(SplashActivity activity, Handler handler, Runnable task){
		super();
		this.activity=activity;
		this.handler=handler;
		this.task=task;
	}

	/**
	 * The task is posted before cleanCacheIfExpired() runs, so it fires after 1500 ms even if
	 * initialization is slow or throws.
	 */
	public void run() {
		// Wait 1,5 seconds before continuing initialization.
		handler.postDelayed(task, 1500L);
		try{
			activity.cleanCacheIfExpired();
			File extDir=AppUtils.getExternalFilesDir(activity);
			if(extDir!=null){
				DebugLog.debug(SplashActivity.TAG, "External cache folder: "+extDir.getAbsolutePath());
			}
		}catch(Exception e){
			DebugLog.error(SplashActivity.TAG, e.getMessage(), e);
		}
	}
}
