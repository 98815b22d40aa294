/*
 * Pairs a local and a remote FileItem, either of which SyncState allows to be null, with the
 * action a sync should take on them. The action stays ACTION_NONE until setAction is called.
 */
package alretor.gsanywhere.client.sync;

import alretor.gsanywhere.client.filechooser.FileItem;

public class SyncItem {

	public static final int ACTION_NONE = 0;
	public static final int ACTION_FILE = 1;
	public static final int ACTION_DELETE = 2;
	public static final int ACTION_CREATE = 3;
	public static final int ACTION_MOVE = 4;
	
	private int action = ACTION_NONE;	
	private FileItem localItem = null;
	private FileItem remoteItem = null;

	public SyncItem(FileItem localItem, FileItem remoteItem) {
		this.localItem = localItem;
		this.remoteItem = remoteItem;
	}

	public int getAction() {
		return action;
	}
	
	public void setAction(int action) {
		this.action = action;
	}
	
	public FileItem getLocalItem() {
		return localItem;
	}

	public FileItem getRemoteItem() {
		return remoteItem;
	}
}
