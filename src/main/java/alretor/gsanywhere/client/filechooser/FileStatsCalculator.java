package alretor.gsanywhere.client.filechooser;

import java.util.List;

/**
 * 
 * File statistics calculator.
 * 
 */
public class FileStatsCalculator{
	/** File system instance */
	private FileSystem fileSystem = null;
	
	/** File item reference */
	private FileItem item = null;
	
	/** Item counter */
	private long entryCount = 0;
	
	/** Number of files */
	private long fileCount = 0;
	
	/** Number of folders */
	private long folderCount = 0;
	
	/** Total file size */
	private long totalSize = 0;
	
	/** Maximum file size */
	private long maxSize = 0;
	
	/** Private accumulator function */
	private void accumulate(FileItem item){
		// Every folder, including the starting one, counts as both an entry and a folder. A folder
		// with files of 10 and 30 bytes and one empty subfolder gives entries 4, files 2, folders
		// 2, total 40, max 30.
		if (item.getType() == FileItem.TYPE_FOLDER){
			this.entryCount ++;
			this.folderCount ++;
			List children = fileSystem.listChildren(item);
			if (children != null && children.size() > 0){
				for (int i = 0; i < children.size(); i++){
					FileItem child = (FileItem)children.get(i);
					if (child.getType() == FileItem.TYPE_FOLDER){
						accumulate(child);
					}
					else{
						this.entryCount ++;
						this.fileCount ++;
						this.totalSize += child.getSize();
						// maxSize starts at 0 and ties replace it, so zero-length files keep it at
						// 0.
						if (child.getSize() >= this.maxSize){
							this.maxSize = child.getSize();
						}
					}
				}
			}
		}
		else{
			// A starting item that is not a folder, of any other type, counts as one file.
			this.entryCount ++;
			this.fileCount ++;
			this.totalSize += item.getSize();
			if (item.getSize() >= this.maxSize){
				this.maxSize = item.getSize();
			}
		}
	}
	
	/**
	 * Creates a file statistics calculator.
	 * 
	 * @param fileSystem
	 */
	public FileStatsCalculator(FileSystem fileSystem){
		this.fileSystem = fileSystem;
	}
	
	/**
	 * Gets the entry count.
	 * 
	 * @return long
	 */
	public long getEntryCount(){
		return this.entryCount;
	}
	
	/**
	 * Calculates the folder size.
	 * 
	 * @param item
	 */
	public void calculate(FileItem item){
		// All totals are reset, so one calculator can be reused for several items.
		this.entryCount = 0;
		this.fileCount = 0;
		this.folderCount = 0;
		this.totalSize = 0;
		this.maxSize = 0;
		this.item = item;
		accumulate(item);
	}
	
	/**
	 * Gets the file count.
	 * 
	 * @return long
	 */
	public long getFileCount(){
		return this.fileCount;
	}
	
	/**
	 * Gets the folder count.
	 * 
	 * @return long
	 */
	public long getFolderCount(){
		return this.folderCount;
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
	 * Gets the maximum file size.
	 * 
	 * @return long
	 */
	public long getMaxSize(){
		return this.maxSize;
	}
	
	/**
	 * Gets the file item.
	 * 
	 * @return FileItem
	 */
	public FileItem getItem(){
		return this.item;
	}
}
