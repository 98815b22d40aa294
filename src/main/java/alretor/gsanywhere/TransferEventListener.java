/*
 * Routes transfer service events for the transfer activity: messages become toasts, prepared or
 * running sessions get the progress view and a result callback attached, cancelled or stopped
 * sessions are detached, and a finished transfer unbinds the service and may close the screen. UI
 * work is posted to the handler, while the connection's current session is updated here.
 */
package alretor.gsanywhere;

import android.os.Handler;
import alretor.gsanywhere.client.core.TransferObserver;
import alretor.gsanywhere.client.core.TransferSession;

/** Transfer event listener */
class TransferEventListener implements TransferListener {
	
	TransferEventListener(TransferConnection connection, S3TransferActivity activity, Handler handler, ProgressView progressView){
		this.connection=connection;
		this.activity=activity;
		this.handler=handler;
		this.progressView=progressView;
	}
	
	public void onEvent(TransferMessage event) {
		if(event.getType()==TransferMessage.MESSAGE) {
			String message = event.getMessage();
			final int duration = event.getValue();
			// Empty or null text shows no toast; the value is used as the toast duration.
			if(message!=null && message.length()>0) {
				// Show toast on main thread.
				handler.post(new ToastRunnable(this, message, duration));					
			}
		} else if(event.getType()==TransferMessage.PREPARED || event.getType()==TransferMessage.RUNNING) {
			TransferSession controller = event.getController();
			ActionResult actionResult = event.getResult();
			this.connection.transferTask=controller;
			// A null session is still stored, clearing the previous one, but nothing is attached.
			if(controller!=null) {
				// Observer.
				controller.addObserver((TransferObserver)this.progressView);
				controller.addObserver(new TransferCallback(this));			
				handler.post(new ProgressSetupRunnable(this, controller, actionResult));
			}
		} else if(event.getType()==TransferMessage.CANCELLED || event.getType()==TransferMessage.STOPPED) {
			TransferSession controller = event.getController();
			this.connection.transferTask=null;
			handler.post(new ProgressDetachRunnable(this, controller));
		} else if(event.getType()==TransferMessage.FINISHED) {
			ActionResult actionResult = event.getResult();
			if(actionResult!=null) {
				// Marks the result cancelled, the same code that the select button sets.
				actionResult.setResult(ActionResult.RESULT_CANCELED);
			}
			// Unbind.
			this.connection.unbind();
			if(this.connection.activity.closeUi==true){
				this.connection.activity.finishWithResult();	
			}
		}
	}
		
	/** Connection. */
	final TransferConnection connection;
	
	/** Activity. */
	final S3TransferActivity activity;
	/** Handler. */
	final Handler handler;
	/** Progress view. */
	final ProgressView progressView;
	
}
