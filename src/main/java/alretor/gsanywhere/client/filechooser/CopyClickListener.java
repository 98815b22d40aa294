/*
 * Handles confirmation of the copy dialog. It reads the typed target name, shows a progress dialog
 * on the menu and hands the copy to a background CopyThread. When the name is empty it reports an
 * error instead.
 */
package alretor.gsanywhere.client.filechooser;

import android.content.DialogInterface;
import android.widget.EditText;

import alretor.gsanywhere.R;

// Copy item click listener class

class  CopyClickListener implements android.content.DialogInterface.OnClickListener{
	EditText input = null;
	FileItem item = null;
	final BrowserMenu chooser;
	
	CopyClickListener(final BrowserMenu chooser,EditText input,FileItem item){
		super();
		this.chooser = chooser;
		this.input = input;
		this.item = item;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		String itemName = input.getText().toString();
		// Empty input is rejected before any progress dialog or thread is started.
		if(itemName!=null && itemName.length()>0){
			chooser.progressDialog = chooser.createProgressDialog(chooser.activity.getString(R.string.browser_menu_copy_wait), 0);
			chooser.progressDialog.show();
			CopyThread copyItemThread = new CopyThread(this, itemName);
			copyItemThread.start();
		}
		else{
			chooser.activity.showError(chooser.activity.getString(R.string.browser_menu_entry_empty_error), null);
		}
	}

}
