package alretor.gsanywhere.client.core;

/**
 * Transforms the initial data into the results of the session.
 *
 */
public interface SessionHandler {
	/**
	 * Turns the given data into the session result.
	 */
	public Object transform(Object data);
	public void release();
	public void setSession(TransferSession session);
}
