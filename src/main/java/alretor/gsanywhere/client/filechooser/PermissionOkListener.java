/*
 * OK-button listener for the permissions dialog; its click handler is empty, so the click runs no
 * code here.
 */
package alretor.gsanywhere.client.filechooser;

import android.content.DialogInterface;

class PermissionOkListener implements DialogInterface.OnClickListener{
	final PermissionDialogRunnable parent;
	
	PermissionOkListener(PermissionDialogRunnable parent){
		super();
		this.parent=parent;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) {
		
	}

}
