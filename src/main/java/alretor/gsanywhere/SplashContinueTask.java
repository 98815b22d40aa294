/*
 * Runnable that continues the splash screen by having the activity start its settings step.
 */
package alretor.gsanywhere;

class SplashContinueTask implements Runnable {

	final SplashActivity activity;

	SplashContinueTask(SplashActivity activity){
		this.activity=activity;
	}

	@Override
	public void run() {
		activity.startSettings();
	}
}
