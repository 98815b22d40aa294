/*
 * Cancel-button listener for the new-folder dialog; its click handler is empty, so cancelling runs
 * no code here.
 */
package alretor.gsanywhere.client.filechooser;

import android.content.DialogInterface;

class MkdirCancelListener implements DialogInterface.OnClickListener{
	final BrowserMenu chooser;
	
	MkdirCancelListener(BrowserMenu chooser){
		super();
		this.chooser=chooser;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) {
	}
}
