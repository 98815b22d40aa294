package alretor.gsanywhere.client.filechooser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

/**
 * 
 * Session manager for file browser application.
 * 
 */
public class FileSystemRegistry {
	
	/** Properties file name */
	public final static String PROPERTIES_FILE_NAME = "filesystemimpl.properties";
	
	/** Default filesystem implementation */
	public final static String KEY_FILESYSTEM_IMPL = "filesystemimpl";
	
	/** Filesystem source filesystem */
	public final static String KEY_FILESYSTEM_IMPL_SRC = "filesystemimplsrc";
	
	/** Filesystem target filesystem */
	public final static String KEY_FILESYSTEM_IMPL_TARGET = "filesystemimpltarget";
	
	/** Default transfer controller implementation */
	public final static String KEY_TRANSFER_CONTROLLER_IMPL = "transfercontrollerimpl";

	/** Transfer controller values: a transfer, and a download into the cache (opens the file) */
	public final static String TRANSFER_CONTROLLER_IMPL = "transfer";
	public final static String TRANSFER_CONTROLLER_KEY = "cachetransfer";
	
	/** Local browser class key */
	public final static String PARAM_KEY_1 = AppUtils.LOCAL_BROWSER_CLASS;
	
	/** S3 item class key */
	public final static String PARAM_KEY_2 = AppUtils.S3_ITEM_CLASS;
	
	/** Item provider class key */
	public final static String PARAM_KEY_3 = AppUtils.ITEM_PROVIDER_CLASS;
	
	/** Client configuration class key */
	public final static String PARAM_KEY_4 = AppUtils.CLIENT_CONFIG_CLASS;
	
	/** S3 browser class key */
	public final static String PARAM_KEY_5 = AppUtils.S3_BROWSER_CLASS;
	
	/** Log identifier */
	private final static String TAG = FileSystemRegistry.class.getName();
	
	/** Singleton instance */
	private static FileSystemRegistry instance = null;
	
	/** Application helper */
	private AppUtils sessionHelper = null;
	
	/** Item hash map */
	private HashMap controllers = null;
	
	/** Item lists hash map */
	private HashMap itemLists = null;
	
	/** String hash map */
	private HashMap strings = null;
	
	/** FileListHolder hash map */
	private HashMap fileLists = null;
	
	/** Stack hash map */
	private HashMap stacks = null;
	
	/** Activity list */
	private HashMap activities = null;
	
	/** Running flag */
	private boolean running = false;
	
	/** Private constructor */
	private FileSystemRegistry(){
		// The helper gets no context here. createFileSystem feeds it properties and uses it to
		// build transfer tasks, and it lives as long as the singleton.
		this.sessionHelper = new AppUtils(null);
		this.controllers = new HashMap();
		this.itemLists = new HashMap();
		this.strings = new HashMap();
		this.fileLists = new HashMap();
		this.stacks = new HashMap();
		this.activities = new HashMap();
	}
	
	/**
	 * Gets a singleton instance
	 * 
	 * @return FileSystemRegistry
	 */
	public static synchronized FileSystemRegistry getInstance(){
		// The method is synchronized, so concurrent first calls still create only one registry.
		if (instance == null){
			instance = new FileSystemRegistry();
		}
		return instance;
	}
	
	/**
	 * Gets or creates a file list holder
	 * 
	 * @param key
	 * @return FileListHolder
	 */
	public FileListHolder getFileList(String key){
		// A holder is created on first request for a key, so this never returns null. Later calls
		// with the same key get the same holder.
		if ((FileListHolder)fileLists.get(key) == null){
			fileLists.put(key, new FileListHolder());
		}
		return (FileListHolder)fileLists.get(key);
	}
	
	/**
	 * Creates a filesystem from an intent.
	 * 
	 * @param intent
	 * @param context
	 * @return FileSystem
	 */
	public FileSystem createFromIntent(Intent intent, Context context){
		FileSystem ret = null;
		if (intent != null){
			// The implementation class name comes from the KEY_FILESYSTEM_IMPL extra and the
			// properties map from the extra keyed by PROPERTIES_FILE_NAME. A null intent yields
			// null.
			ret = createFileSystem(intent.getStringExtra(KEY_FILESYSTEM_IMPL), context, (HashMap)intent.getSerializableExtra(PROPERTIES_FILE_NAME));
		}
		return ret;
	}
	
	/**
	 * Creates a filesystem instance
	 * 
	 * @param filesystemImpl
	 * @param context
	 * @param props
	 * @return FileSystem
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public FileSystem createFileSystem(String filesystemImpl, Context context, HashMap props){
		FileSystem ret = null;
		if (filesystemImpl != null){
			try{
				// Any exception here, including an unknown class name, is logged and not thrown.
				// The caller gets whatever ret held at that point.
				Class fcClass = Class.forName(filesystemImpl);
				Class superClass = fcClass.getSuperclass();
				// A class with a real superclass is built through the session helper, unless it is
				// the item provider class (matched case-insensitively). Direct Object subclasses
				// and the item provider class use their public no-arg constructor.
				boolean ok = (superClass != null && !superClass.getName().equals(Object.class.getName()) && !fcClass.getName().equalsIgnoreCase(AppUtils.ITEM_PROVIDER_CLASS));
				if (ok){
					if (props != null){
						// These properties go into the shared helper's map before the task is
						// created. They stay there and add up across later calls.
						sessionHelper.getProperties().putAll(props);
					}
					ret = (FileSystem)sessionHelper.createTransferTask(filesystemImpl);
				}
				else{
					// This path needs a public no-arg constructor. Properties are copied into the
					// new instance's own map only after it is built.
					Constructor constr = fcClass.getConstructor();
					ret = (FileSystem)constr.newInstance();
					if (props != null){
						ret.getProperties().putAll(props);	
					}
				}
				// Context and Handler are set on both creation paths. Handler() binds to the
				// calling thread's Looper, so this must run on a thread that has one, such as the
				// UI thread.
				ret.setContext(context);
				ret.setHandler(new Handler());
			}
			catch (Exception e) {
				DebugLog.error(TAG, e.getMessage(), e);
			}
		}
		return ret;
	}
	
	/**
	 * Opens an item by path in the file system.
	 * 
	 * @param filesystemImpl
	 * @param context
	 * @param path
	 */
	public void openRootItem(String filesystemImpl, Context context, String path){
		if (path != null){
			// The item is stored under the implementation class name as key. A null result from
			// getItemByPath is stored as well.
			FileSystem fs = createFileSystem(filesystemImpl, context, null);
			if (fs != null){
				this.setItem(filesystemImpl, fs.getItemByPath(path));
			}
		}
	}

	/**
	 * Adds a string
	 * 
	 * @param key
	 * @param value
	 */
	public void setString(String key, String value){
		this.strings.put(key, value);
	}
	
	/**
	 * Adds an item list.
	 * 
	 * @param key
	 * @param items
	 */
	public void setItemList(String key, List items){
		this.itemLists.put(key, items);
	}
	
	/**
	 * Adds a stack.
	 * 
	 * @param key
	 * @param stack
	 */
	public void setStack(String key, Stack stack){
		this.stacks.put(key, stack);
	}
	
	/**
	 * Adds an item.
	 * 
	 * @param key
	 * @param item
	 */
	public void setItem(String key, FileItem item){
		// Items live in the controllers map, and getItem reads the same map.
		this.controllers.put(key, item);
	}
	
	/**
	 * Sets the running flag.
	 * 
	 * @param flag
	 */
	public synchronized void setRunning(boolean flag){
		// Paired with the synchronized isRunning so a flag set on one thread is seen on others.
		this.running = flag;
	}
	
	/**
	 * Gets activities list
	 * 
	 * @return HashMap
	 */
	public HashMap getActivities(){
		// This returns the live map. finishActivities treats its keys as the activities and clears
		// it afterwards.
		return this.activities;
	}
	
	/**
	 * Gets the value of an item list
	 * 
	 * @param key
	 * @return List
	 */
	public List getItemList(String key){
		return (List)this.itemLists.get(key);
	}
	
	/**
	 * Gets the value of an item.
	 * 
	 * @param key
	 * @return FileItem
	 */
	public FileItem getItem(String key){
		return (FileItem)this.controllers.get(key);
	}
	
	/**
	 * Finishes all activities.
	 */
	public void finishActivities(){
		// Reset all activities
		DebugLog.info(TAG, "Reset activities: " + this.getActivities().size());
        // Keys that are not Activity instances are skipped here but still removed by the clear
        // below.
        Iterator iter = this.getActivities().keySet().iterator();
        while (iter.hasNext()){
        	Object act = iter.next();
        	if (act != null){
        		// A failure in one finish() is logged so the remaining activities are still
        		// finished.
        		try{
        			// Finish Activity instances
        			if (act instanceof Activity){
        				DebugLog.info(TAG, "Finishing Activity: " + act);
        				((Activity)act).finish();
        			}
        		}
        		catch (Exception e) {
        			DebugLog.info(TAG, e.getMessage(), e);
        		}
        	}
        }
        // The map is cleared only after the loop. Removing entries while iterating the key set
        // would throw ConcurrentModificationException.
        this.getActivities().clear();
	}
	
	/**
	 * Gets the value of a string
	 * 
	 * @param key
	 * @return String
	 */
	public String getString(String key){
		return (String)this.strings.get(key);
	}
	
	/**
	 * Clears the registry maps, keeping the file lists and activities
	 */
	public void clearMaps(){
		// File lists and activities are deliberately left in place.
		this.itemLists.clear();
		this.controllers.clear();
		this.strings.clear();
		this.stacks.clear();
	}
	
	/**
	 * Gets the value of a item stack
	 * 
	 * @param key
	 * @return Stack
	 */
	public Stack getStack(String key){
		return (Stack)this.stacks.get(key);
	}
	
	/**
	 * Resets the session manager
	 */
	public void reset(){
		// Activities are finished first, then the maps are cleared. File list holders survive a
		// reset.
		finishActivities();
		clearMaps();
	}

	/**
	 * Gets flag: Is the session manager currently running?
	 * 
	 * @return true, if the session manager is running
	 */
	public synchronized boolean isRunning() {
		return this.running;
	}

}
