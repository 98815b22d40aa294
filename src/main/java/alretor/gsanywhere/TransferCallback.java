/*
 * Records a transfer's outcome on the transfer activity: the listing step stores a start time and
 * zeroes the counters, and each end step turns that start time into elapsed time and sets a status
 * and a result code. The first progress report also triggers a one-time ready notice on the
 * handler's thread.
 */
package alretor.gsanywhere;

import android.app.Activity;
import java.util.Iterator;
import java.util.List;
import alretor.gsanywhere.client.core.TransferException;
import alretor.gsanywhere.client.core.TransferObserverAdapter;
import alretor.gsanywhere.client.filechooser.FileItem;

/** Callback that records the transfer outcome on the activity. */
class TransferCallback extends TransferObserverAdapter {
	
	/** Constructor. */
	TransferCallback(TransferEventListener listener) {
		this.listener=listener;
	}
		
	/** On progress. */
	public void onProgress(long total){
		// Later reports are ignored, so the notice is posted once per callback.
		if(!progressPosted) {
			progressPosted=true;
			this.listener.handler.post(new ProgressUpdateRunnable(this));	
		}
	}

	/** On transfer done. */
	public void onStart(List items) {
		this.listener.connection.activity.transferStatus="COMPLETED";
		// Elapsed time replaces the start time, so a start at 1000 ms and an end at 4500 ms gives
		// 3500.
		this.listener.connection.activity.transferTime=System.currentTimeMillis()-this.listener.connection.activity.transferTime;
		// A null or empty list keeps the status completed but leaves the counts and the result
		// code untouched.
		if(items!=null && items.size()>0){
			for(Iterator i = items.iterator(); i.hasNext();){
				Object item = i.next();
				if(item!=null && item instanceof FileItem) {
					this.listener.connection.activity.transferSize+=((FileItem)item).getSize();
				}
			}
			// The amount counts every item, while the size sums only file items.
			this.listener.connection.activity.transferAmount=items.size();
			this.listener.connection.activity.resultCode=Activity.RESULT_OK;
		}
	}
	
	public void onListed(List items, int selection, long size){
		this.listener.connection.activity.transferStatus="UNKNOWN";
		this.listener.connection.activity.transferTime=System.currentTimeMillis();
		this.listener.connection.activity.transferAmount=0;
		this.listener.connection.activity.transferSize=0;	
	}

	/** On transfer failed. */
	public void onError(TransferException exc){
		this.listener.connection.activity.transferStatus="FAILED";
		this.listener.connection.activity.transferTime=System.currentTimeMillis()-this.listener.connection.activity.transferTime;
		this.listener.connection.activity.resultCode=Activity.RESULT_CANCELED;
	}
	
	/** On cancelled. */
	public void onComplete() {
		this.listener.connection.activity.transferStatus="CANCELLED";
		this.listener.connection.activity.transferTime=System.currentTimeMillis()-this.listener.connection.activity.transferTime;
		this.listener.connection.activity.resultCode=Activity.RESULT_CANCELED;
	}
		
	/** Listener. */
	final TransferEventListener listener;
	/** Set once the first progress update has been posted. */
	boolean progressPosted=false;

}
