/*
 * Cancel button handler that resets the transfer session held by its setup task, if one is set.
 */
package alretor.gsanywhere;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	
	CancelClickListener(ProgressSetupRunnable task){
		this.task=task;
	}
	
	public void onClick(View v) {
		if(this.task.controller!=null) {
			this.task.controller.reset();
		}
	}
	
	/** Task. */
	final ProgressSetupRunnable task;	
}
