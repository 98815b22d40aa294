/*
 * Callback contract for session lifecycle: start, stop, and a boolean connect step given the
 * settings and session.
 */
package alretor.gsanywhere.client.core;

import alretor.gsanywhere.client.util.AppUtils;

/**
 * Session state events listener interface.
 *
 */
public interface SessionListener {
	public void onStart();
	public boolean onConnect(AppUtils settings, TransferSession session);
	public void onStop();
}
