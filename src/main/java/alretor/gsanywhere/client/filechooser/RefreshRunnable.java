/*
 * Runnable that reopens a given item in the activity's file adapter through openFolder, passing -1
 * as the last argument.
 */
package alretor.gsanywhere.client.filechooser;

class RefreshRunnable implements Runnable{
	final BrowserMenu chooser;
	final FileItem item;
	
	RefreshRunnable(BrowserMenu chooser, FileItem item){
		super();
		this.chooser=chooser;
		this.item=item;
	}
	
	public void run(){
		// Reopen the item
		this.chooser.activity.openFolder(this.chooser.activity.getFileAdapter(), this.item, -1);
	}
}
