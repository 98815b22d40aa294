/*
 * Background refresh. It passes the file list to the file system's getFirstItem, clears the
 * activity's selection, refreshes the current folder through BrowserMenu.refreshItem, and only
 * then dismisses the shared progress dialog.
 */
package alretor.gsanywhere.client.filechooser;

import java.util.List;

class ListRefreshThread extends Thread{
	final BrowserMenu chooser;
	final List files;
	
	ListRefreshThread(BrowserMenu chooser, List files){
		super();
		this.chooser=chooser;
		this.files=files;
	}
	
	public void run(){
		this.chooser.activity.fileSystem.getFirstItem(this.files);
		this.chooser.activity.selectedItems.clear();
		
		// Refresh UI
		this.chooser.refreshItem(this.chooser.activity.currentFolder);
		
		// Hide progress dialog
		this.chooser.progressDialog.dismiss();
	}

}
