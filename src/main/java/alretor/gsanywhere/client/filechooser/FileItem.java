package alretor.gsanywhere.client.filechooser;

import android.graphics.Bitmap;

/**
 * 
 * File item interface.
 * 
 */
@SuppressWarnings("rawtypes")
public interface FileItem extends Comparable{
	/** Unkown node */
	public final static int TYPE_UNKNOWN = -1;
	
	/** File node */
	public final static int TYPE_FILE = 0;
	
	/** Folder node */
	public final static int TYPE_FOLDER = 1;
	
	/** Link node */
	public final static int TYPE_LINK = 2;
	
	/** Root node */
	public final static int TYPE_ROOT = 3;
	
	/** Idle status */
	public final static int STATE_IDLE = 0;
	
	/** Running status */
	public final static int STATE_RUNNING = 1;
	
	/** Done status */
	public final static int STATE_DONE = 2;
	
	/** Not loaded */
	public final static int LOAD_NONE = 0;
	
	/** Partially loaded */
	public final static int LOAD_PARTIAL = 1;
	
	/** Full loaded */
	public final static int LOAD_FULL = 2;
	
	/** Order unset */
	public final static int ORDER_UNSET = -1;
	
	/** First order */
	public final static int ORDER_FIRST = 0;
	
	/** Second order */
	public final static int ORDER_SECOND = 1;
	
	/** Third order */
	public final static int ORDER_THIRD = 2;
	
	/** Fourth order */
	public final static int ORDER_FOURTH = 3;
	
	/** Unset mode */
	public final static int CHECK_UNSET = -1;
	
	/** No selection mode */
	public final static int CHECK_NO = 0;
	
	/** Full selection mode */
	public final static int CHECK_YES = 1;
	
	/** Partial selection mode */
	public final static int CHECK_PARTIAL = 2;
	
	/** All selection mode */
	public final static int CHECK_ALL = 3;
	
	/**
	 * Gets the back end item.
	 * 
	 * @return Object
	 */
	public Object getItemValue();
	
	/**
	 * Gets the parent path.
	 * 
	 * @return String
	 */
	public String getParentPath();
	
	/**
	 * Gets flag: item can be selected?
	 * 
	 * @return boolean
	 */
	public boolean isSelectable();
	
	/**
	 * Sets the selected flag.
	 * 
	 * @param flag
	 */
	public void setSelected(boolean flag);
	
	/**
	 * Gets the path
	 * 
	 * @return String
	 */
	public String getPath();
	
	/**
	 * Gets the item type.
	 * 
	 * @return int
	 */
	public int getType();
	
	/**
	 * Gets the level.
	 * 
	 * @return int
	 */
	public int getLevel();
	
	/**
	 * Gets the extension
	 * 
	 * @return String
	 */
	public String getExtension();
	
	/**
	 * Gets the file name
	 * 
	 * @return String
	 */
	public String getName();
	
	/**
	 * Gets the size.
	 * 
	 * @return long
	 */
	public long getSize();
	
	/**
	 * Gets the date.
	 * 
	 * @return long
	 */
	public long getDate();
	
	/**
	 * Gets the description
	 * 
	 * @return String
	 */
	public String getDescription();
	
	/**
	 * Gets the offset.
	 * 
	 * @return long
	 */
	public long getOffset();
	
	/**
	 * Gets the URI
	 * 
	 * @return String
	 */
	public String getUri();
	
	/**
	 * Gets the last access date
	 * 
	 * @return long
	 */
	public long getAccessed();
	
	/**
	 * Gets the last modified date
	 * 
	 * @return long
	 */
	public long getModified();
	
	/**
	 * Gets the duration
	 * 
	 * @return long
	 */
	public long getDuration();
	
	/**
	 * Gets the mime type
	 * 
	 * @return String
	 */
	public String getMimeType();
	
	/**
	 * Gets the child count
	 * 
	 * @return int
	 */
	public int getChildCount();
	
	/**
	 * Gets a label
	 * 
	 * @return String
	 */
	public String getLabel();
	
	/**
	 * Gets the thumbnail
	 * 
	 * @return Bitmap
	 */
	public Bitmap getThumbnail();
	
	/**
	 * Gets the icon resource
	 * 
	 * @return int
	 */
	public int getIconResId();
	
	/**
	 * Gets flag: item is editable?
	 * 
	 * @return boolean
	 */
	public boolean isEditable();
	
	/**
	 * Gets flag: item is hidden?
	 * 
	 * @return boolean
	 */
	public boolean isHidden();
	
	/**
	 * Gets flag: item is readable?
	 * 
	 * @return boolean
	 */
	public boolean isReadable();
	
	/**
	 * Gets flag: item exists?
	 * 
	 * @return boolean
	 */
	public boolean exists();
	
	/**
	 * Gets flag: item is a system file?
	 * 
	 * @return boolean
	 */
	public boolean isSystem();
	
	/**
	 * Sets the loading mode.
	 * 
	 * @param mode
	 */
	public void setMode(int mode);
	
	/**
	 * Gets flag: type matches?
	 * 
	 * @param type
	 * @param loadingMode
	 * @return boolean
	 */
	public boolean matchesType(int type, int loadingMode);

	/**
	 * Sets the level.
	 * 
	 * @param level
	 */
	public void setLevel(int level);

}
