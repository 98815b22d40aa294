/*
 * Decides whether a file item passes comma-separated include and exclude name patterns, size
 * bounds and a hidden-item rule. The constructor splits both pattern strings into lists. accepts
 * then requires that the item hit no exclude, hit an include, fit the size bounds and pass
 * checkHidden. Items of type 1 bypass all checks, and only type-0 items are name-matched, by label
 * or, when usePath is set, by name.
 */
package alretor.gsanywhere.client.core;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import alretor.gsanywhere.client.filechooser.FileItem;

/**
 * Provides file filtering capability. 
 *
 */
public class FileFilter {
    /**
     * Used as a StringTokenizer delimiter set, so each character in it splits patterns and empty
     * entries vanish: "*.tmp,,a.txt" gives two patterns.
     */
    public static String SEPARATOR = ",";	
    /**
     * A null include list accepts every name and a null exclude list rejects none; an empty
     * include list set through setIncludeList rejects every type-0 item.
     */
    private ArrayList includeList = null;
    private ArrayList excludeList = null;
    private String includePatterns = null;
    private String excludePatterns = null;
    /**
     * A bound of zero or less is ignored by checkMaxSize and checkMinSize.
     */
    private long maxSize = -1;
    private long minSize = -1;
    /**
     * Read only by checkHidden; when false, hidden items are rejected.
     */
    private boolean acceptFolders = true;
    private String name = null;
    /**
     * Both parse methods reset this to false, so setUsePath must be called after any parsing.
     */
    private boolean usePath = false;
    
    public FileFilter(String includePatterns, long maxSize, 
    		String acceptDirectories){
    	this(null, includePatterns, maxSize, acceptDirectories);
    }    
    
    public FileFilter(String excludePatterns, String includePatterns, long maxSize, 
    		String acceptDirectories){
    	this(excludePatterns, includePatterns, maxSize, -1, acceptDirectories);
    }     
    
    /**
     * A null acceptDirectories, or one equal to "accept" in any case such as "ACCEPT", keeps
     * hidden items; any other text, like "reject", rejects them.
     */
    public FileFilter(String excludePatterns, String includePatterns, long maxSize, long minSize, 
    		String acceptDirectories){
    	this.includePatterns = includePatterns;
    	this.excludePatterns = excludePatterns;
    	this.maxSize = maxSize;
    	this.minSize = minSize;
    	parseExcludes();
    	parseIncludes();    	
    	if(acceptDirectories == null 
    	|| acceptDirectories.equalsIgnoreCase("accept")){
    		acceptFolders = true;
    	}else{
    		acceptFolders = false;
    	}
    }    

	public void parseExcludes(){
		usePath = false;
    	if(excludePatterns != null){
        	excludeList = new ArrayList();
    		StringTokenizer st = new StringTokenizer(excludePatterns, SEPARATOR);
    		while(st.hasMoreElements()){
    			String expr = (String) st.nextElement();
    			excludeList.add(expr);
    		}
    	}else{
    		excludeList = null;
    	}
    }
    
    
    /**
     * Replaces the list without touching includePatterns, so getName still reports the old text
     * and a later parseIncludes discards this list.
     */
    public void setIncludeList(ArrayList includeList) {
		this.includeList = includeList;
	}

	public void setUsePath(boolean usePath) {
		this.usePath = usePath;
	}

    boolean matchesExclude(String fileName){
    	if(excludeList == null)
    		return false;
    	else
    		return matches(excludeList, fileName);
     }
     
     /**
      * Each pattern and the name are split at their last dot, and the loop stops at the first hit.
      * For example, "*.JPG" matches "photo.jpg" and "readme.*" matches "README.txt", ignoring
      * case. A pattern without a dot, a bare "*" included, has empty parts, so only the exact
      * comparison applies. "*.tar.gz" splits into "*.tar" and "gz", so it matches only a file
      * literally named that.
      */
     boolean matches(List expressionList, String fileName){
    	if(expressionList == null)
    		return true;
    	
    	boolean matches = false;
        for(int index = 0; index < expressionList.size(); index++) {
            String aValue = (String) expressionList.get(index);
            // Compare name and extension separately to support "*.ext" and "name.*"
    		String aValueName = "";
    		String aValueExt = "";
    		int aValueSeparator = aValue.lastIndexOf(".");
    		if(aValueSeparator != -1){
    			aValueName = aValue.substring(0, aValueSeparator);
    			aValueExt = aValue.substring(aValueSeparator + 1, aValue.length());
    		}
    		String fileNameName = "";
    		String fileNameExt = "";
    		int fileNameSeparator = fileName.lastIndexOf(".");
    		if(fileNameSeparator != -1){
    			fileNameName = fileName.substring(0, fileNameSeparator);
    			fileNameExt = fileName.substring(fileNameSeparator + 1, fileName.length());
    		}    		
    		
            if(!matches && aValueName.equals("*") 			
    				&& aValueExt.equalsIgnoreCase(fileNameExt)){
                matches = true;
                break;
            }    		
    		
            if(!matches && aValueExt.equals("*") 			
    				&& aValueName.equalsIgnoreCase(fileNameName)){
                matches = true;
                break;
            }            
            if(!matches && aValue.equalsIgnoreCase(fileName)){
                matches = true;
                break;
            }

        }  
        return matches;
     }
     
 	public boolean accepts(FileItem item){
		// Items of type 1 bypass the filters
		if(item.getType() == 1){
			return true;
		}
    	// Short-circuit order: the exclude check runs first, so an excluded item is rejected
    	// before the include, size or hidden checks run.
    	boolean result = !checkExcludes(item) && checkIncludes(item) && checkMaxSize(item) && checkMinSize(item) && checkHidden(item);
    	return result;
    }    
    
     
     public void parseIncludes(){
    	 usePath = false;
     	if(includePatterns != null){
         	includeList = new ArrayList();
     		StringTokenizer st = new StringTokenizer(includePatterns, SEPARATOR);
     		while(st.hasMoreElements()){
     			String expr = (String) st.nextElement();
     			includeList.add(expr);
     		}
     	}else{
     		includeList = null;
     	}
     }  
     
 	public void setExcludeList(ArrayList excludeList) {
		this.excludeList = excludeList;
	}
 	
 	boolean matchesInclude(String fileName){
 		if(includeList == null)
 			return true;
 		else
 			return matches(includeList, fileName);
 	}
 	
 	/**
 	 * Inclusive bound: with maxSize 1024, a 1024-byte item passes and a 1025-byte item fails.
 	 */
 	boolean checkMaxSize(FileItem item){
 		return (maxSize <= 0 || (item.getSize() <= maxSize)); 
 	}    
 	
 	/**
 	 * Falls back from the explicit name to the include pattern text, then to the exclude text,
 	 * else null.
 	 */
 	public String getName(){
 		if(name != null){
 			return name;
 		}else if(includePatterns != null){
 			return includePatterns;
 		}else if(excludePatterns != null){
 			return excludePatterns;
 		}else{
 			return null;
 		}
 	}	
 	
 	public void setName(String name) {
 		this.name = name;
 	}	

	boolean checkMinSize(FileItem item){
		return (minSize <= 0 || (item.getSize() >= minSize)); 
	}    
	
	public List getIncludeList() {
		return this.includeList;
	}
	
	boolean checkHidden(FileItem item){
		return (acceptFolders || !item.isHidden()); 
	}  	

	public List getExcludeList() {
	return this.excludeList;
	}

	boolean checkIncludes(FileItem item){
		// Only items of type 0 are matched against include filters
		if(item.getType() != 0){
			return true;
		}else{
			return matchesInclude(usePath ? item.getName() : item.getLabel());
		}
	}
	
	public boolean isUsePath() {
		return usePath;
	}	

	boolean checkExcludes(FileItem item){
		// Only items of type 0 are matched against exclude filters
		if(item.getType() != 0){
			return false;
		}else{
			return matchesExclude(usePath ? item.getName() : item.getLabel());
		}
	} 	
}
