/*
 * Relays sync messages for the settings screen: each message goes first to the connection's event
 * handler, if one is set.
 */
package alretor.gsanywhere;

import android.os.Handler;

class SettingsResultHandler implements SyncMessageListener {
	
	final SyncServiceConnection owner;
	final SettingsActivity activity;
	final Handler handler;

	SettingsResultHandler(SyncServiceConnection owner, SettingsActivity activity, Handler handler){
		this.owner=owner;
		this.activity=activity;
		this.handler=handler;
	}

	@Override
	public void onMessage(SyncMessage msg) {
		if(owner.eventHandler!=null){
			owner.eventHandler.onMessage(msg);
		}	
		// On DONE the settings service is unbound and the alias refresh is posted to the handler
		// rather than run here, so it executes on the handler's thread.
		if(msg.getType()==SyncMessage.DONE){
			owner.unbindSettingsService();
			handler.post(new SettingsRefreshTask(this));
		}
	}
		
}
