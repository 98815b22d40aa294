/*
 * On confirmation, shows a paste progress dialog on the menu and starts a PasteThread for the
 * chosen item.
 */
package alretor.gsanywhere.client.filechooser;

import android.content.DialogInterface;

import alretor.gsanywhere.R;

// Paste click listener class
class  PasteClickListener implements android.content.DialogInterface.OnClickListener {
	final BrowserMenu chooser;
	final FileItem item;
	
	PasteClickListener(final BrowserMenu chooser,final FileItem item){
		super();
		this.chooser = chooser;	
		this.item = item;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		// The progress dialog is created and shown on the UI thread before the background work
		// starts.
		chooser.progressDialog = chooser.createProgressDialog(chooser.activity.getString(R.string.browser_menu_paste_clipboard_wait), 0);
		chooser.progressDialog.show();
		PasteThread pasteThread = new PasteThread(this);
		pasteThread.start();
	}
}
