/*
 * Sends every task result, on success or failure alike, to the status box. It posts a
 * ResultNotifier and, 100 ms later, a ScrollToBottomRunnable.
 */
package alretor.gsanywhere.client.filechooser;

class StatusListener implements ResultListener{
	final FileChooserActivity activity;
	final StatusBox statusBox;
	
	StatusListener(FileChooserActivity parent, StatusBox statusBox){
		super();
		this.activity=parent;
		this.statusBox=statusBox;
	}
	
	public void onSuccess(TaskResult result) {
		this.postStatus(result);
	}

	public void onFailure(TaskResult result) {
		this.postStatus(result);
	}
	
	public void postStatus(TaskResult result){
		// Results that arrive while active is false are dropped.
		if(this.activity.active){
			this.statusBox.post(new ResultNotifier(this, result));
			this.statusBox.postDelayed(new ScrollToBottomRunnable(this, result), 100);
		}
	}

}
