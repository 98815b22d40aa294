/*
 * Forwards task results to the transfer service's listeners as long toast messages, treating
 * success and failure alike.
 */
package alretor.gsanywhere;

import android.widget.Toast;
import alretor.gsanywhere.client.filechooser.ResultListener;
import alretor.gsanywhere.client.filechooser.TaskResult;

class ServiceFileListener implements ResultListener {
	
	ServiceFileListener(S3TransferService service) {
		this.service=service;
	}
	
	/** On success. */
	public void onSuccess(TaskResult result) {
		forwardFile(result);
	}

	/** On failure. */	
	public void onFailure(TaskResult result) {
		forwardFile(result);
	}
	
	public void forwardFile(TaskResult result) {
		// Null and quiet results are dropped, so nothing is sent for them.
		if(result!=null && !result.isQuiet()) {
			// A null or empty message is still sent; the event listener then shows no toast for
			// it.
			String message = result.getMessage();
			// Show toast on main thread.
			this.service.notifyListeners(new TransferMessage(TransferMessage.MESSAGE, message, Toast.LENGTH_LONG));		
		}
	}
	
	/** Transfer service. */
	final S3TransferService service;
}
