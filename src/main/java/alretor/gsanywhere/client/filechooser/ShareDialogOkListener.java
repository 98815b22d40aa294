/*
 * OK-button listener for the share result dialog; its click handler is empty, so the click runs no
 * code here.
 */
package alretor.gsanywhere.client.filechooser;

import android.content.DialogInterface;

class ShareDialogOkListener implements DialogInterface.OnClickListener{
	final ShareResultRunnable owner;
	
	ShareDialogOkListener(ShareResultRunnable owner){
		super();
		this.owner=owner;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) {
	}
}
