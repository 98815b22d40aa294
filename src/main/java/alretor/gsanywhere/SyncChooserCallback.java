/*
 * Receives both file chooser results and transfer progress callbacks for one sync run, and turns
 * them into per-item status codes on the shared SyncState plus QUEUED events sent through the
 * service. setSession and setTask attach the current run; onData, onComplete and onError read
 * session without a null check, so setSession must be called before transfers report. pendingKey
 * carries the key from the latest progress call to onComplete or onError.
 */
package alretor.gsanywhere;

import alretor.gsanywhere.client.core.TransferException;
import alretor.gsanywhere.client.core.TransferObserverAdapter;
import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.ResultListener;
import alretor.gsanywhere.client.filechooser.TaskResult;
import alretor.gsanywhere.client.sync.SyncState;
import alretor.gsanywhere.client.sync.SyncTask;
import alretor.gsanywhere.client.sync.TransferItem;

/**
 * Sync file chooser and transfer callback class
 */
class SyncChooserCallback extends TransferObserverAdapter implements ResultListener {

	final SyncService service;
	SyncState session=null;
	SyncTask task=null;
	Object pendingKey=null;

	SyncChooserCallback(SyncService service){
		this.service=service;
	}

	void setSession(SyncState session){
		this.session=session;
	}

	void setTask(SyncTask task){
		this.task=task;
	}

	@Override
	public void onSuccess(TaskResult result) {
		handleChooserEvent(result);
	}

	@Override
	public void onFailure(TaskResult result) {
		handleChooserEvent(result);
	}
	
	/**
	 * Success and failure are handled the same way. A STATUS_3 or STATUS_5 result whose tag is a
	 * FileItem sets that item to 0 when quiet and to 2 otherwise, but only once the session is
	 * initialized. Every non-quiet result, whatever the session state, pauses the task, stores its
	 * message as the last failure and dispatches QUEUED with code 1.
	 */
	public void handleChooserEvent(TaskResult result){
		if(result!=null){
			if(session!=null){
				// Update item status only if session is initialized...
				if(session.isInitialized()){
					if((result.getStatus()==TaskResult.STATUS_3)
							|| (result.getStatus()==TaskResult.STATUS_5)){
						Object tag=result.getTag();
						if(tag!=null && (tag instanceof FileItem)){
							TransferItem currentInfo=session.getItemInfo(result.getTag());
							if(currentInfo!=null){
								if(!result.isQuiet()){
									currentInfo.setStatus(2);
								}else{
									currentInfo.setStatus(0);
								}
							}
						}
					}
				}
			}

			// Dispatch sync event if necessary...
			if(!result.isQuiet()){
				if(task!=null){
					task.setPaused(true);
				}
				if(session!=null){
					session.setLastFailure(result.getMessage());
				}
				service.dispatchEvent(new SyncMessage(SyncMessage.QUEUED,
						result.getMessage(),
						1));
			}
		}
	}

	@Override
	public void onItemProgress(Object key, long progress) {
		// Remembered so that a later onComplete or onError can mark this item; onData clears it
		// again.
		pendingKey=key;
	}

	@Override
	public void onData(Object key, byte[] buffer) {
		TransferItem currentInfo=session.getItemInfo(key); 
		if(currentInfo!=null){
			currentInfo.setStatus(0);
		}
		pendingKey=null;
	}

	@Override
	public void onComplete() {
		// Sets status 1 only for an item that reported progress without a following onData;
		// otherwise nothing changes.
		if(pendingKey!=null){
			TransferItem currentInfo=session.getItemInfo(pendingKey);
			if(currentInfo!=null){
				currentInfo.setStatus(1);
			}
		}
	}

	@Override
	public void onError(TransferException e) {
		if(pendingKey!=null){
			TransferItem currentInfo=session.getItemInfo(pendingKey);
			if(currentInfo!=null){
				currentInfo.setStatus(2);
			}
		}
	}
}
