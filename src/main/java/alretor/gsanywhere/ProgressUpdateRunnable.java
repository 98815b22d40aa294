/*
 * Tells the transfer activity it is ready, posted once on the first progress report.
 */
package alretor.gsanywhere;

class ProgressUpdateRunnable implements Runnable {
	
	ProgressUpdateRunnable(TransferCallback callback){
		this.callback=callback;
	}		
	public void run() {							
		callback.listener.connection.activity.onReady();
	}
	
	/** Callback. */
	final TransferCallback callback;
}
