/*
 * Listener for a BrowserMenu dialog button whose click handler has an empty body, so pressing it
 * runs no code here.
 */
package alretor.gsanywhere.client.filechooser;

import android.content.DialogInterface;

class CloseClickListener implements DialogInterface.OnClickListener{
	final BrowserMenu chooser;
	
	CloseClickListener(BrowserMenu chooser){
		super();
		this.chooser=chooser;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) {
	}
}
