/*
 * Dialog button listener whose click handler is empty, so the click runs no code here.
 */
package alretor.gsanywhere.client.filechooser;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener{
	final BrowserMenu chooser;
	
	NoOpClickListener(BrowserMenu chooser){
		super();
		this.chooser=chooser;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) {
	}
	

}
