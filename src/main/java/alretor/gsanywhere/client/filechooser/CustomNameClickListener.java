/*
 * Handles the confirm button of the custom-name dialog, whose view holds a text label and an edit
 * field. It reads the entered name and shows an error if it is empty. Otherwise it opens a spinner
 * progress dialog on the shared BrowserMenu and passes the name to CustomNameThread, which applies
 * it to the activity's current folder off the UI thread.
 */
package alretor.gsanywhere.client.filechooser;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import alretor.gsanywhere.R;

class CustomNameClickListener implements DialogInterface.OnClickListener{
	final BrowserMenu chooser;
	final View view;
	
	CustomNameClickListener(BrowserMenu chooser, View view){
		super();
		this.chooser=chooser;
		this.view=view;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) {
		// Set text
		TextView textView = (TextView) view.findViewById(R.id.dialog_text);
		textView.setText(R.string.browser_menu_custom_name);
		EditText editText = (EditText) view.findViewById(R.id.dialog_edit);
		String dirCustomName = editText.getText().toString();
		// An empty entry stops here with an error, and no progress dialog or worker thread is
		// created.
		if(dirCustomName==null || dirCustomName.length()==0){
			this.chooser.activity.showError(this.chooser.activity.getString(R.string.browser_menu_entry_empty_error), null);
		} else {
			// Show progress dialog
			this.chooser.progressDialog = this.chooser.createProgressDialog(this.chooser.activity.getString(R.string.browser_menu_custom_wait), ProgressDialog.STYLE_SPINNER);
			// The dialog is stored on the chooser before the thread starts, so later code that
			// reads chooser.progressDialog finds this one.
			this.chooser.progressDialog.show();
			// Run async apply custom name on directory
			new CustomNameThread(this, dirCustomName).start();
		}
	}
}
