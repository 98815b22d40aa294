package alretor.gsanywhere.client.filechooser;

import java.util.List;

/**
 * 
 * Folder size counter.
 * 
 */
class FolderSizeCounter{
	/** File item reference */
	private FileItem item = null;
	
	/** Item counter */
	private long count = 0;
	
	/** Save count */
	private long savedCount = 0;
	
	/** Total file size */
	private long totalSize = 0;
	
	/**
	 * Used only to reach the adapter's file system for listing children.
	 */
	final ListFileAdapter adapter;
	
	/** Private accumulator function */
	private void accumulate(FileItem item){
		if (item.getType() == FileItem.TYPE_FOLDER){
			// Folders add nothing themselves. Only non-folder descendants are counted and sized.
			// If children is null, the folder adds nothing.
			List children = adapter.fileSystem.listChildren(item);
			if (children != null){
				for (int i = 0; i < children.size(); i++){
					FileItem child = (FileItem)children.get(i);
					if (item.getType() == FileItem.TYPE_FOLDER){
						accumulate(child);
					}
					else{
						this.count ++;
						this.totalSize += child.getSize();
					}
				}
			}
		}
		else{
			// A non-folder counts as one entry and adds its size.
			this.count ++;
			this.totalSize += item.getSize();
		}
	}
	
	/**
	 * Creates a folder size counter.
	 */
	FolderSizeCounter(ListFileAdapter adapter){
		this.adapter = adapter;
		this.item = null;
		this.count = 0;
		this.savedCount = 0;
		this.totalSize = 0;
	}
	
	/**
	 * Gets the count.
	 * 
	 * @return long
	 */
	public long getCount(){
		return this.count;
	}
	
	/**
	 * Calculates the folder size.
	 * 
	 * @param item
	 */
	public void calculate(FileItem item){
		this.count = 0;
		this.totalSize = 0;
		this.item = item;
		accumulate(item);
		// This snapshot lets reset() undo any removeItem decrements since the last calculate.
		this.savedCount = this.count;
	}
	
	/**
	 * Gets the total size.
	 * 
	 * @return long
	 */
	public long getTotalSize(){
		return this.totalSize;
	}
	
	/**
	 * Removes an item.
	 * 
	 * @param item
	 */
	public void removeItem(FileItem item){
		// Only the counter changes. The item argument and the total size are left as they are.
		this.count --;
	}
	
	/**
	 * Gets the item.
	 * 
	 * @return FileItem
	 */
	public FileItem getItem(){
		return this.item;
	}
	
	/**
	 * Reset.
	 */
	public void reset(){
		this.count = savedCount;
	}
}
