/*
 * Keeps the shared registry in step with a transfer run by the service: each transferred file is
 * removed from the list stored under the list key, and every end state stamps the time key with
 * the current time in milliseconds, as a decimal string, and shows a matching notification.
 */
package alretor.gsanywhere;

import java.util.List;
import alretor.gsanywhere.client.core.TransferException;
import alretor.gsanywhere.client.core.TransferObserverAdapter;
import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.FileSystemRegistry;
import alretor.gsanywhere.client.util.DebugLog;

/** Callback to update storage list and notification. */
class ServiceTransferCallback extends TransferObserverAdapter {
	
	/** Constructor. */
	ServiceTransferCallback(S3TransferService service, String listKey, String timeKey) {
		this.service=service;
		this.listKey=listKey;
		this.timeKey=timeKey;
	}
	
	/** On file transferred. */
	public void onData(Object item, byte[] data){
		List list = FileSystemRegistry.getInstance().getItemList(listKey);
		// Items that are not file items, and a missing list, are ignored.
		if(list!=null && item!=null && (item instanceof FileItem)){
			// Remove file from service list.
			list.remove((FileItem)item);
		}
	}
	
	/** On transfer done. */
	public void onStart(List items) {
		// Completion path: after the timestamp, any items still listed are cleared, so the list
		// ends empty.
		DebugLog.debug(S3TransferService.TAG3, "transferDone: "+this);
		// Update time.
		FileSystemRegistry.getInstance().setString(timeKey, String.valueOf(System.currentTimeMillis()));
		// Clear all remaining items.
		List itemList = FileSystemRegistry.getInstance().getItemList(listKey);
		if(itemList!=null) {
			itemList.clear();
		}
		service.showNotificationResource(R.string.local_service_completed, false);
	}
	
	/** On transfer failed. */
	public void onError(TransferException exc) {
		// Failure path; the list is left as it is, so items not yet transferred stay listed.
		DebugLog.debug(S3TransferService.TAG3, "transferFailed: "+this);
		// Update time.
		FileSystemRegistry.getInstance().setString(timeKey, String.valueOf(System.currentTimeMillis()));
		service.showNotificationResource(R.string.local_service_failed, false);
	}
	
	/** On cancelled. */
	public void onComplete() {
		// Cancellation path, handled like failure but with its own notification text.
		DebugLog.debug(S3TransferService.TAG3, "transferCancelled: "+this);
		// Update time.
		FileSystemRegistry.getInstance().setString(timeKey, String.valueOf(System.currentTimeMillis()));
		service.showNotificationResource(R.string.local_service_cancelled, false);
	}
			
	/** Service. */
	final S3TransferService service;
	/** List key. */
	final String listKey;
	/** Time key. */
	final String timeKey;
}
