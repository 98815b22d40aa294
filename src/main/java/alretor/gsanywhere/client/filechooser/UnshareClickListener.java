/*
 * Confirm handler for removing shares. It shows a spinner progress dialog on the shared
 * BrowserMenu and starts UnshareThread, which passes the file list to BrowserMenu.unshareItems off
 * the UI thread.
 */
package alretor.gsanywhere.client.filechooser;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import java.util.List;

import alretor.gsanywhere.R;

class UnshareClickListener implements DialogInterface.OnClickListener{
	final BrowserMenu chooser;
	final List files;
	
	UnshareClickListener(BrowserMenu chooser, List files){
		super();
		this.chooser=chooser;
		this.files=files;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) {
		// Show progress dialog
		chooser.progressDialog = chooser.createProgressDialog(this.chooser.activity.getString(R.string.browser_menu_unshare_wait), ProgressDialog.STYLE_SPINNER);
		chooser.progressDialog.show();
		// Run async unshare
		new UnshareThread(this).start();
	}

}
