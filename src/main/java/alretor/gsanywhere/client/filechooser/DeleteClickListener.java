/*
 * Confirm handler for deleting a list of items. It opens a horizontal progress dialog sized to the
 * item count and starts DeleteThread to do the deletion in the background.
 */
package alretor.gsanywhere.client.filechooser;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import java.util.List;

import alretor.gsanywhere.R;

class DeleteClickListener implements DialogInterface.OnClickListener{
	final BrowserMenu chooser;
	final int count;
	final List files;
	
	DeleteClickListener(BrowserMenu chooser, int count, List files){
		super();
		this.chooser=chooser;
		this.count=count;
		this.files=files;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) {
		// Show progress dialog
		chooser.progressDialog = chooser.createProgressDialog(this.chooser.activity.getString(R.string.browser_menu_delete_wait), ProgressDialog.STYLE_HORIZONTAL);
		// Progress is counted in items: with setMax(count), each increment of 1 on
		// chooser.progressDialog is one item out of count.
		chooser.progressDialog.setMax(count);
		this.chooser.progressDialog.show();
		// Run async delete
		new DeleteThread(this).start();
	}

}
