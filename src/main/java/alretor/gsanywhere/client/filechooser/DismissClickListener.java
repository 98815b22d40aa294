/*
 * Dismiss-button listener for a BrowserMenu dialog; its click handler is empty, so the click runs
 * no code here.
 */
package alretor.gsanywhere.client.filechooser;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener{
	final BrowserMenu chooser;
	
	DismissClickListener(BrowserMenu chooser){
		super();
		this.chooser=chooser;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) {
	}
}
