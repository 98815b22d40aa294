package alretor.gsanywhere.client.filechooser.local;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import alretor.gsanywhere.client.filechooser.FileItem;

/**
 * Implementation for local file item.
 */
public class FileItemImpl implements FileItem{
	
	// File object
	private File file = null;
	// Constructor data
	private String path = null;
	private String name = null;
	private long lastModified = -1;
	private long size = -1;
	private String mimeType = null;
	private long accessTime = -1;
	private long modifiedTime = -1;
	private int type = -1;
	private int permissionsCode = -1;
	private int level = -1;
	private int iconId = -1;
	private Bitmap thumbnail = null;
	private boolean hidden = false;
	private String description = null;
	private boolean selected = false;
	private Object tag;
	private String link;
	private long rank = -1;
	private long extra;
	
	/**
	 * Constructor based on file object
	 * @param f File object
	 */
	public FileItemImpl(File f){
		// An item built on a File reads name, label, date, size, type and hidden state from the
		// file on every call. The data fields keep their defaults.
		super();
		this.file = f;
	}		
	
	/**
	 * Constructor based on file item data
	 * @param path File path
	 * @param name File name
	 * @param lastModified Last modified time
	 * @param size File size
	 * @param type File type
	 */
	public FileItemImpl(String path,String name,long lastModified,long size,int type){
		// Delegates with iconId -1, hidden false and no description.
		this(path,name,lastModified,size,type,-1,false,null);
	}
	
	/**
	 * Constructor based on file item data
	 * @param path File path
	 * @param name File name
	 * @param lastModified Last modified time
	 * @param size File size
	 * @param type File type
	 * @param iconId Icon id
	 * @param hidden Hidden flag
	 * @param description Description
	 */
	public FileItemImpl(String path,String name,long lastModified,long size,int type,int iconId,boolean hidden,String description){
		this.path = path;
		this.name = name;
		this.lastModified = lastModified;
		this.size = size;
		this.type = type;
		this.iconId = iconId;
		this.hidden = hidden;
		this.description = description;
		
		// Reset to the same defaults as their declarations. These values are returned by
		// getParentPath, getDuration, getOffset, getChildCount and getLevel.
		this.link = null;
		this.rank = -1;
		this.extra = 0;
		this.permissionsCode = -1;
		this.level = -1;
	}
	
	/**
	 * Compare item with current object
	 * @return 0 if items are equals, -1 otherwise
	 */
	public int compareItem(FileItem item){
		// Returns 0 only when both names are non-null and equal and the types match. Anything
		// else, including null, gives -1, so this defines equality, not an ordering.
		int compare = -1;
		if(item!=null && item instanceof FileItem){
			String name2 = ((FileItem)item).getName();
			String name1 = getName();
			if(name2!=null && name1!=null && (((FileItem)item).getType()==getType()) && name2.equals(name1)){
				compare = 0;
			}
		}
		return compare;
	}
	
	public Object getItemValue(){
		return this.tag;
	}	
	
	public void setSelected(boolean selected){
		// Only folders (1) and files (0) can be selected
		if(getType()==1 || getType()==0){
			this.selected = selected;
		}
	}
	
	public void setMode(int access) {
		this.permissionsCode = access;
	}	
    
    public boolean matchesType(int shortcutType, int accessType){
    	boolean res = false;
    	// With a File, accessType 0 checks read access and 1 checks write access. Any other value,
    	// or no File at all, leaves the result false.
    	if(this.file!=null){
			// 0: read access, 1: write access
			if(accessType==0){
				res = this.file.canRead();
			}
			else if(accessType==1){
				res = this.file.canWrite();
			}
    	}
    	// isEditable returns the hidden flag passed to the constructor, and when it is set the
    	// result is always true.
    	if(isEditable()){
    		res = true;
    	}
    	return res;        	
    }
    
    public String getLabel(){
    	return this.file!=null?file.getName():this.name;
    }

    public void setLevel(int level){
       	this.level = level;	
    }
 
    public String getName() {
    	return this.file!=null?file.getAbsolutePath():this.path;
    }

    public int compareTo(Object o){
    	return compareItem((FileItem)o);
    }

    public long getDate(){
    	return this.file!=null?file.lastModified():this.lastModified;
    }

    public long getSize(){
    	return this.file!=null?file.length():this.size;
    }

    /**
     * Returns the value set by setDisplayName.
     */
    public String getDescription(){
    	return this.mimeType;
    }
    
    public long getAccessed(){
    	return this.accessTime;
    }

    public long getModified(){
    	return this.modifiedTime;
    }
                    
    public int getType(){
    	int res = -1;
    	// A File that is neither a directory nor a regular file, for example one that does not
    	// exist, gives -1.
    	if(file!=null){
			// 1: folder, 0: file
			if(file.isDirectory()){
				res = 1;
			}
    		else if(file.isFile()){
				res = 0;
			}
    	}
    	else{
    		res = this.type;
    	}
    	return res;
    }
    
    /**
     * Returns the value set by setMode, -1 by default.
     */
    public int getChildCount(){
    	return this.permissionsCode;
    }
    
    /**
     * Returns the value set by setLevel, -1 by default.
     */
    public int getLevel(){
    	return this.level;
    }

    public String getPath(){
    	return this.description;
    }
    
    public boolean isHidden(){
    	return this.file!=null?file.isHidden():false;
    }

    public boolean isReadable(){
    	return this.file!=null?file.canRead():false;
    }
    
    public boolean exists(){
    	return this.file!=null?file.exists():true;
    }

    public Bitmap getThumbnail(){
    	return this.thumbnail;
    }
    
    public int getIconResId(){
    	return this.iconId;
    }
    
    public boolean isEditable(){
    	return this.hidden;
    }
    
    public boolean isSystem(){
    	return false;
    }
    
    public String getMimeType() {
    	return null;
    }    

    public void setAccessTime(long accessTime){
    	this.accessTime = accessTime;
    }
    
    public void setThumbnail(Bitmap thumbnail){
    	this.thumbnail = thumbnail;
    }
    
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getExtension(){
    	return null;
    }
    
	public void setMimeType(String mimeType){
		this.description = mimeType;
	}

	public void setDisplayName(String description){
		this.mimeType = description;
	}

	public void setModifiedTime(long modifiedTime){
		this.modifiedTime = modifiedTime;
	}
	
	public void setIconId(int iconId) {
		this.iconId = iconId;
	}
	
    public String getParentPath(){
    	return this.link;
    }

    public long getDuration(){
    	return this.rank;
    }

    public long getOffset(){
    	return this.extra;
    }
    
    public boolean isSelectable(){
    	return this.selected;
    }
    
    public String getUri(){
    	String res = getName();
    	if(!isEditable()){
    		if(this.file!=null){
    			res = Uri.fromFile(this.file).toString();
    		}
    		else{
    			res = Uri.fromFile(new File(res)).toString();
    		}
    	}
    	return res;
    }
	
	public void setRank(long rank){
		this.rank = rank;
	}
	
	public void setLink(String link){
		this.link = link;
	}
	
	public void setExtra(long extra){
		this.extra = extra;
	}
}
