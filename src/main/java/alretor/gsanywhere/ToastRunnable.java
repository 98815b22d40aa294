/*
 * Shows a toast with the given text and duration on the transfer activity, posted to the handler
 * so it runs on that handler's thread.
 */
package alretor.gsanywhere;

import android.widget.Toast;

class ToastRunnable implements Runnable {
	
	ToastRunnable(TransferEventListener listener, String message, int duration){
		this.listener=listener;
		this.message=message;
		this.duration=duration;
	}		
	public void run() {
		Toast.makeText(this.listener.connection.activity, this.message, this.duration).show();
	}
	
	/** Listener. */
	final TransferEventListener listener;
	/** Message. */
	final String message;
	/** Duration. */
	final int duration;
}
