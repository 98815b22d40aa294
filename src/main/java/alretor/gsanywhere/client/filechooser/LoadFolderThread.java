/*
 * Computes the size and the file and folder counts of a target item with FileStatsCalculator in
 * the background. It then dismisses the progress dialog and posts LoadFolderCallback to the
 * activity handler, so showDetails runs on that handler's thread.
 */
package alretor.gsanywhere.client.filechooser;

class LoadFolderThread extends Thread{
	final BrowserMenu chooser;
	final FileItem target;
	
	LoadFolderThread(BrowserMenu chooser, FileItem target){
		super();
		this.chooser=chooser;
		this.target=target;
	}
	
	public void run(){
		FileStatsCalculator calculator = new FileStatsCalculator(this.chooser.activity.fileSystem);
		calculator.calculate(this.target);
		// Hide progress dialog
		this.chooser.progressDialog.dismiss();
		
		this.chooser.activity.handler.post(new LoadFolderCallback(this, calculator));
	}
}
