/*
 * Applies a finished sort on the UI thread: the adapter gets the sorted items and is refreshed,
 * the title spinner stops if it is used, and the list is enabled again.
 */
package alretor.gsanywhere;

class SortDoneRunnable implements Runnable {
	
	SortDoneRunnable(SortThread task){
		this.task=task;
	}
	
	public void run() {
		this.task.comparatorSource.setItems(this.task.items);
		this.task.comparatorSource.notifyDataSetChanged();
		if(this.task.activity.useTitleProgress){
			// Disable spinning progress.
			this.task.activity.setProgressBarIndeterminateVisibility(false);
		}
		this.task.activity.listView.setEnabled(true);
	}

	/** Task. */
	final SortThread task;
}
