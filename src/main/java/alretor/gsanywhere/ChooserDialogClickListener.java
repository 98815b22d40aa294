/*
 * Dialog click listener tied to the local file chooser activity passed in at construction.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

class ChooserDialogClickListener implements DialogInterface.OnClickListener {
	
	final LocalFileChooserActivity activity;

	ChooserDialogClickListener(LocalFileChooserActivity activity){
		this.activity=activity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
