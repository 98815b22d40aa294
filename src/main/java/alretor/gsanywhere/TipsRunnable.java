/*
 * Shows the loaded tips on the settings activity, run on the handler's thread.
 */
package alretor.gsanywhere;

class TipsRunnable implements Runnable {
	
	TipsRunnable(TipsLoaderThread task, String[] tips) {
		this.task=task;
		this.tips=tips;
	}
	
	public void run() {
   		this.task.activity.showTip(this.tips);
	}
	
	/** Task. */
	final TipsLoaderThread task;
	final String[] tips;
}
