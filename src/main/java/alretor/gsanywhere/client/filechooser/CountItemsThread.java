/*
 * Totals files and folders under the selected items on a worker thread, dismisses the menu's
 * spinner, then posts the totals back so the delete confirmation opens on the handler's thread.
 */
package alretor.gsanywhere.client.filechooser;

import java.util.Iterator;
import java.util.List;

/**
 * Count items thread.
 *
 */
class CountItemsThread extends Thread{

	/**
	 * Parent menu.
	 */
	final BrowserMenu menu;
	
	/**
	 * File items.
	 */
	final List items;

	/**
	 * Create thread.
	 * @param menu Menu.
	 * @param items File items
	 */
	CountItemsThread(BrowserMenu menu, List items) {
		super();
		this.menu = menu;
		this.items = items;
	}
	
	public void run(){
    	List files = this.items;
        int folderCnt = 0;
        int fileCnt = 0;
    	// A null or empty list skips counting and posts zero totals.
    	if(files != null && files.size() > 0){
        	for(Iterator it = files.iterator(); it.hasNext(); ){
        		FileItem fi = (FileItem)it.next();
        		// A new calculator is made for each item, so the totals are only summed here.
        		FileStatsCalculator c = new FileStatsCalculator(this.menu.activity.fileSystem);
        		c.calculate(fi);
                fileCnt += c.getFileCount();
                folderCnt += c.getFolderCount();
        	}
    	}
        // Dismissed before the result is posted, so the spinner is gone when the confirmation
        // appears.
        this.menu.progressDialog.dismiss();
    	// CountResultRunnable passes both totals and the original list to confirmDelete, which
    	// shows their sum.
    	this.menu.activity.handler.post(new CountResultRunnable(this, fileCnt, folderCnt));
	}

}
