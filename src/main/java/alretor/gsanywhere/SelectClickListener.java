/*
 * Select button handler that marks the action result as cancelled, when one exists, and then
 * finishes the transfer activity with its result.
 */
package alretor.gsanywhere;

import android.view.View;

class SelectClickListener implements View.OnClickListener {
	
	SelectClickListener(ProgressSetupRunnable task){
		this.task=task;
	}
	
	public void onClick(View v) {
		if(this.task.result!=null) {
			this.task.result.setResult(ActionResult.RESULT_CANCELED);							
		}
		this.task.listener.connection.activity.finishWithResult();
	}
		
	/** Task. */
	final ProgressSetupRunnable task;	
}
