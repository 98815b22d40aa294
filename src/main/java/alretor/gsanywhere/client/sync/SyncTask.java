/*
 * Contract for a sync job, exposing its title, pause, finish and failure flags, both roots and
 * their listings, and the SyncState and SyncPlan it works on.
 */
package alretor.gsanywhere.client.sync;

import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.FileSystem;

public interface SyncTask {

	public static final int STATE_IDLE = 0;
	public static final int STATE_RUNNING = 1;
	public static final int STATE_DONE = 2;

	/**
	 * These share the values 1 and 2 with STATE_RUNNING and STATE_DONE, so a status number alone
	 * cannot tell the two sets apart.
	 */
	public static final int STATE_STARTING = 1;
	public static final int STATE_COMPLETE = 2;
	public static final int STATE_FAILED = 3;
	
	public String getTitle();

	public void setSyncState(SyncState state);
	
	public void setPaused(boolean paused);
	public void setPendingState(SyncState state);
	public boolean isFinished();
	public boolean isPaused();
	public boolean isFailed();
	public FileItem getLocalRoot();
	public FileItem getRemoteRoot();	
	public int getStatus();

	public FileSystem getLocalListing();
	public FileSystem getRemoteListing();
	public SyncPlan getSyncPlan();
}
