/*
 * Detaches the progress view from a cancelled or stopped transfer session, undoing what the setup
 * task attached.
 */
package alretor.gsanywhere;

import alretor.gsanywhere.client.core.TransferObserver;
import alretor.gsanywhere.client.core.TransferSession;

class ProgressDetachRunnable implements Runnable {
	
	ProgressDetachRunnable(TransferEventListener listener, TransferSession controller){
		this.listener=listener;
		this.controller=controller;
	}
	
	public void run() {
		// With no session there is nothing to detach, so the view is left as it is.
		if(this.controller!=null) {
			// Observer.
			ProgressView pv = (ProgressView)this.listener.connection.activity.findViewById(R.id.progress_view);
			this.controller.removeObserver((TransferObserver)pv);
			pv.setController(null);
		}
	}
	
	/** Listener. */
	final TransferEventListener listener;
	/** Controller. */
	final TransferSession controller;
}
