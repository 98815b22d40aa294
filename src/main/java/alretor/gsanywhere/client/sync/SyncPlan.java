/*
 * Holds the work and byte progress of one sync. The pending list is created empty by the
 * constructor, the update and delete lists stay null until set, and callers write both byte
 * counts.
 */
package alretor.gsanywhere.client.sync;

import java.util.ArrayList;
import java.util.List;

public class SyncPlan {
	private List pendingItems = null;	
	
	private long bytesTotal = 0;
	private long bytesDone = 0;

	private List updates = null;
	private List deletes = null;
	
	public SyncPlan() {
		super();
		this.pendingItems = new ArrayList();
	}
	
	public List getPendingItems() {
		return pendingItems;
	}
	
	public void setUpdates(List updatesList) {
		this.updates = updatesList;
	}	
	
	public void setBytesTotal(long bytes) {
		this.bytesTotal = bytes;
	}
	
	public long getBytesTotal() {
		return bytesTotal;
	}
	
	public void setDeletes(List deletesList) {
		this.deletes = deletesList;		
	}

	public void setBytesDone(long bytes) {
		this.bytesDone = bytes;
	}
	
	public long getBytesDone() {
		return this.bytesDone;
	}

	public List getUpdates() {
		return updates;
	}

	public List getDeletes() {
		return deletes;
	}	
	
}
