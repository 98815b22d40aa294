/*
 * Cancel-button listener for the send dialog; its click handler is empty, so cancelling runs no
 * code here.
 */
package alretor.gsanywhere.client.filechooser;

import android.content.DialogInterface;

class SendCancelListener implements DialogInterface.OnClickListener{
	final BrowserMenu chooser;
	
	SendCancelListener(BrowserMenu chooser){
		super();
		this.chooser=chooser;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) {
	}
}
