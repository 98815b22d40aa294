/*
 * No-op implementation of every TransferObserver callback, so a subclass overrides only the events
 * it needs; TransferMonitor implements the interface directly instead.
 */
package alretor.gsanywhere.client.core;

import java.util.List;

/**
 * Adapter for transfer observer instances.
 *
 */
public class TransferObserverAdapter implements TransferObserver{
	
	@Override
	public void onStart(List filterList) {
	}
	@Override
	public void onListed(List fileList, int totalFiles, long totalSize) {
	}
	@Override
	public void onError(TransferException message) {
	}
	@Override
	public void onComplete() {
	}
	@Override
	public void onProgress(long total) {
	}
	@Override
	public void onItemProgress(Object source, long total) {
	}
	@Override
	public void onData(Object source, byte[] data) {
	}

}
