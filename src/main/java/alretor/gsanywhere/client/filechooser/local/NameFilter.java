package alretor.gsanywhere.client.filechooser.local;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import alretor.gsanywhere.client.filechooser.FileItem;

/**
 * A FileFilter implementation for names.
 */
public class NameFilter implements java.io.FileFilter{
	
	private boolean foldersAccepted = true;
	private Pattern includePattern = null;
	private Pattern excludePattern = null;
	private String filterName = null;
	private List excludedNames = null;
	
	/**
	 * Constructor
	 */
	public NameFilter(){
		super();
	}
		
	/**
	 * Turns a wildcard into an anchored regex. '*' becomes (.*), '?' becomes (.), '.' is escaped,
	 * and every other character is copied as is. A pattern with no wildcard is wrapped in '*', so
	 * "log" becomes "^(.*)log(.*)$" and matches any name containing it.
	 */
	private String wildcardToRegex(String regex){
		String res = regex;
		if(res.indexOf("*")==-1 && res.indexOf("?")==-1){
			res = "*"+res+"*";
		}
		String pattern = "";
		for(int i=0;i<res.length();i++){
			char a = res.charAt(i);
			switch (a){  
				case '*' : pattern += "(.*)";break;  
				case '?' : pattern += "(.)";break;  
				case '.' : pattern += "\\.";break;  
				default  : pattern += a;break;  
			}
		}
		res = "^" + pattern + "$";
		return res;
	}
	
	/**
	 * Get include pattern (wildcard).
	 * @return Include pattern
	 */
	public String getIncludePattern(){
		// Returns the converted regex, not the wildcard that was passed to the setter.
		return this.includePattern!=null?this.includePattern.pattern():null;
	}
	
	/**
	 * Set include pattern (wildcard).
	 * @param pattern Include pattern
	 */
	public void setIncludePattern(String pattern){
		// A null pattern leaves the previous pattern in place. Matching ignores case.
		if(pattern!=null){
			this.includePattern = Pattern.compile(wildcardToRegex(pattern),Pattern.CASE_INSENSITIVE);
		}		
	}
	
	/**
	 * Set list of excluded names.
	 * @param excludedNames List of excluded names.
	 */
	public void setExcludedNames(List excludedNames){
		this.excludedNames = excludedNames;
	}
	 
	/**
     * Sets flag to indicate folder must be listed or not.
     * @param listFolders True to list folders
     */	
	public void setFoldersAccepted(boolean listFolders){
		this.foldersAccepted = listFolders;	
	}
	
	/**
	 * Check if FileItem is accepted or not.
	 * @param f File item to check
	 * @return True if item is accepted, false otherwise.
	 */
	public boolean acceptItem(FileItem f){
		// Checks run in this order: folders are accepted first when allowed, then names on the
		// excluded list are rejected (ignoring case), then the patterns are applied. A null item
		// is rejected.
		if(f!=null){
			// Type 1 is a folder
			if(this.foldersAccepted && (f.getType()==1)){ 
				// Always accept folders
				return true;
			}
			if(excludedNames!=null && excludedNames.size()>0){
				Iterator it = excludedNames.iterator();
				while (it.hasNext()) {
					String excludedName = (String)it.next();
					if(excludedName.equalsIgnoreCase(f.getLabel())){
						// Name excluded
						return false;
					}
				}
			}
			boolean pass = false;
			if (excludePattern == null || !excludePattern.matcher(f.getLabel()).find()) {
				if (includePattern == null || (includePattern.matcher(f.getLabel()).find())) {
					pass = true;
				}
			}
			return pass;
		}
		return false;			
	}	
	
    /**
     * Interface impl for files.
     * @param f File object to test.
     * @return True if file is accepted, false otherwise.
     */
	public boolean accept(File f){
		if(f!=null){
			if(this.foldersAccepted && f.isDirectory()){ 
				// Always accept folders
				return true;
			}
			if(excludedNames!=null && excludedNames.size()>0){
				Iterator it = excludedNames.iterator();
				while (it.hasNext()) {
					String excludedName = (String)it.next();
					if(excludedName.equalsIgnoreCase(f.getName())){
						// Name excluded
						return false;
					}
				}
			}
			boolean pass = false;
			if (excludePattern == null || !excludePattern.matcher(f.getName()).find()) {
				if (includePattern == null || (includePattern.matcher(f.getName()).find())) {
					pass = true;
				}
			}
			return pass;
		}
		return false;
	}
	
	/**
	 * Get exclude pattern (wildcard).
	 * @return Exclude pattern
	 */
	public String getExcludePattern() {
		// Returns the converted regex, not the wildcard that was passed to the setter.
		return this.excludePattern!=null?this.excludePattern.pattern():null;
	}
	
	/**
	 * Set exclude pattern (wildcard).
	 * @param pattern Exclude pattern
	 */
	public void setExcludePattern(String pattern) {
		if(pattern!=null){
			this.excludePattern = Pattern.compile(wildcardToRegex(pattern),Pattern.CASE_INSENSITIVE);
		}
	}

	/**
	 * Get list of exclude names.
	 * @return List of exclude names.
	 */
	public List getExcludedNames() {
		return excludedNames;
	}

	public void setFilterName(String filterName){
		this.filterName = filterName;
	}
	
	public boolean isFoldersAccepted(){
		return this.foldersAccepted;
	}
	
	public String getFilterName(){
		return this.filterName;
	}
	
}
