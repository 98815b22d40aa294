/*
 * Watchdog run on its own thread that calls start on the session again when an error was reported
 * while the session is running and not completed. Observer callbacks write the shared volatile
 * flags that run reads: onStart and onListed clear both, onError sets failed, and onComplete sets
 * completed. run polls every interval until setStopped(true).
 */
package alretor.gsanywhere.client.core;

import java.util.List;

import alretor.gsanywhere.client.util.DebugLog;

/**
 * Periodically checks a running session and stops it when a failure was reported
 * without the session completing.
 *
 */
public class TransferMonitor implements Runnable, TransferObserver {
	private static final String TAG = TransferMonitor.class.getName();
	private volatile boolean completed = false;
	private volatile boolean failed = false;
	private volatile boolean stopped = false;
	private TransferSession session = null;
	private long checkInterval = 15000;

	/**
	 * The interval is in seconds, so 15 gives 15000 ms. The session must be non-null because the
	 * monitor registers itself here.
	 */
	public TransferMonitor(TransferSession session, int interval){
		this.checkInterval = interval * 1000;
		this.session = session;
		this.session.addObserver(this);
	}
	
	public void onProgress(long total) {
	}

	public void onItemProgress(Object source, long total) {
	}
	
	public void onData(Object source, byte[] data) {
	}	

	public void onStart(List filterList) {
		// Initialize the completion and failure statuses
		this.completed = false;
		this.failed = false;
	}

	public void onListed(List fileList, int totalFiles, long totalSize) {
		this.completed = false;
		this.failed = false;
	}

	public void onError(TransferException message) {
		this.failed = true;
	}

	public void setStopped(boolean stopped){
		this.stopped = stopped;
	}

	public void onComplete() {
		// Mark the session as completed
		this.completed = true;
	}
	
	public void run(){
		DebugLog.info(TAG, "Monitor running (" + (checkInterval / 1000) + "s)");
		while(!stopped){
			// Nothing here clears failed; only onStart or onListed do, so while the state stays
			// running and incomplete, start is called again on each check.
			if(session.getState() == TransferSession.STATUS_RUNNING && !completed && failed){
				DebugLog.info(TAG, "Failure detected, restarting");
				session.start();
			}
			
			// setStopped takes effect only after the current sleep, so stopping can lag by up to
			// checkInterval; an interrupt just ends the sleep early.
			try{
				Thread.currentThread().sleep(checkInterval);      
			}catch(InterruptedException ie){  
			}        	
		}
	}
}
