/*
 * Reads the tips array off the UI thread and hands it to the handler, which shows it on the
 * activity after a 500 ms delay.
 */
package alretor.gsanywhere;

import android.os.Handler;

class TipsLoaderThread extends Thread {
	
	TipsLoaderThread(SettingsActivity activity, Handler handler){
		this.activity=activity;
		this.handler=handler;
	}
	
	public void run() {
		String[] tips = this.activity.getResources().getStringArray(R.array.tips_array);
		// Send to UI update queue.
		handler.postDelayed(new TipsRunnable(this, tips), 500);		
	}
	
	/** Activity. */
	final SettingsActivity activity;
	final Handler handler;

}
