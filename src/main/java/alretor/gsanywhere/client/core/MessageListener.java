/*
 * Callback contract for informational output: plain or detailed messages, timeout counts, and
 * warnings carried as TransferException.
 */
package alretor.gsanywhere.client.core;

/**
 * Manages informative messages.
 *
 */
public interface MessageListener {
	public void onMessage(Object source, String message);
	public void onMessageDetail(Object source, String message, Object detail);
	public void onTimeout(long count);
	public void onWarning(TransferException cause);
}
