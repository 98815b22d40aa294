/*
 * Runnable posted to the activity handler once folder statistics are ready. It passes the target
 * item and the calculator's total size, file count and folder count to BrowserMenu.showDetails.
 */
package alretor.gsanywhere.client.filechooser;

class LoadFolderCallback implements Runnable{
	final LoadFolderThread parent;
	final FileStatsCalculator result;
	
	LoadFolderCallback(LoadFolderThread parent, FileStatsCalculator result){
		super();
		this.parent=parent;
		this.result=result;
	}
	
	public void run(){
		this.parent.chooser.showDetails(this.parent.target, this.result.getTotalSize(), this.result.getFileCount(), this.result.getFolderCount());
	}

}
