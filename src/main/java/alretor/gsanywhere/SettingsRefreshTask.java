/*
 * Runnable that asks the activity held by the result handler's service connection to refresh its
 * aliases.
 */
package alretor.gsanywhere;

class SettingsRefreshTask implements Runnable {
	
	final SettingsResultHandler outer;

	SettingsRefreshTask(SettingsResultHandler outer){
		this.outer=outer;
	}

	public void run() {
		outer.owner.activity.refreshAliases();
	}
	
}
