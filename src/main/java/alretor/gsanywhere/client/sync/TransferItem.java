package alretor.gsanywhere.client.sync;

/**
 * Per-item sync status: 0 done, 1 interrupted, 2 failed, -1 unknown. It is the number a report
 * keeps as ":[n]" after each path.
 */
public class TransferItem {
	private int status = -1;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
