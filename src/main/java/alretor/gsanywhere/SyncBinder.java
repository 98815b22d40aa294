/*
 * Binder returned to bound clients so they can call the running SyncService instance directly
 * through getService.
 */
package alretor.gsanywhere;

import android.os.Binder;

/**
 * Sync service binder
 */
public class SyncBinder extends Binder {
	final SyncService service;

	public SyncBinder(SyncService service){
		this.service=service;
	}

	public SyncService getService(){
		return service;
	}
}
