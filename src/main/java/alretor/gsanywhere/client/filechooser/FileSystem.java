package alretor.gsanywhere.client.filechooser;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * Backend file system interface.
 * 
 */
@SuppressWarnings("rawtypes")
public interface FileSystem {

	/** Property constant */
	public final static String OPTION_TOPFOLDER = "OPTION_TOPFOLDER";

	/**
	 * Action codes are consecutive ints from 0 to 17, and the number in each name equals its
	 * value. A new code needs a value not already used, since codes compare as plain ints.
	 */
	public final static int ACTION_CODE_0 = 0;

	public final static int ACTION_CODE_1 = 1;

	public final static int ACTION_CODE_2 = 2;

	public final static int ACTION_CODE_3 = 3;

	public final static int ACTION_CODE_4 = 4;

	public final static int ACTION_CODE_5 = 5;

	public final static int ACTION_CODE_6 = 6;

	public final static int ACTION_CODE_7 = 7;

	public final static int ACTION_CODE_8 = 8;

	public final static int ACTION_CODE_9 = 9;

	public final static int ACTION_CODE_10 = 10;

	public final static int ACTION_CODE_11 = 11;

	public final static int ACTION_CODE_12 = 12;

	public final static int ACTION_CODE_13 = 13;

	public final static int ACTION_CODE_14 = 14;

	public final static int ACTION_CODE_15 = 15;

	public final static int ACTION_CODE_16 = 16;

	public final static int ACTION_CODE_17 = 17;

	/** No text marker */
	public final static String NO_TEXT_MARKER = "notext";

	/** Ignored file names */
	public final static String IGNORED_FILE_NAMES = "thumbs.db,desktop.ini";

	/** Recognized folder icon file */
	public final static String FOLDER_ICON_PATTERN = "^(.folder.png|.folder.jpg|.folder.jpeg|.folder.jpe|.folder.gif|.notext.folder.png|.notext.folder.jpg|.notext.folder.jpeg|.notext.folder.jpe|.notext.folder.gif)$";

	/** Executable extensions */
	public final static String EXECUTABLE_EXTENSIONS = "*.exe,*.inf,*.vbs,*.wsf,*.bat,*.cmd,*.reg,*.ocx,*.dll,*.tlb";

	/** Layout file name */
	public final static String LAYOUT_FILE_NAME = ".layout.txt";

	/** Volume information folder name */
	public final static String VOLUME_INFO_FOLDER_NAME = "System Volume Information";

	/** Hidden file names */
	public final static String HIDDEN_FILE_NAMES = IGNORED_FILE_NAMES + ","
			+ VOLUME_INFO_FOLDER_NAME;

	/**
	 * Gets the first item of a list
	 * 
	 * @param items
	 * @return Object
	 */
	public Object getFirstItem(List items);

	/**
	 * Gets flag: filesystem is busy
	 * 
	 * @return boolean
	 */
	public boolean isBusy();

	/**
	 * Gets the home item
	 * 
	 * @return FileItem
	 */
	public FileItem getHome();

	/**
	 * Gets the parent item
	 * 
	 * @param item
	 * @return FileItem
	 */
	public FileItem getParent(FileItem item);

	/**
	 * Gets the folder containing the item
	 * 
	 * @param item
	 * @return FileItem
	 */
	public FileItem getFolderOf(FileItem item);

	/**
	 * Gets the item file name
	 * 
	 * @param item
	 * @return String
	 */
	public String getFileName(FileItem item);

	/**
	 * Gets a file system item
	 * 
	 * @param path
	 * @return FileItem
	 */
	public FileItem getItemByPath(String path);

	/**
	 * Gets the item value
	 * 
	 * @param item
	 * @return Object
	 */
	public Object getItemValue(FileItem item);
	
	/**
	 * Sets the item value
	 * 
	 * @param item
	 * @param value
	 * @return boolean
	 */
	public boolean setValue(FileItem item, Object value);

	/**
	 * Gets the file system item.
	 * 
	 * @return FileItem
	 */
	public FileItem getRoot();

	/**
	 * Gets the root children folders.
	 * 
	 * @return List
	 */
	public List getFavorites();

	/**
	 * Gets the child items.
	 * 
	 * @return List
	 */
	public List listChildren(FileItem folder);

	/**
	 * Gets an icon resource id.
	 * 
	 * @param item
	 * @return int
	 */
	public int getIconResource(FileItem item);

	/**
	 * Gets the display name
	 * 
	 * @return String
	 */
	public String getDisplayName(FileItem item);

	/**
	 * Gets the detail text
	 * 
	 * @param item
	 * @return String
	 */
	public String getDetailText(FileItem item);

	/**
	 * Gets an item thumbnail
	 * 
	 * @param item
	 * @return Bitmap
	 */
	public Bitmap loadThumbnail(FileItem item);

	/**
	 * Opens an output stream on an item.
	 * 
	 * @param item
	 * @return OutputStream
	 * @throws FileNotFoundException
	 */
	public OutputStream openOutput(FileItem item) throws FileNotFoundException;

	/**
	 * Opens an input stream on an item.
	 * 
	 * @param item
	 * @return InputStream
	 * @throws FileNotFoundException
	 */
	public InputStream openInput(FileItem item) throws FileNotFoundException;

	/**
	 * Can the file system be used?
	 * 
	 * @return boolean
	 */
	public boolean isReady();

	/**
	 * Can an item be written to?
	 * 
	 * @param item
	 * @return boolean
	 */
	public boolean canWriteTo(FileItem item);

	/**
	 * Can an item be downloaded
	 * 
	 * @param item
	 * @return boolean
	 */
	public boolean canDownload(FileItem item);

	/**
	 * Can an item be copied to another item?
	 * 
	 * @param src
	 * @param target
	 * @return boolean
	 */
	public boolean canCopyTo(FileItem src, FileItem target);

	/**
	 * Can an item be moved to another item?
	 * 
	 * @param src
	 * @param target
	 * @return boolean
	 */
	public boolean canMoveTo(FileItem src, FileItem target);

	/**
	 * Lists the filtered children of a file item.
	 * 
	 * @param item
	 * @param includeSpec
	 * @param pattern
	 * @param includeName
	 * @param order
	 * @param iconList
	 * @param cachedItemPath
	 * @return List
	 */
	public List listFiltered(FileItem item, String includeSpec, String pattern, boolean includeName,
			String order, List iconList, String cachedItemPath);

	/**
	 * Sets the handler.
	 * 
	 * @param handler
	 */
	public void setHandler(Handler handler);

	/**
	 * Set flag: item was flagged.
	 * 
	 * @param item
	 * @param show
	 * @return boolean
	 */
	public boolean setFlagged(FileItem item, boolean show);
	
	/**
	 * Sets the result listener.
	 * 
	 * @param listener
	 */
	public void setListener(ResultListener listener);

	/**
	 * Removes the result listener.
	 * 
	 * @param listener
	 */
	public void removeListener(ResultListener listener);

	/**
	 * Sets the application context.
	 * 
	 * @param context
	 */
	public void setContext(Context context);

	/**
	 * Gets the properties.
	 * 
	 * @return Map
	 */
	@SuppressWarnings("rawtypes")
	public Map getProperties();

	/**
	 * Release filesystem resources.
	 */
	public void release();

	/**
	 * Sorts file item list.
	 * 
	 * @param items
	 * @return ArrayList
	 */
	@SuppressWarnings("unchecked")
	public ArrayList sortItems(List items);

	/**
	 * Filters file item list.
	 * 
	 * @param items
	 * @return ArrayList
	 */
	@SuppressWarnings("unchecked")
	public ArrayList filterItems(List items);

	/**
	 * Selects an item using the certain attribute value.
	 * 
	 * @param items
	 * @param attributeValue
	 * @return Object
	 */
	public Object findMatch(List items, Object attributeValue);

	/**
	 * Gets an item attribute.
	 * 
	 * @param item
	 * @param attrId
	 * @return Object
	 */
	@SuppressWarnings("unchecked")
	public Object getAttribute(FileItem item, String attrId);

	/**
	 * Selects an item from certain list using the attribute.
	 * 
	 * @param lst
	 * @param attributeValue
	 * @return Object
	 */
	public Object selectFrom(List lst, Object attributeValue);

	/**
	 * Lists the folders only.
	 * 
	 * @param item
	 * @return List
	 */
	public List listFolders(FileItem item);

	/**
	 * Gets the file item type map.
	 * 
	 * @return FileTypeMap
	 */
	public FileTypeMap getOptions();

	/**
	 * Returns flag: File system supports option.
	 * 
	 * @param option
	 * @return boolean
	 */
	public boolean supportsOption(int option);
}
