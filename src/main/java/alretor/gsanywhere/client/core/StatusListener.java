package alretor.gsanywhere.client.core;

/**
 * Manages the main status of the transfer: initial transfer, status update.
 *
 */
public interface StatusListener {
	/**
	 * Status values are untyped; listeners interpret them as the session sends them.
	 */
	public void onStatusChanged(Object status);
	public void onStatusUpdate(Object status);
}
