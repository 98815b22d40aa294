/*
 * Computes paths relative to a sync root and orders FileItems by them, so that a local item and a
 * remote item can be recognised as the same entry. The first compared object is taken relative to
 * the local root and the second relative to the remote root. Arguments must therefore be passed in
 * that order.
 */
package alretor.gsanywhere.client.sync;

import java.util.Comparator;

import alretor.gsanywhere.client.filechooser.FileItem;

public class RelativePathComparator implements Comparator {
		
	private FileItem localFolder = null;
	private FileItem remoteFolder = null;
	
	public RelativePathComparator(FileItem localFolder, FileItem remoteFolder) {		
		this.localFolder = localFolder;
		this.remoteFolder = remoteFolder;
	}
	
	public String stripTrailingSlash(String str) {
		if(str != null && str.endsWith("/")) {
			return str.substring(0, str.length() -1);
		}
		return str;
	}

	/**
	 * full_path must start with root_path, because the root is cut off by length only. Example:
	 * "C:\data\a.txt" under "C:\data" becomes "C:/data/a.txt"; cutting 7 characters leaves
	 * "/a.txt", which becomes "a.txt".
	 */
	public String relativePath(String full_path, String root_path) {
		String relative_path = null;
		if(full_path != null && root_path != null){
			// Normalize separators before cutting off the root
			root_path = root_path.replace('\\', '/');
			full_path = full_path.replace('\\', '/');
			relative_path = full_path.substring(root_path.length(), full_path.length());
			if(relative_path.startsWith("/") && relative_path.length() > 0) {
				relative_path = relative_path.substring(1, relative_path.length());
			}
		}
		return relative_path;
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		// Null or non-FileItem arguments yield 1 and never 0, so they never count as equal.
		int result = 1;
		if(o1 != null && o2 != null) {
			if(o1 instanceof FileItem && o2 instanceof FileItem) {
				FileItem item1 = (FileItem)o1;
				FileItem item2 = (FileItem)o2;
				String p1 = relativePath(item1.getName(), localFolder.getName());
				String p2 = relativePath(item2.getName(), remoteFolder.getName());
				if(item1.getType() == 1){
					p1 = stripTrailingSlash(p1);
				}
				if(item2.getType() == 1){
					p2 = stripTrailingSlash(p2);
				}
				// Case is ignored. A local "Docs/" of type 1, stripped to "Docs", and a remote
				// "docs" give 0.
				result = p2.compareToIgnoreCase(p1); 				
			}
		}
		return result;
	}

}
