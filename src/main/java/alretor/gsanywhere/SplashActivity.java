/*
 * Shows a splash screen with the app label, then starts a CacheFolderThread with a
 * SplashContinueTask and a Handler. It also offers a check of the cache folder's age and a way to
 * open the settings screen; the lifecycle overrides only log.
 */
package alretor.gsanywhere;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import java.io.File;
import java.text.MessageFormat;

import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

public class SplashActivity extends Activity {
	static final String TAG = SplashActivity.class.getName();
	/**
	 * 7 * 24 * 3600 * 1000 = 604,800,000 ms, one week. It is computed in int, which stays below
	 * Integer.MAX_VALUE, so it does not overflow before widening to long.
	 */
	private static final long CACHE_CLEAN_INTERVAL_MS = 7 * 24 * 3600 * 1000;
	
	public void showSplash(){
		setContentView(R.layout.splash);

		if(getActionBar() != null){
			getActionBar().hide();
		}

		TextView splashText = (TextView)findViewById(R.id.splash_text);
		if(splashText != null){
			String splashMessage = MessageFormat.format(getResources().getString(R.string.splash_label), "GSAnywhere 1.2");
			splashText.setText(splashMessage);
		}
		
		SplashContinueTask splashTask = new SplashContinueTask(this);
		// The Handler is created on the UI thread, so it is bound to that thread's looper and
		// gives the background thread a way back to it.
		Handler handler = new Handler();
		CacheFolderThread thread = new CacheFolderThread(this, handler, splashTask);
		thread.start();
	}
	
	public void cleanCacheIfExpired(){
		File acheFolder = AppUtils.getCacheDir(false);
		if(acheFolder != null && acheFolder.exists()){
			// The age is measured from the folder's last-modified time, e.g. a folder touched 8
			// days ago gives 691,200,000 ms, which is over the limit, so the branch runs.
			long lastClean = System.currentTimeMillis() - acheFolder.lastModified();
			DebugLog.debug(TAG, "Last cache cleaning interval: " + lastClean + " ms (Max is " + CACHE_CLEAN_INTERVAL_MS + ")");
			if(lastClean > CACHE_CLEAN_INTERVAL_MS){
				// Force clean cache
				AppUtils.isCacheAvailable();
			}
		}
	}
	
	public void startSettings(){
		Intent appIntent = new Intent();
		appIntent.setClass(this, SettingsActivity.class);
		// Adding the current time makes the extra's value differ on each launch.
		appIntent.putExtra("action_id", "none-" + System.currentTimeMillis()); 
		startActivity(appIntent);
		// Finishing removes the splash from the back stack, so Back from settings does not return
		// to it.
		finish();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugLog.debug(TAG, "onCreate");
		DebugLog.info(TAG, "Loading GSAnywhere 1.2 ");
		showSplash();
	}
	
	 public void onDestroy() {
    	super.onDestroy();
    	DebugLog.debug(TAG, "onDestroy");
    }
    
    public void onPause(){
    	super.onPause();
    	DebugLog.debug(TAG, "onPause");
    }
    
	public void onRestart(){
		super.onRestart();
		DebugLog.debug(TAG, "onRestart");
	}
    
    public void onResume(){
    	super.onResume();
    	DebugLog.debug(TAG, "onResume");
    }
    
    public void onStart() {
    	super.onStart();
    	DebugLog.debug(TAG, "onStart");
    }
    
   public void onStop(){
    	super.onStop();
    	DebugLog.debug(TAG, "onStop");
    }

}
