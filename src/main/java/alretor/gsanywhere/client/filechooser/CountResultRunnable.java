package alretor.gsanywhere.client.filechooser;

class CountResultRunnable implements Runnable{
        	
	/**
	 * Count items thread.
	 */
	final CountItemsThread thread;

	/**
	 * Number of items.
	 */
	final int fileCnt;
	
	/**
	 * Number of extra items (folders).
	 */
	final int folderCnt;
	
	/**
	 * Create runnable.
	 * @param thread CountItemsThread
	 * @param fileCnt Number of items.
     * @param folderCnt Number of folders.
	 */
	CountResultRunnable(CountItemsThread thread, int fileCnt, int folderCnt){
		super();
		this.thread = thread;
		this.fileCnt = fileCnt;
		this.folderCnt = folderCnt;
	}
	
	public void run(){
		// Runs on the activity handler's thread; confirmDelete only uses the sum of the two
		// counts.
		thread.menu.confirmDelete(this.thread.items, this.fileCnt, this.folderCnt);
	}
}
