/*
 * Decides whether a FileItem takes part in a sync. accepts rejects an item whose full name equals
 * an excluded path, or whose label equals an excluded name. Excluded paths arrive as a ready list
 * through setExcludedPaths, while excluded names arrive as one comma-separated string that
 * parseExcludedNames splits. Either list may stay null, and a null list excludes nothing. The mode
 * and the label are only stored and returned.
 */
package alretor.gsanywhere.client.sync;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import alretor.gsanywhere.client.filechooser.FileItem;

public class FileFilter2 {

	private final static String className = FileFilter2.class.getName();

	public static final int MODE_LOCAL = 0;
	public static final int MODE_REMOTE = 1;
	
	private int mode = MODE_LOCAL;
	
	public static String SEPARATOR = ",";
	
	private List excludedPaths = null;
	private List excludedNames = null;

	private String label = null;

	/**
	 * Both sides lose one trailing slash before an exact, case-sensitive comparison. So an entry
	 * "/home/u/tmp/" matches an item named "/home/u/tmp", but not "/home/u/tmp/sub".
	 */
	private boolean matchesPath(List excludedPaths, FileItem item) {
		boolean matches = false;
		if(excludedPaths != null && excludedPaths.size() > 0 && item != null) {
			Iterator iterPaths = excludedPaths.iterator();
			while(iterPaths.hasNext()){
				String excludedPath = (String)iterPaths.next();
				String current_path = item.getName();
				if(excludedPath.endsWith("/")) {
					excludedPath = excludedPath.substring(0, excludedPath.length()-1);
				}				
				if(current_path.endsWith("/")) {
					current_path = current_path.substring(0, current_path.length()-1);
				}
				if(excludedPath.equals(current_path)) {
					matches = true;
					break;
				}
			}			
		}
		return matches;
	}

	private boolean matchesName(List excludedNames, FileItem item) {
		boolean matches = false;
		// Only items of type 0, the type SyncState puts in its file lists, are checked by label;
		// other types always pass this test.
		if(excludedNames != null && excludedNames.size() > 0 && item != null && item.getType()==0) {
			Iterator iterNames = excludedNames.iterator();
			while(iterNames.hasNext()){
				String expression = (String)iterNames.next();
				if(expression.equals(item.getLabel())) {
					matches = true;
					break;
				}
			}			
		}
		return matches;
	}

	
	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Replaces any earlier list. "*.tmp, Thumbs.db" yields the trimmed entries "*.tmp" and
	 * "Thumbs.db", which are compared literally and not as patterns. A null string makes
	 * StringTokenizer throw.
	 */
	public void parseExcludedNames(String strList) {
		excludedNames = new ArrayList();
		StringTokenizer tokenizer = new StringTokenizer(strList, SEPARATOR);
		while(tokenizer.hasMoreElements()) {
			String str = (String)tokenizer.nextElement();
			excludedNames.add(str.trim());
		}		
	}

	public void setExcludedPaths(List excludedPaths) {
		this.excludedPaths = excludedPaths;
	}

	/**
	 * A null item is accepted, since both matchers return false for it.
	 */
	public boolean accepts(FileItem item) {
		boolean accept = !matchesPath(excludedPaths, item) && !matchesName(excludedNames, item);
		return accept;
	}

	public List getExcludedPaths() {
		return excludedPaths;
	}
	

	public void setLabel(String label) {
		this.label = label;
	}

	public List getExcludedNames() {
		return excludedNames;
	}

	public String getLabel() {
		return label;
	}
}
