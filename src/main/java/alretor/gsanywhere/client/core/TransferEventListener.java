package alretor.gsanywhere.client.core;

/**
 * Manages transfer event to notify the progress of the transfer.
 *
 */
public interface TransferEventListener {
	/**
	 * Whole-transfer callbacks plus per-item ones, where source identifies the item.
	 */
	public void onTransferred(long total);
	public void onItemTransferred(Object source, long length);
	public void onFailure(TransferException message);
	public void onFinish();
	public void onItemFinished(Object source, long total);
}
