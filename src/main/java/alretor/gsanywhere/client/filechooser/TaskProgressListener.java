/*
 * Advances the shared progress dialog by one for each successful result that has status STATUS_5
 * and is quiet, provided a dialog exists. Failures are ignored.
 */
package alretor.gsanywhere.client.filechooser;

class TaskProgressListener implements ResultListener{
	final BrowserMenu chooser;
	
	TaskProgressListener(BrowserMenu chooser){
		super();
		this.chooser=chooser;
	}
	
	public void onSuccess(TaskResult result){
		// Update progress dialog
		if(result.getStatus()==TaskResult.STATUS_5 && this.chooser.progressDialog!=null && result.isQuiet()){
			this.chooser.progressDialog.incrementProgressBy(1);
		}
		
	}
	
	public void onFailure(TaskResult result){
	}
	
}
