/*
 * Combines a remote S3-backed file system and a local file browser into one FileSystem. Each
 * folder listing is the merged result of a MirrorStatusProcessor sync plan over both sides. A
 * folder's path is resolved relative to the configured sync roots, and local and remote directory
 * entries are built for it. The plan's updates are then merged with any deletions not already
 * among them, and files are annotated with MIME type and icon and folders with an optional folder
 * image. Most other calls go to one source, chosen by whether the item is a FileItemImpl or a
 * RemoteFileEntry. setClientContext must supply an S3Settings-compatible client before any listing
 * or path resolution, because those steps cast it.
 */
package alretor.gsanywhere.client.filechooser.combined;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.FileSystem;
import alretor.gsanywhere.client.filechooser.FileTypeMap;
import alretor.gsanywhere.client.filechooser.ResultListener;
import alretor.gsanywhere.client.filechooser.local.FileItemImpl;
import alretor.gsanywhere.client.filechooser.local.LocalFileBrowser;
import alretor.gsanywhere.client.filechooser.local.NameFilter;
import alretor.gsanywhere.client.filechooser.s3.RemoteFileEntry;
import alretor.gsanywhere.client.filechooser.s3.S3FileSystem;
import alretor.gsanywhere.client.s3.S3Client;
import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.sync.MirrorStatusProcessor;
import alretor.gsanywhere.client.sync.RelativePathComparator;
import alretor.gsanywhere.client.sync.SyncPlan;
import alretor.gsanywhere.client.sync.SyncState;
import alretor.gsanywhere.client.sync.SyncTask;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

public class CombinedFileChooser implements FileSystem{

	private static final String LOG_TAG = CombinedFileChooser.class.getName();
	
	/**
	 * Passed as the depth argument to every MirrorStatusProcessor built here.
	 */
	private int searchDepth = 1;
	/**
	 * Only ever passed to the processor's setComparisonMode; nothing else reads it.
	 */
	private int retryCount = 3;
	private FileTypeMap typeResolver = null;
	private FileSystem remoteSource = null; 
	private FileSystem localSource = null;
	private S3Client clientContext = null;
	/**
	 * Last local and remote folders used for a listing; canDownload and the public getters read
	 * them, so their values depend on which listing ran most recently.
	 */
	private FileItemImpl localDirectory = null;
	private RemoteFileEntry remoteDirectory = null;
	private Context androidContext = null;
	
	/**
	 * Installs default sources; setRemoteSource and setLocalSource can replace them afterwards.
	 */
	public CombinedFileChooser(){
		super();
		
		//type resolver
		typeResolver = new FileTypeMap();
		typeResolver.loadExtensionMap(AppUtils.MIME_TYPES);
		
		//File System
		remoteSource = new S3FileSystem();
		localSource = new LocalFileBrowser();		
	}
	
	@Override
	public Object getItemValue(FileItem item)  {
		return localSource.getItemValue(item);
	}
	
	/**
	* Return one or more filtered items.
	*/
	@Override
	public List listFiltered(FileItem dir, String pattern, String regex, boolean exclude, 
		String lowerCase, List mode, String buffers) {
		// A null mode means "search_all"; modes are matched ignoring case, and any unrecognised
		// mode leaves result null.
		if(buffers == null) buffers = "search_all";
		List result = null;
		if(buffers.equalsIgnoreCase("search_all")) {
			// localDirectory always follows dir, but remoteDirectory is only replaced when dir is
			// itself a remote entry; otherwise it keeps the value from an earlier call.
			localDirectory = this.toLocalEntry(dir);
			if(dir instanceof RemoteFileEntry) {
				remoteDirectory = (RemoteFileEntry)dir;
			}
			result = new ArrayList();
			List list3 = null;
			try {
				// The remote side is listed only when online and connected; a failure is logged
				// and treated like an empty remote list, so local entries still appear.
				if(AppUtils.isOnlineAndConnected((S3Settings)clientContext, androidContext)) {
					list3 = remoteSource.listFiltered(dir, pattern, regex, exclude, lowerCase, mode, null);
				}
			} catch(Exception e) {
				DebugLog.error(LOG_TAG, e.getMessage(), e);
			}
			List list = null;
			if(list3 == null) {
				list = new ArrayList();
			}
			else {
				list = list3;
			}
			List list2 = localSource.listFiltered(this.localDirectory, pattern, regex, exclude, lowerCase, mode, null);
			if(list2 == null) {
				list2 = new ArrayList();
			}
			// Unlike loadEntries, dir itself is handed to the processor as the remote folder, and
			// the listings loaded above are supplied instead of being fetched again.
			SyncTask task = new MirrorStatusProcessor(localSource, this.localDirectory, remoteSource, dir, searchDepth);
			MirrorStatusProcessor msp = (MirrorStatusProcessor)task;
			msp.setDeletionsEnabled(true);
			msp.setRecursive(false);
			msp.setComparisonMode(retryCount);
			msp.setIncludeLists(true);
			msp.setIncludeFolders(true);
			msp.setIgnoreErrors(true);
			msp.setContext(getAndroidContext());
			msp.setSearchText(LOG_TAG);
			
			// Listings already loaded above
			msp.setLocalEntries(list2);
			msp.setRemoteEntries(list);
			
			//Sync Task
			SyncState status = new SyncState();
			status.setSyncStatus(task.getTitle());
			try {
				//Compute difference
				SyncPlan plan = (SyncPlan)task.getSyncPlan();
				List updates = plan.getUpdates();
				List deletes = plan.getDeletes();
				result.addAll(updates);
				boolean exists = false;
				RelativePathComparator comp = new RelativePathComparator(this.toLocalEntry(dir), dir);
				// Add deletions not already among the updates
				Iterator itr = deletes.iterator();
				while(itr.hasNext()) {
					FileItem _obj = (FileItem)itr.next();
					exists = false;
					Iterator itr2 = updates.iterator();
					while(itr2.hasNext()) {
						FileItem obj2 = (FileItem)itr2.next();
						int intResult = comp.compare(_obj, obj2);
						if(intResult == 0) {
							exists = true;
							break;
						}
					}
					if(!exists) {
						result.add(_obj);
					}
				}
				
				// Set content type and icon of files (type 0)
				itr = result.iterator();
				// Only type 0 items are annotated: MIME type from the label, icon from getPath.
				// For a RemoteFileEntry the icon goes into setAttributes, which getIconResId
				// returns.
				while(itr.hasNext()){
					FileItem item= (FileItem)itr.next();
					if(item.getType() == 0) {
						if(item instanceof FileItemImpl) {
							((FileItemImpl)item).setMimeType(typeResolver.getContentTypeFor(item.getLabel()));
							((FileItemImpl)item).setIconId(typeResolver.getIconFor(item.getPath()));
						}
						else if(item instanceof RemoteFileEntry) {
							((RemoteFileEntry)item).setContentType(typeResolver.getContentTypeFor(item.getLabel()));
							((RemoteFileEntry)item).setAttributes(typeResolver.getIconFor(item.getPath()));
						}
					}
				}
			} catch(Exception e) {
				DebugLog.error(LOG_TAG, e.getMessage(), e);
			}
		}
		else if(buffers.equalsIgnoreCase("search_device")) {
			FileItem _dir = this.toLocalEntry(dir);
			result = localSource.listFiltered(_dir, pattern, regex, exclude, lowerCase, mode, null);
		}
		else if(buffers.equalsIgnoreCase("search_remote")) {
			result = remoteSource.listFiltered(dir, pattern, regex, exclude, lowerCase, mode, null);
		}

		// In "online" connect mode every item's mode is reset to -1; a RemoteFileEntry stores it
		// as the rank that getChildCount returns.
		if("online".equals(((S3Settings)clientContext).getConnectMode())) {
			Iterator itr = null;
			itr = result.iterator();
			while(itr.hasNext()) {
				FileItem item = (FileItem)itr.next();
				item.setMode(-1);
			}
		}
		return result;
	}
	
	@Override
	public String getDetailText(FileItem item) {
		return remoteSource.getDetailText(item);
	}
	
	@Override
	public String getDisplayName(FileItem item) {
		return remoteSource.getDisplayName(item);
	}
	
	@Override
	public FileItem getItemByPath(String pathString) {
		return remoteSource.getItemByPath(pathString);
	}			
	
	/**
	 * Dispatches on the concrete entry type; any other FileItem yields null.
	 */
	@Override
	public FileItem getParent(FileItem param) {
		FileItem result = null;
		if(param instanceof FileItemImpl) {
			result = this.localSource.getParent(param);
		}
		else if(param instanceof RemoteFileEntry) {
			result = this.remoteSource.getParent(param);
		}
		return result;
	}
	
	@Override
	public List getFavorites() {
		return remoteSource.getFavorites();
	}
	
	/**
	 * Same type dispatch as getParent; other item types give null.
	 */
	@Override
	public String getFileName(FileItem item) {
		String result = null;
		if(item instanceof FileItemImpl) {
			result = localSource.getFileName(item);
		}
		else if(item instanceof RemoteFileEntry) {
			result = remoteSource.getFileName(item);
		}
		return result;
	}

	
	/**
	 * Same type dispatch as getParent; other item types give null.
	 */
	@Override
	public FileItem getFolderOf(FileItem param) {
		FileItem result = null;
		if(param instanceof FileItemImpl) {
			result = this.localSource.getFolderOf(param);
		}
		else if(param instanceof RemoteFileEntry) {
			result = this.remoteSource.getFolderOf(param);
		}
		return result;
	}		
	
	@Override
	public Object getAttribute(FileItem file, String key) {
		
		return localSource.getAttribute(file, key);
	}	
	
	@Override
	public ArrayList sortItems(List param) {
		return remoteSource.sortItems(param);
	}	
	
	/**
	 * Goes straight to loadEntries, so exceptions propagate here, unlike listChildren.
	 */
	@Override
	public List listFolders(FileItem folder) {
		return this.loadEntries(folder, true);
	}
	
	@Override
	public Object getFirstItem(List list) {

		return remoteSource.getFirstItem(list);
	}	


	@Override
	public void setContext(Context context){
		localSource.setContext(context);
		remoteSource.setContext(context);
		this.androidContext = context;
	}
	
	@Override
	public FileTypeMap getOptions() {
		return typeResolver;
	}
	
	@Override
	public ArrayList filterItems(List items) {
		return remoteSource.filterItems(items);
	}
	
	@Override
	public void setHandler(Handler handle){
		localSource.setHandler(handle);
		remoteSource.setHandler(handle);
	}
	
	/**
	 * Any exception from loadEntries is swallowed and an empty list is returned.
	 */
	@Override
	public List listChildren(FileItem root) {
		List result=new ArrayList();
		try{
			result=this.loadEntries(root,false);
		}
		catch(Exception ex){
			
		}
		return result;
	}
	
	@Override
	public Map getProperties() {
		return remoteSource.getProperties();
	}
	
	/**
	 * Null for a null item; files resolve through their parent folder plus label, and anything
	 * else through its own path.
	 */
	private String resolvePath(FileItem item) {
		String result = null;
		if(item != null) {
			int i = item.getType();
			// type 0: file
			if(i == 0) {
				result = resolveFilePath(item);
			}
			else {
				result = toRelativePath(item);
			}
		}
		return result;
	}
	
	
	/**
	 * Returns null when there is no parent or the parent lies outside the sync root. Local items
	 * are joined with normalizePath and remote ones with normalizeSlashes.
	 */
	private String resolveFilePath(FileItem file) {
		String result = null;
		String displayName = file.getLabel();
		
		FileItem folder = getParent(file);
		if(folder != null) {
			result = toRelativePath(folder);
			if(result != null) {
				if(file instanceof FileItemImpl) {
					result = AppUtils.normalizePath(result +"/" +displayName);
				}
				else {
					result = AppUtils.normalizeSlashes(result +"/" +displayName);
				}
			}
		}
		return result;
	}
	
	public void setClientContext(S3Client client) {
		clientContext = client;
	}
	
	public S3Client getClientContext() {
		return clientContext;
	}
	
	public Context getAndroidContext(){
		return androidContext;
	}
	
	/**
	 * getName holds the full path. A "/" is appended before the prefix test so that the root
	 * itself leaves an empty remainder. For example, with local root /sdcard/sync, if
	 * normalisation only collapses slashes, /sdcard/sync/docs becomes "/docs/", then "/docs" after
	 * the trailing slash is trimmed. Paths outside the root give null.
	 */
	private String toRelativePath(FileItem param) {
		String result = null;
		String relativePath = null;
		String path = param.getName();
		DebugLog.debug(LOG_TAG, "Raw Path:" + path);
		if(param instanceof FileItemImpl) {
			 String normalizePath = AppUtils.normalizePath(path +"/");
			 String local = AppUtils.normalizePath(((S3Settings)getClientContext()).getSyncLocalDir());
			 if(normalizePath.startsWith(local)) {
				 relativePath=normalizePath.substring(local.length(), normalizePath.length());
			}
			else {
				relativePath=null;
			}
			DebugLog.debug(LOG_TAG, "[Local] Relative path: " + relativePath);
		}
		else {
			String normalizePath2 = AppUtils.normalizeSlashes(path +"/");
			String remotePath1=AppUtils.normalizeSlashes(((S3Settings)getClientContext()).getSyncRemoteDir());
			if(normalizePath2.startsWith(remotePath1)) {
				relativePath=normalizePath2.substring(remotePath1.length(), normalizePath2.length());
			}
			DebugLog.debug(LOG_TAG, "[Remote] Relative path: " + relativePath);
		}
		
		if(relativePath != null) {
			result = AppUtils.normalizeSlashes("/"+relativePath);
			if(result.endsWith("/")) {
				result = result.substring(0, result.length()-1);
			}
		}
		return result;
	}
	
	/**
	 * The includeFolders argument is not read in this method.
	 */
	protected List loadEntries(FileItem folder,boolean includeFolders ) {
		String remotePath=AppUtils.normalizeSlashes(((S3Settings)getClientContext()).getSyncRemoteDir());
		String localPath=AppUtils.normalizePath(((S3Settings)getClientContext()).getSyncLocalDir());
		
		// Local directory = local source folder, remote directory = remote source folder 
		String relativePath=toRelativePath(folder);
		
		// When the folder lies outside the sync roots, the directory entries from the previous
		// call are reused.
		if(relativePath!=null){
			String localFolder=AppUtils.normalizePath(localPath+relativePath);
			// Both new entries copy the folder's label, date, size and type, and point at the same
			// relative path under each root.
			this.localDirectory=new FileItemImpl(localFolder,folder.getLabel(),folder.getDate(), folder.getSize(), folder.getType());
			String remoteFolder=AppUtils.normalizeSlashes(remotePath+relativePath);

			this.remoteDirectory=new RemoteFileEntry(remoteFolder,folder.getLabel(),folder.getDate(), folder.getSize(), folder.getType());
		}
		
		DebugLog.debug(LOG_TAG, "Local Directory:" + this.localDirectory.getName());
		DebugLog.debug(LOG_TAG, "Remote Directory:" + this.remoteDirectory.getName());
		
		// No listings are preset here, so the processor lists both directories itself.
		SyncTask task=new MirrorStatusProcessor(localSource, this.localDirectory, remoteSource, this.remoteDirectory, searchDepth);
		MirrorStatusProcessor msp= (MirrorStatusProcessor) task;
		msp.setDeletionsEnabled(true);
		msp.setRecursive(false);
		msp.setComparisonMode(retryCount);
		msp.setIncludeLists(true);
		msp.setIncludeFolders(true);		
		msp.setIgnoreErrors(true);
		msp.setContext(getAndroidContext());
		msp.setSearchText(LOG_TAG);
				
		//Sync Task
		SyncState status= new SyncState();
		status.setSyncStatus(task.getTitle());
		
		//Compute difference
		SyncPlan plan=(SyncPlan)task.getSyncPlan();
		ArrayList result= new ArrayList();
		
		List updates=(List)plan.getUpdates();
		List deletes=(List)plan.getDeletes();
		result.addAll(updates);
		int intResult;
		boolean exists = false;
		RelativePathComparator comp= new RelativePathComparator(this.localDirectory, this.remoteDirectory);
		// Add deletions not already among the updates
		Iterator itr=deletes.iterator();
		while(itr.hasNext()) {
			FileItem _obj = (FileItem)itr.next();
			exists=false;
			Iterator itr2=updates.iterator();
			while(itr2.hasNext()) {
				FileItem obj2 = (FileItem)itr2.next();
				intResult=comp.compare(_obj, obj2);
				if(intResult==0) {
					exists = true;
					break;
				}
			}
			if(!exists) {
				result.add(_obj);
			}
		}
		
		// Files (type 0) get content type and icon, folders (type 1) a custom folder image
		itr=result.iterator();
		while(itr.hasNext()) {
			FileItem item= (FileItem)itr.next();
			if(item.getType() == 0) {
				if(item instanceof FileItemImpl) {
					((FileItemImpl)item).setMimeType(typeResolver.getContentTypeFor(item.getLabel()));
					((FileItemImpl)item).setIconId(typeResolver.getIconFor(item.getPath()));
				}
				else if(item instanceof RemoteFileEntry) {
					((RemoteFileEntry)item).setContentType(typeResolver.getContentTypeFor(item.getLabel()));
					((RemoteFileEntry)item).setAttributes(typeResolver.getIconFor(item.getPath()));
				}
			}
			else 
			if(item.getType() == 1) {
				// Looks inside the folder's local counterpart for a ".folder" or ".notext.folder"
				// image and accepts files only. File.listFiles gives no guaranteed order, so with
				// several matches the one decoded depends on the listing order.
				NameFilter name=new NameFilter();
				name.setFoldersAccepted(false);
				name.setIncludePattern("^(.folder.png|.folder.jpg|.folder.jpeg|.folder.jpe|.folder.gif|.notext.folder.png|.notext.folder.jpg|.notext.folder.jpeg|.notext.folder.jpe|.notext.folder.gif)$");
				FileItem dir = toLocalEntry(item);
				File f1 = new File(dir.getName());
				File files[] = f1.listFiles(name);
				if(files != null && files.length >= 1) {
					Bitmap bitmap = BitmapFactory.decodeFile(files[0].getAbsolutePath());
					if(bitmap != null) {
						if(item instanceof FileItemImpl) {
							((FileItemImpl)item).setThumbnail(bitmap);
						}
						else {
							((RemoteFileEntry)item).setThumbnail(bitmap);
						}
					}
					
					// A "notext" image hides the folder's label and times
					if(files[0].getName().indexOf("notext") != -1) {
						if(item instanceof FileItemImpl) {						
							((FileItemImpl)item).setDisplayName("");
							((FileItemImpl)item).setModifiedTime(-1);
							((FileItemImpl)item).setAccessTime(-1);
						}
						else {	
							((RemoteFileEntry)item).setDisplayName("");
							((RemoteFileEntry)item).setCreatedTime(-1);
							((RemoteFileEntry)item).setAccessTime(-1);
						}
					}
				}
			}
		}
		// Same online-mode reset as in listFiltered.
		if("online".equals(((S3Settings)clientContext).getConnectMode())) {
			Iterator itr2 = result.iterator();
			while(itr2.hasNext()) {
				FileItem item = (FileItem)itr2.next();
				item.setMode(-1);
			}
		}
		return result;
	}

	/**
	 * Always writes through the local counterpart of the item.
	 */
	@Override
	public boolean setValue(FileItem item, Object param){
		boolean result=false;
		FileItemImpl _item = (FileItemImpl)this.toLocalEntry(item);
		result=localSource.setValue(_item, param);
		return result;
	}
	
	public RemoteFileEntry getRemoteDirectory(){
		return remoteDirectory;
	}
	
	public FileItemImpl getLocalDirectory(){
		return localDirectory;
	}
	
	
	/**
	 * Every option is supported except 4, 7, 10, 11, 15 and 16.
	 */
	@Override
	public boolean supportsOption(int option) {
		// Options the combined view does not support
		boolean result = false;
		result = true;
		if(option == 7) {
			result = false;
		}
		else if(option == 4) {
			result = false;
		}
		else if(option == 10) {
			result = false;
		}
		else if(option == 11) {
			result = false;
		}
		else if(option == 15) {
			result = false;
		}
		else if(option == 16) {
			result = false;
		}
		return result; 
	}
	
	/**
	 * Builds the local mirror entry by joining the sync local directory with the item's resolved
	 * relative path. The item's child count, icon id, editable flag and getPath value are carried
	 * over unchanged.
	 */
	public FileItemImpl toLocalEntry(FileItem param) {
		FileItemImpl result = null;
		String path = AppUtils.normalizePath(((S3Settings)clientContext).getSyncLocalDir() +"/" +    resolvePath(param));
		
		result = new FileItemImpl(path, param.getLabel(), param.getDate(), param.getChildCount(), param.getType(), param.getIconResId(), param.isEditable(), param.getPath());
		return result;
	}
	
	/**
	 * Checks a file of the same label inside the most recently listed local directory, so a
	 * listing must have run first.
	 */
	@Override
	public boolean canDownload(FileItem file) {
		boolean result = false;
		String normalizePath = AppUtils.normalizePath(localDirectory.getName() +"/" +file.getLabel());
		FileItemImpl f1 = new FileItemImpl(normalizePath, file.getLabel(), file.getDate(), file.getSize(), file.getType());
		result = localSource.canDownload(f1);
		return result;
	}
	
	@Override
	public boolean isReady(){
		return remoteSource.isReady();			
	}
	
	@Override
	public boolean isBusy() {
		return remoteSource.isBusy();
	}

	/**
	 * Tries the local source first and falls back to the remote one only when it returns null.
	 */
	@Override
	public Bitmap loadThumbnail(FileItem item) {
		Bitmap result = localSource.loadThumbnail(item);
		if(result == null) {
			result = remoteSource.loadThumbnail(item);
		}
		return result;
	}

	@Override
	public void release(){
		try {
			remoteSource.release();
			localSource.release();
		
		} catch(Exception e) {
			DebugLog.error(LOG_TAG, e.getMessage(), e);
		}
	}

	@Override
	public FileItem getRoot() {
		return remoteSource.getRoot();
	}
	
	@Override
	public FileItem getHome() {
		return remoteSource.getHome();
	}

	@Override
	public void setListener(ResultListener callback) {
		remoteSource.setListener(callback);
	}

	@Override
	public void removeListener(ResultListener callback) {
		remoteSource.removeListener(callback);
		
	}
		
	/**
	 * Every branch asks the local source. In the remote-to-local case the destination is rewrapped
	 * as a RemoteFileEntry, so toLocalEntry resolves it against the remote root rather than the
	 * local one.
	 */
	@Override
	public boolean canMoveTo(FileItem from, FileItem to) {
		boolean result = false;
		if(from instanceof RemoteFileEntry && to instanceof RemoteFileEntry) {
			result = localSource.canMoveTo(toLocalEntry(from), toLocalEntry(to));
		}
		else if(from instanceof FileItemImpl && to instanceof FileItemImpl) {
			result = localSource.canMoveTo(from, to);
		}
		else if(from instanceof RemoteFileEntry && to instanceof FileItemImpl) {
			FileItem dest = new RemoteFileEntry(to.getName(), to.getLabel(), 
				to.getDate(), to.getSize(), to.getType());	
			result = localSource.canMoveTo(toLocalEntry(from), toLocalEntry(dest));
		}
		else {
			result = localSource.canMoveTo(toLocalEntry(from), toLocalEntry(to));
		}
		return result;
	}

	/**
	 * Same branching as canMoveTo, answered by the local source's copy check.
	 */
	@Override
	public boolean canCopyTo(FileItem from, FileItem to) {
		boolean result = false;
		if(from instanceof RemoteFileEntry && to instanceof RemoteFileEntry) {
			FileItem src = toLocalEntry(from);
			FileItem dest = toLocalEntry(to);
			result = localSource.canCopyTo(src, dest);
		}
		else if(from instanceof FileItemImpl && to instanceof FileItemImpl) {
			result = localSource.canCopyTo(from, to);
		}
		else if(from instanceof RemoteFileEntry && to instanceof FileItemImpl) {
			FileItem dest = new RemoteFileEntry(to.getName(), to.getLabel(), 
				to.getDate(), to.getSize(), to.getType());	
			result = localSource.canCopyTo(toLocalEntry(from), toLocalEntry(dest));
		}
		else {
			FileItemImpl src = this.toLocalEntry(from);
			FileItemImpl dest = this.toLocalEntry(to);
			result = localSource.canCopyTo(src, dest);
		}
		return result;
	}

	@Override
	public boolean setFlagged(FileItem file, boolean flag) {
		return localSource.setFlagged(toLocalEntry(file), flag);
	}

	@Override
	public Object selectFrom(List list, Object value) {
		return remoteSource.selectFrom(list, value);
	}

	@Override
	public InputStream openInput(FileItem path) throws FileNotFoundException  {
		return localSource.openInput(path);
	}

	@Override
	public OutputStream openOutput(FileItem item) throws FileNotFoundException {
		return localSource.openOutput(item);
	}

	@Override
	public Object findMatch(List list, Object key) {
		return remoteSource.findMatch(list, key);
	}

	/**
	 * A local result of -1 means "no icon" and triggers the remote lookup.
	 */
	@Override
	public int getIconResource(FileItem file) {
		int result = localSource.getIconResource(file);
		if(result == -1) {
			result = remoteSource.getIconResource(file);
		}
		return result;
	}
	
	/**
	 * Items that are neither local nor remote entries are reported as not writable.
	 */
	@Override
	public boolean canWriteTo(FileItem file) {
		boolean result = false;
		if(file instanceof FileItemImpl) {
			result = this.localSource.canWriteTo(file);
			
		}
		else if(file instanceof RemoteFileEntry) {
			result = this.remoteSource.canWriteTo(file);
			
		}
		return result;
	}
	
	/**
	 * A source installed after setContext or setHandler does not receive them; call those again
	 * after replacing a source.
	 */
	public void setRemoteSource(FileSystem source) {
		remoteSource = source;
	}
	
	public FileSystem getRemoteSource() {
		return remoteSource;
	}

	public void setLocalSource(FileSystem source) {
		localSource = source;
	}
	
	public FileSystem getLocalSource() {
		return localSource;
	}
}
