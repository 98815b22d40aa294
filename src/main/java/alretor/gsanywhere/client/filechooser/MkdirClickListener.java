/*
 * Handles the confirm button of the new-folder dialog. It reads the folder name from the dialog's
 * edit field and rejects an empty name with an error. Otherwise it opens a spinner progress dialog
 * on the shared BrowserMenu and starts MkdirThread, which builds the new directory item and
 * creates it off the UI thread.
 */
package alretor.gsanywhere.client.filechooser;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import alretor.gsanywhere.R;

class MkdirClickListener implements DialogInterface.OnClickListener{
	final BrowserMenu chooser;
	final View view;
	
	MkdirClickListener(BrowserMenu chooser, View view){
		super();
		this.chooser=chooser;
		this.view=view;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) {
		// Set text
		TextView textView = (TextView) view.findViewById(R.id.dialog_text);
		textView.setText(R.string.browser_menu_mkdir_name);
		EditText editText = (EditText) view.findViewById(R.id.dialog_edit);
		String dirName = editText.getText().toString();
		// Blank input ends here with an error message, and neither a progress dialog nor
		// MkdirThread is started.
		if(dirName==null || dirName.length()==0){
			this.chooser.activity.showError(this.chooser.activity.getString(R.string.browser_menu_entry_empty_error), null);
		} else {
			// Show progress dialog
			this.chooser.progressDialog = chooser.createProgressDialog(this.chooser.activity.getString(R.string.browser_menu_mkdir_wait), ProgressDialog.STYLE_SPINNER);
			// The dialog is stored on the chooser first, so code that runs later against
			// chooser.progressDialog finds this instance.
			this.chooser.progressDialog.show();
			// Run async creation of directory
			new MkdirThread(this, dirName).start();
		}
	}
}
