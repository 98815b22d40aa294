/*
 * Binds the progress view to a transfer session and wires its cancel and select buttons, posted to
 * the handler's thread when a session is prepared or running.
 */
package alretor.gsanywhere;

import alretor.gsanywhere.client.core.TransferSession;

class ProgressSetupRunnable implements Runnable {
	
	ProgressSetupRunnable(TransferEventListener listener, TransferSession controller, ActionResult result){
		this.listener=listener;
		this.controller=controller;
		// The result may be null; the select button handler checks for that.
		this.result=result;
	}
	
	public void run() {
		listener.progressView.setController(this.controller);
		this.listener.connection.activity.findViewById(R.id.progress_cancel).setOnClickListener(new CancelClickListener(this));
		this.listener.connection.activity.findViewById(R.id.progress_select).setOnClickListener(new SelectClickListener(this));
	}
	
	/** Listener. */
	final TransferEventListener listener;
	/** Controller. */
	final TransferSession controller;
	/** Activity result. */
	final ActionResult result;
}
