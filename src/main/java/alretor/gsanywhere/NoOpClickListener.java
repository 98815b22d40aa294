/*
 * Button handler that does nothing, so pressing the button only closes the dialog.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	
	NoOpClickListener(AlertDialogRunnable task){
		this.task=task;
	};
	
	public void onClick(DialogInterface dlg, int i) {};

	/** Task. */
	final AlertDialogRunnable task;
}
