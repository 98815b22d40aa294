package alretor.gsanywhere;

/**
 * Listener for sync messages.
 */
public interface SyncMessageListener {
	/**
	 * Receives each sync message; implementations branch on getType().
	 */
	public void onMessage(SyncMessage msg);
}
