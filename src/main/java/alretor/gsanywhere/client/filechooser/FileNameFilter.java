package alretor.gsanywhere.client.filechooser;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/** 
 * 
 * Generic file name filter.
 * 
 */
@SuppressWarnings("rawtypes")
public class FileNameFilter{
	/** List separator */
	public static String SEPARATOR = ",";
	
	/**
	 * In MODE_EXCLUDE, accepts starts by rejecting every TYPE_FILE item. Folders and other types
	 * are not affected by the mode.
	 */
	public final static int MODE_INCLUDE = 0;
	public final static int MODE_EXCLUDE = 1;
	
	/** Filter mode */
	private int mode = MODE_INCLUDE;
	
	/** List of include spec patterns */
	private ArrayList includePatterns = null;
	
	/** List of exclude spec patterns */
	private ArrayList excludePatterns = null;

	/** Include spec */
	private String includeSpec = null;
	
	/** Exclude spec */
	private String excludeSpec = null;

	/** Use file name */
	private boolean useName = false;
	
	/**
	 * Gets the filter mode.
	 * 
	 * @return int
	 */
	public int getMode(){
		return this.mode;
	}
	
	/**
	 * Sets the filter mode.
	 * 
	 * @param mode
	 */
	public void setMode(int mode){
		this.mode = mode;
	}
	
	/**
	 * Sets the include spec.
	 * 
	 * @param includeSpec
	 */
	public void setIncludeSpec(String includeSpec){
		this.includeSpec = includeSpec;
		parseIncludeList();
	}
	
	/**
	 * Tests matches pattern.
	 * 
	 * @param list
	 * @param fileName
	 * @return boolean
	 */
	boolean matchesPattern(List list, String fileName){
		// A null pattern list counts as a match.
		boolean ret = true;
		if (list != null){
			ret = false;
			for (int i = 0; i < list.size(); i++){
				String pattern = (String)list.get(i);
				// Get file name and extension
				String fname = "";
				String fext = "";
				// A pattern is split at its last dot. A pattern with no dot leaves both parts
				// empty, so only the exact-match test below can succeed.
				int pidx = pattern.lastIndexOf(".");
				if (pidx != -1){
					fname = pattern.substring(0, pidx);
					fext = pattern.substring(pidx + 1, pattern.length());
				}
				// Split patterns as well for better matching
				String fn = "";
				String fe = "";
				int pos = 0;
				// If the pattern has an empty name part, the file name is split at its first dot.
				// For example, ".*" matches ".hidden" because the name part is "" on both sides.
				// Otherwise the split is at the last dot, so "*.gz" matches "a.tar.gz".
				if (fname.length() == 0){
					pos = fileName.indexOf(".");
				}
				else{
					pos = fileName.lastIndexOf(".");
				}
				if (pos != -1){
					fn = fileName.substring(0, pos);
					fe = fileName.substring(pos + 1, fileName.length());
				}
				else{
					fn = fileName;
				}
				// Wildcard name, matching extension ?
				if (fname.equals("*") && fext.equalsIgnoreCase(fe)){
					ret = true;
					break;
				}
				// Wildcard extension, matching name ?
				else if (fext.equals("*") && fname.equalsIgnoreCase(fn)){
					ret = true;
					break;
				}
				// Looking for exact match
				else if (pattern.equalsIgnoreCase(fileName)){
					ret = true;
					break;
				}
			}
		}
		return ret;
	}

	boolean passesExcludeFilter(FileItem item){
		boolean ret = true;
		// Only TYPE_FILE items are tested against exclude patterns. All other types pass.
		if (item.getType() == FileItem.TYPE_FILE){
			if (useName){
				ret = passesExcludeName(item.getName());	
			}
			else{
				ret = passesExcludeName(item.getLabel());
			}
		}
		return ret;
	}
	
	/**
	 * Gets the include spec
	 * 
	 * @return String
	 */
	public String getIncludeSpec(){
		return this.includeSpec;
	}
	
	/**
	 * Sets the exclude spec.
	 * 
	 * @param excludeSpec
	 */
	public void setExcludeSpec(String excludeSpec){
		this.excludeSpec = excludeSpec;
		parseExcludeList();
	}
	
	/**
	 * Files and folders are tested against include patterns. Every other type never matches.
	 */
	boolean matchesIncludeItem(FileItem item){
		boolean ret = true;
		if (item.getType() == FileItem.TYPE_FILE){
			if (useName){
				ret = matchesIncludeName(item.getName());	
			}
			else{
				ret = matchesIncludeName(item.getLabel());
			}
		}
		else if (item.getType() == FileItem.TYPE_FOLDER){
			if (useName){
				ret = matchesIncludeName(item.getName());	
			}
			else{
				ret = matchesIncludeName(item.getLabel());
			}
		}
		else{
			ret = false;
		}
		return ret;
	}
	
	/**
	 * Gets the exclude spec.
	 * 
	 * @return String
	 */
	public String getExcludeSpec(){
		return this.excludeSpec;
	}
	
	boolean matchesIncludeName(String fileName){
		boolean ret = false;
		// With no include patterns nothing matches, so accepts does not reject on the include
		// spec.
		if (includePatterns == null){
			ret = false;
		}
		else{
			ret = matchesPattern(includePatterns, fileName);
		}
		return ret;
	}
	
	/**
	 * Tests is the file item is accepted.
	 * 
	 * @param item
	 */
	public boolean accepts(FileItem item){
		// Mode filter
		boolean ret = mode != MODE_EXCLUDE || item.getType() != FileItem.TYPE_FILE;
		// Reject files not matching the exclude spec patterns
		if (excludeSpec != null && !passesExcludeFilter(item)){
			ret = false;
		}
		// Reject items matching the include spec patterns
		if (includeSpec != null && matchesIncludeItem(item)){
			ret = false;
		}
		return ret;
	}
	
	/**
	 * Parses the include list.
	 */
	protected void parseIncludeList(){
		// Re-parsing resets useName, so items are matched by their label.
		useName = false;
		if (includeSpec != null){
			includePatterns = new ArrayList();
			// StringTokenizer drops empty tokens between repeated commas, and each token is
			// trimmed. "*.jpg, *.png" gives the two patterns "*.jpg" and "*.png". A null spec
			// clears the list.
			StringTokenizer st = new StringTokenizer(includeSpec, SEPARATOR);
			while (st.hasMoreElements()){
				String elem = (String)st.nextElement();
				elem = elem.trim();
				includePatterns.add(elem);
			}
		}
		else{
			includePatterns = null;
		}
	}

	/**
	 * This returns true when the name matches an exclude pattern, or when there are no exclude
	 * patterns.
	 */
	boolean passesExcludeName(String fileName){
		boolean ret = true;
		if (excludePatterns == null){
			ret = true;
		}
		else{
			ret = matchesPattern(excludePatterns, fileName);	
		}
		return ret;
	}
	
	protected void parseExcludeList(){
		useName = false;
		if (excludeSpec != null){
			excludePatterns = new ArrayList();
			StringTokenizer st = new StringTokenizer(excludeSpec, SEPARATOR);
			while (st.hasMoreElements()){
				String elem = (String)st.nextElement();
				elem = elem.trim();
				excludePatterns.add(elem);
			}
		}
		else{
			excludePatterns = null;
		}
	}

}
