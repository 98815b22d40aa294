/*
 * Cancel-button listener for the custom-name dialog; its click handler is empty, so cancelling
 * runs no code here.
 */
package alretor.gsanywhere.client.filechooser;

import android.content.DialogInterface;

class CustomNameCancelListener implements DialogInterface.OnClickListener{
	final BrowserMenu chooser;
	
	CustomNameCancelListener(BrowserMenu chooser){
		super();
		this.chooser=chooser;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
	}
}
