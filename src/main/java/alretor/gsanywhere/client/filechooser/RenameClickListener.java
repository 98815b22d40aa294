/*
 * Confirm handler for the rename dialog. It reads the new name from the given EditText and shows
 * an error if it is empty. Otherwise it opens a spinner progress dialog and starts RenameThread
 * with the original item and the new name.
 */
package alretor.gsanywhere.client.filechooser;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import alretor.gsanywhere.R;

class RenameClickListener implements DialogInterface.OnClickListener{
	final BrowserMenu chooser;
	final EditText input;
	final FileItem item;
	
	RenameClickListener(BrowserMenu chooser, EditText input, FileItem item){
		super();
		this.chooser=chooser;
		this.input=input;
		this.item=item;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) {
		String name = input.getText().toString();
		// Blank input stops here; no progress dialog or rename thread is created.
		if(name==null || name.length()==0){
			this.chooser.activity.showError(this.chooser.activity.getString(R.string.browser_menu_entry_empty_error), null);
		} else {
			// Show progress dialog
			this.chooser.progressDialog = this.chooser.createProgressDialog(this.chooser.activity.getString(R.string.browser_menu_rename_wait), ProgressDialog.STYLE_SPINNER);
			this.chooser.progressDialog.show();
			// Run async rename
			new RenameThread(this, name).start();
		}
	}

}
