package alretor.gsanywhere.client.core;

import java.util.List;

/**
 * Defines the interface of an upload observer: Contains callbacks to notify observers of the upload status.
 *
 */
public interface TransferObserver {
	public static final int EVENT_START = 0;
	public static final int EVENT_END = 1;	
	
	public void onStart(List filterList);
	/**
	 * totalFiles and totalSize describe the listing passed in fileList.
	 */
	public void onListed(List fileList, int totalFiles, long totalSize);
	public void onError(TransferException message);
	public void onComplete();
	public void onProgress(long total);
	public void onItemProgress(Object source, long total);
	
	/**
	 * Raw data chunks for one source; TransferMonitor ignores them.
	 */
	public void onData(Object source, byte[] data);
}
