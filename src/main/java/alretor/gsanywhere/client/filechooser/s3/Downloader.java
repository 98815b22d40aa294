/*
 * Downloads files and directory trees from S3-style storage into a local directory and reports
 * progress and results to the TransferObserver listeners returned by getSelectedFiles. run takes
 * the root from getResult, counts the entries and calls onListed, then walks each selected item:
 * directories go through uploadTree, which recurses up to the getDelay depth limit, and files go
 * through uploadItem and uploadWithRetry. uploadFile performs the signed GET, which may be a
 * resumed Range request, and streams the body to disk. The download URL must be set by start2 or
 * setUrl before a run. The cancelled flag, request and inputStream2 are shared with cancelUpload,
 * which may run on another thread and abort a transfer that is in progress.
 */
package alretor.gsanywhere.client.filechooser.s3;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import alretor.gsanywhere.R;
import alretor.gsanywhere.client.core.TransferException;
import alretor.gsanywhere.client.core.TransferObserver;
import alretor.gsanywhere.client.media.MediaScanCompat;
import alretor.gsanywhere.client.s3.S3Settings;
import alretor.gsanywhere.client.s32.S3GetRequest;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;
import alretor.gsanywhere.client.filechooser.FileItem;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * The depth limit passed to the tree walkers always comes from getDelay(), and getErrors()
 * supplies the list of selected items.
 */
public class Downloader extends S3Settings implements Runnable {
	
	// Debug.
	private static final String TAG4=Downloader.class.getName();
	
    public static String RELATIVE_FILENAME_KEY = "relativefilename";
	public static String FULL_FILENAME_KEY = "fullfilename";
	public static String SELECTED_FULL_FILENAME_KEY = "selectedfullfilename";
	/**
	 * When this extra header is "true", uploadTree creates a local directory for each remote
	 * directory that has no children.
	 */
	public static String EMPTY_DIRECTORY_KEY2 = "emptydirectory";
	/**
	 * Extra header holding the local base directory under which uploadTree creates those empty
	 * directories.
	 */
	public static String ACCOUNT_KEY2 = "account";
	/**
	 * When present, this extra header replaces the name prefix that run derives for each item.
	 */
	public static String ROOT_DIR_KEY2 = "rootdir";
	
	/**
	 * Current response stream, held in a field so that cancelUpload can close it and end a
	 * blocking read.
	 */
	protected InputStream inputStream2=null;
	/**
	 * Base download URL, set by start2 or setUrl; uploadFile rejects it with a TransferException
	 * if it is not a valid URL.
	 */
	protected String url=null;
	protected String currentPath=null;
	/**
	 * Recreated at the start of each run, filled by uploadFile after each successful item, and
	 * passed to onStart.
	 */
	protected ArrayList downloadedFiles=null;
 	/**
 	 * Reset by run; when it is non-null, run's finally block deletes the file.
 	 */
 	protected File tempFile2=null;
 	/**
 	 * When non-null at the end of run, releaseFilter is called.
 	 */
 	protected File targetFile=null;

 	/**
 	 * Taken from getResult at the start of run; its name is the default local root directory.
 	 */
 	protected FileItem rootEntry=null;
 	
	/**
	 * The GET currently in flight; uploadFile clears it in its finally block so that cancelUpload
	 * only aborts a live request.
	 */
	private S3GetRequest request = null;

	public Downloader() {
		this.cancelled=false;
		this.url = null;
	}

	/**
	 * Sets the flag first, so every loop that checks cancelled stops, then aborts the request and
	 * closes the stream so that a blocking execute or read fails. An IOException from close is
	 * only logged.
	 */
	final void cancelUpload() {
		try{
  			this.cancelled=true;
 			// The field is read once, so the null check and abort use the same object even if
 			// uploadFile clears the field at the same moment.
 			S3GetRequest req = this.request;
 			if(req!=null){
 				req.abort();
 			}
 			if(this.inputStream2!=null){
 				this.inputStream2.close();
 				this.inputStream2=null;
 			}
		}catch(IOException e){
			DebugLog.debug(TAG4, e.getMessage(),e);
		}
	}

	@Override
	public boolean isCancelled() {
		return this.cancelled;
	}

	/**
	 * Returns the current download URL.
	 */
	public String deleteTempFile() {
		return this.url;
	}
	
	/**
	 * Counts downloadable files, not directories. Example: a file plus a directory holding 2 files
	 * and a subdirectory with 1 file gives 4 when the limit is -1, and 3 when the limit is 0
	 * because the subdirectory sits at level 1. A cancel returns the count reached so far.
	 */
	protected long countFiles(List files, long maxNestedDirLevels) {
		long entries=0;
		Iterator it = null;
		FileItem fi = null;
		if(files!=null){
			it = files.iterator();
			while(it.hasNext()){
				if(this.cancelled){
					return entries;
				}
				fi = (FileItem)it.next();
				// Items of type 1 are treated as directories and recursed into; every other type
				// counts as one file.
				if(fi.getType()==1){
					entries=entries+countNestedEntries(fi,0,maxNestedDirLevels);
				}else {
					entries=entries+1;
				}
			}
		}
		return entries;
	}

	@Override
	public void start2(){
		// Calls super.start2 first, then takes the first entry of getDirectoryList as the download
		// URL; a null or empty list fails with a TransferException.
		try{
			// The first URL of the list is the download URL, otherwise start fails. rethrow
			// passes checked exceptions through unchanged.
			super.start2();
			
			// Get the download url:
			List warnings = getDirectoryList();
			if(warnings!=null && warnings.size()>0){
				this.url = (String)warnings.get(0);
			}else {
				throw new TransferException("HTTP download url is missing");
			}
		}catch(Throwable t){
			// rethrow re-throws the original throwable unchanged, so a TransferException reaches
			// the caller without being wrapped.
			throw rethrow(t);
		}
	}
	
	@Override
	protected void uploadTree(FileItem root, long nestedDirLevels, long maxNestedDirLevels) throws TransferException{

		if(this.cancelled){
			return;
		}
		// A null or empty child list is treated as an empty directory.
		List children = this.fileSystem.listChildren(root);
		if(children!=null && children.size()>0){
			FileItem cItem = null;
			Iterator it = children.iterator();
			while(it.hasNext()){
				cItem = (FileItem)it.next();
				if(cItem.getType()==1){
					if(maxNestedDirLevels>-1){
						if((nestedDirLevels+1)<=maxNestedDirLevels){
							uploadTree(cItem,nestedDirLevels+1,maxNestedDirLevels);
						}
						// Ignore folders over specified level.
					}else {
						uploadTree(cItem,nestedDirLevels+1,maxNestedDirLevels);
					}
				}else {
					uploadItem(cItem);
				}
			}
		}else {
			// Create empty directory if required.
			String emptyDirAction = (String)getExtraHeaders().get(EMPTY_DIRECTORY_KEY2);
			if(emptyDirAction!=null && emptyDirAction.equalsIgnoreCase("true")){
				
				// Update filename: add target directory.
				String account = (String)getExtraHeaders().get(ACCOUNT_KEY2);
				if(!account.endsWith(File.separator)){
					account=account+File.separator;
				}
				// The relative path comes from buildRelativeName, so it depends on the prefix that
				// run set through setExtraParameter.
				String newPath = buildRelativeName(root,root.getLabel());
				String targetName=account+newPath.replace('/',File.separatorChar);
				// The canonical path comparison rejects relative names that contain ".." and would
				// resolve outside the account directory.
				if(!isWithinDir(account,targetName)){
					throw new TransferException("Invalid target path: "+newPath);
				}
				if(targetName!=null && targetName.length()>0){
					File dirFile = new File(targetName);
					if(!dirFile.exists()){
						dirFile.mkdirs();
					}
				}
			}
		}
	}
	
	@Override
	protected void collectFiles(FileItem root, ArrayList files,long nestedDirLevels, long maxNestedDirLevels){
		
		if(this.cancelled){
			return;
		}
		List children = this.fileSystem.listChildren(root);
		if(children!=null && children.size()>0){
			FileItem cItem = null;
			Iterator it = children.iterator();
			while(it.hasNext()){
				cItem = (FileItem)it.next();
				if(cItem.getType()==1){
					if(maxNestedDirLevels>-1){
						if((nestedDirLevels+1)<=maxNestedDirLevels){
							collectFiles(cItem,files,nestedDirLevels+1,maxNestedDirLevels);
						}
						// Ignore folders over specified level.
					}else {
						collectFiles(cItem,files,nestedDirLevels+1,maxNestedDirLevels);
					}
				}else {
					files.add(cItem);
				}
			}
		}
	}
	
	/*
	Downloads one item, resuming with a "Range" request when a partial local file exists.
	*/
	@Override
	protected void uploadFile(FileItem item, HashMap headers){
		// The steps run in this order: validate the URL, resolve the file name, choose the local
		// root by sync mode, build and check the local path, create parent folders, work out the
		// resume range, send the GET, stream the body, then notify observers. Any throwable leaves
		// through rethrow unchanged.
		try{
			
			if(this.cancelled){
				return;
			}

			// Check URL.
			try {
				// The URL object is built only to validate the string and is then discarded.
				new URL(this.url);
			}catch(MalformedURLException e){
				DebugLog.error(TAG4, e.getMessage(),e);
				throw new TransferException(e);
			}
			
			// Keep remote time stamp on target file (sync only).
			boolean keepTimestamp=false;
			
			// Replace encrypted element file name.
			String targetName = item.getLabel();
			if(getPassword()!=null){
				targetName = resolveTargetName(targetName,getPassword(),0);
			}
			// The default local root is the name of rootEntry; the folderauto branch below may
			// replace it.
			String targetRootDir = this.rootEntry.getName();
			
			// Check synch action in order to set proper root directory:
			String syncAction = (String)getExtraHeaders().get(SYNC_ACTION_KEY);
			// Sync handling applies only when the extra header is present and the file system is
			// an S3FileSystem.
			if(syncAction!=null && this.fileSystem!=null && this.fileSystem instanceof S3FileSystem){
				if(syncAction.equalsIgnoreCase("true")){
					DebugLog.info(TAG4,"Download for sync");	
					// Check network and charging status
					Context ctx = ((S3FileSystem)this.fileSystem).getContext();
					if(ctx!=null){
						boolean force = false;
						String forceSync = (String)getExtraHeaders().get(FORCE_SYNC_KEY);
						if(forceSync!=null && forceSync.equalsIgnoreCase("true")){
							force=true;
						}
						// Synchronization settings:
						String syncNetwork = ((alretor.gsanywhere.client.s3design.S3Settings)this.getConfig()).getSyncNetwork();
						String syncPower = ((alretor.gsanywhere.client.s3design.S3Settings)this.getConfig()).getSyncPower();
						// The Wi-Fi requirement is checked even when the forced-sync header is
						// set; forcing only skips the charging check below.
						if("wifi".equals(syncNetwork)){
							// Exit in case of no wifi:
							if(!AppUtils.isWifiConnected(ctx)){
								throw new TransferException(ctx.getString(R.string.sync_settings_wifi_error));
							}
						}
					    // Exit in case of charging:
						if(!force && "powerconnected".equals(syncPower)){
							if(!AppUtils.isBatteryCharging(ctx)){
								throw new TransferException(ctx.getString(R.string.sync_settings_charging_error));
							}
						}
						// Initialize sync attributes:
						String criteria = ((alretor.gsanywhere.client.s3design.S3Settings)this.getConfig()).getSyncCriteria();
						// The remote timestamp is kept only for these two criteria and only when a
						// Context is available.
						if ("namesizedate"
			    				.equals(criteria)
			    				|| "namesizedatenewest"
			    				.equals(criteria)) {
							keepTimestamp=true;
						}
					}
				}else if(syncAction.equalsIgnoreCase("folderauto")){
					// Using folder name in order to create target folder in local root folder:
					String baseRemoteDir = ((S3FileSystem)this.fileSystem).getParent(item).getName();
					String baseLocalDir = ((alretor.gsanywhere.client.s3design.S3Settings)this.getConfig()).getLocalDir();
					if(baseLocalDir!=null && baseLocalDir.length()>0 && baseRemoteDir!=null && baseRemoteDir.length()>0){
						if(!baseLocalDir.startsWith("/")){
							baseLocalDir="/"+baseLocalDir;
						}
						if(!baseRemoteDir.startsWith("/")){
							baseRemoteDir="/"+baseRemoteDir;
						}
						setExtraParameter(baseRemoteDir);
						targetRootDir=normalizePath(baseLocalDir+baseRemoteDir);
						// Rejects a remote folder name such as "../x" that would place files
						// outside the local directory.
						if(!isWithinDir(baseLocalDir,targetRootDir)){
							throw new TransferException("Invalid target path: "+baseRemoteDir);
						}
						if(targetRootDir.endsWith("/")){
							targetRootDir=targetRootDir.substring(0,targetRootDir.length()-1);
						}
						DebugLog.info(TAG4,"Download for folderauto: "+targetRootDir);	
					}
				}
			}
			// A trailing separator lets the relative name be appended directly.
			if(!targetRootDir.endsWith(File.separator)){
				targetRootDir=targetRootDir+File.separator;
			}
			// The root is kept before the relative name is appended, so the check below can
			// confirm that the final path stays under it.
			String baseDir = targetRootDir;
			// targetRootDir is the relative path in local file system which may contain / path separator.
			// Replace / path separator with current file system path separator:
			targetRootDir=targetRootDir+buildRelativeName(item,targetName).replace('/',File.separatorChar);
			if(!isWithinDir(baseDir,targetRootDir)){
				throw new TransferException("Invalid target path: "+item.getName());
			}
			
			// Check and create missing folders.
			int lastPos = targetRootDir.lastIndexOf(File.separator);
		    if(lastPos>-1){
				String targetDirName = targetRootDir.substring(0,lastPos);
				if(targetDirName!=null && targetDirName.length()>0){
					File dirFile = new File(targetDirName);
					if(!dirFile.exists()){
						dirFile.mkdirs();
					}
				}
			}
			
		    // start and end stay at -1 unless resuming is enabled, meaning a session id that is
		    // non-null and not "false". Example: remote Content-Length 1000 and local file 400
		    // bytes give start=400 and end=1000. A local file of 1000 or more bytes, or a missing
		    // file of length 0, leaves start unusable, so the whole object is downloaded again. A
		    // missing or negative size sets end to -404.
		    long start = -1;
			long end = -1;
			if(getSessionId()!=null && !getSessionId().equalsIgnoreCase("false")){

				File localFile = new File(targetRootDir);
				String sizeStr = (String)((S3FileSystem)this.fileSystem).getObjectMetadata(item).get("Content-Length");
				if(sizeStr!=null){
					end =  parseLong(sizeStr);
					if(end>=0){
						if(end>localFile.length()){
							start = localFile.length();
						}
					}else {
						end =-404;
					}
				}else {
					end =-404;
				}
			}
	    
			// The object key is appended to the endpoint built from url, then normalized as a key
			// and as a URL path before the request is created.
			String reqStr = getConfig().buildEndpoint(this.url)+item.getName();
			this.request = new S3GetRequest(getConfig().normalizeUrlPath(getConfig().normalizeKey(reqStr)));
			this.request.setSigner(this.getConfig());
			HttpResponse httpResponse = null;
			int statusCode = -1;
			// getRetries is logged so that each attempt made through uploadWithRetry can be told
			// apart.
			DebugLog.info(TAG4,"Download (GET) started (attempt="+this.getRetries()+"): "+item.getName());
			try {
				
				// Resume support
				if(start>0 && start<end){
					this.request.setHeader("Range","bytes="+start+"-"+(end-1L));
				}
				this.request.sign();

				// An abort from cancelUpload typically surfaces here as an IOException, which is
				// wrapped in a TransferException.
				httpResponse = getHttpClient().execute(this.request);
				statusCode = httpResponse.getStatusLine().getStatusCode();
	    	}catch(IOException ie){
	    		DebugLog.error(TAG4,ie.getMessage(),ie);
				throw new TransferException(ie);
		   	}
			DebugLog.info(TAG4,"Status code = "+statusCode);
			// Ok=200 or partial=206
			if (statusCode==200 || statusCode==206) {
				
				// Get remote file size.
				long remoteSize = -1;
				// The size reported to observers comes from Content-Length; it falls back to
				// item.getSize() when the header is missing and stays -1 when the value cannot be
				// parsed. When resuming, the full size end is used instead of the shorter partial
				// length: a 600-byte body for bytes 400-999 is reported as 1000.
				String sizeStr = null;
				
				Header sizeHeader = httpResponse.getFirstHeader("Content-Length");
				if(sizeHeader!=null){
					sizeStr = sizeHeader.getValue();
				}else {
					// Fall back to item size.
					remoteSize=item.getSize();
				}
				
				if(sizeStr!=null){
					try{
						remoteSize = Long.parseLong(sizeStr);
					}catch(NumberFormatException e){
						DebugLog.debug(TAG4,e.getMessage(),e);
						DebugLog.info(TAG4,"Cannot get Content-Length for "+targetName);
					}
					// Use full remote size when resuming.
					remoteSize = (start>0 && start<end)?end:remoteSize;
				}
				// Per-item size is announced only for items of type 0.
				Iterator it = getSelectedFiles().iterator();
				TransferObserver observer = null;
				while(it.hasNext()){
			    	observer=(TransferObserver)it.next();
			    	if(item.getType()==0){
			    		observer.onItemProgress(item, remoteSize);
			    	}
			    }
			    
				this.inputStream2 = null;
			    FileOutputStream fos = null;
			    RandomAccessFile raf = null;
				try{
				    // The stream is stored in the field before it is wrapped, so cancelUpload can
				    // close it while reading is under way.
				    this.inputStream2 = httpResponse.getEntity().getContent();
				    // Filter data if required.
				    this.inputStream2 = getSettings().createInputStream(this.inputStream2,this.getSelectedFiles());		
				    byte[] buf = new byte[this.bufferSize];
				    int c = 0;
				    
				    // Writing file
				    if(statusCode==206 && start>0 && start<end){
				    	raf = new RandomAccessFile(targetRootDir,"rw");
				    	// Observers receive the bytes already on disk as initial progress, so the
				    	// overall progress includes the earlier partial download.
				    	raf.seek(start);
				    	// Progress feedback if required
					    it = getSelectedFiles().iterator();
					    observer = null;
					    while(it.hasNext()){
					    	observer=(TransferObserver)it.next();
					    	observer.onProgress(start);
					    }
				    }else {
				    	fos = new FileOutputStream(targetRootDir);
				    }
				    InputStream in = this.inputStream2;
				    // cancelUpload may have set the field to null since it was assigned, so a null
				    // stream is treated as cancellation.
				    if(in==null){
				    	throw new IOException("Download cancelled");
				    }
				    // The loop stops when read returns 0 or -1.
				    while((c=in.read(buf))>0){
					    if(fos!=null){
					    	fos.write(buf, 0, c);
					    }else if(raf!=null){
					    	raf.write(buf, 0, c);
					    }
					}
				}catch(FileNotFoundException e){
					DebugLog.error(TAG4, e.getMessage(),e);
					throw new TransferException(e);
				}catch(IOException e){
					DebugLog.error(TAG4, e.getMessage(),e);
					throw new TransferException(e);
				}finally{
					// The field may already be null if cancelUpload closed the stream; close
					// errors are ignored.
					if(inputStream2!=null){
						try{
							inputStream2.close();
						}catch(IOException e){}
					}
					// The media scan runs only if an output file was opened, and is skipped when
					// the media-scanner extra header is "false". Failures here are logged and not
					// rethrown.
					if(fos!=null || raf!=null){
						try{
							if(fos!=null){
								fos.close();
							}else {
								raf.close();
							}
							// Push file to media scanner unless disabled.
							String mediaScanner = (String)getExtraHeaders().get(MEDIA_SCANNER_KEY);
							if(mediaScanner!=null && mediaScanner.equalsIgnoreCase("false")){
								DebugLog.debug(TAG4, "MediaScanner disabled");
							}else {
								MediaScanCompat.scanFile(((S3FileSystem)this.fileSystem).getContext().getApplicationContext(),targetRootDir);
							}
						}catch(Exception e){
							DebugLog.error(TAG4, e.getMessage(),e);
						}
					}
					// This runs in the finally block, so the remote date is applied even if the
					// copy failed, provided the date is positive.
					if(keepTimestamp){
						// Keep remote time stamp on target file.
						File targetFile = new File(targetRootDir);
						long settime=item.getDate();
						if(settime>0){
					    	targetFile.setLastModified(settime);
						}
					}
		    		// Clearing the request means a later cancelUpload finds nothing to abort.
		    		this.request.clearSigner();
		    		this.request = null;
		    		// On cancellation, observers receive onComplete from this finally block.
		    		if(this.cancelled){
		    			Iterator selit = this.getSelectedFiles().iterator();
						while (selit.hasNext()) {
							((TransferObserver) selit.next()).onComplete();
						}
						DebugLog.info(TAG4, "Download Cancelled");
			    	}
				}
				
	    		// Add file to result.
	    		String selectedFullFilename = (String)getExtraHeaders().get(SELECTED_FULL_FILENAME_KEY);
				// Only items of type 0 are recorded and reported through onData, unless the extra
				// header is "true" or "initial", in which case any item type is kept.
				if(selectedFullFilename!=null && (selectedFullFilename.equalsIgnoreCase("true") || selectedFullFilename.equalsIgnoreCase("initial"))){
					DebugLog.debug(TAG4, "selectedfullfilename : "+selectedFullFilename);
				}else if(item.getType()!=0){
					item = null;
				}
	    		
				if(item !=null){
					this.downloadedFiles.add(item);
				}
	    		it = this.getSelectedFiles().iterator();
				while (it.hasNext()) {
					observer = (TransferObserver) it.next();
					if(item!=null){
						observer.onData(item,null);
					}
				}
				DebugLog.info(TAG4, "Download completed");
			} else {
				    // Any status other than 200 or 206 consumes the entity and fails with the
				    // status line and code.
				    consumeEntity(httpResponse.getEntity());
				    throw new TransferException("server error",httpResponse.getStatusLine().toString(),statusCode);
			}
		}catch(Throwable t){
			throw rethrow(t);
		}
	}
	
	/**
	 * Uses the same depth rules as uploadTree; an empty directory returns 0, and a cancel returns
	 * the partial count.
	 */
	protected long countNestedEntries(FileItem root, long nestedDirLevels, long maxNestedDirLevels){
		long entries=0;
		if(this.cancelled){
			return entries;
		}
		List children = this.fileSystem.listChildren(root);
		if(children!=null && children.size()>0){
			FileItem cItem = null;
			Iterator it = children.iterator();
			while(it.hasNext()){
				cItem = (FileItem)it.next();
				if(cItem.getType()==1){
					if(maxNestedDirLevels>-1){
						if((nestedDirLevels+1)<=maxNestedDirLevels){
							entries=entries+countNestedEntries(cItem,nestedDirLevels+1,maxNestedDirLevels);
						}
						// Ignore folders over specified level.
					}else {
						entries=entries+countNestedEntries(cItem,nestedDirLevels+1,maxNestedDirLevels);
					}
				}else {
					entries=entries+1;
				}
			}
		}
		return entries;
	}
	
	@Override
	public Object run2() throws TransferException {
		throw new TransferException("Not implemented");
	}

	@Override
	protected String buildRelativeName(FileItem item, String defaultName){
		// Update filename: add target directory.
		String name = defaultName;
		String fsName = item.getName();
		if(this.fileSystem!=null && this.fileSystem instanceof S3FileSystem && !((S3FileSystem)this.fileSystem).useRelativePath()){
			name = fsName;
		}else {
			// Strip only account root directory name from item.getName() => may contains remote relative path
			fsName = item.getName().substring(getExtraParameter().length(),item.getName().length());
			int lastPos = fsName.lastIndexOf("/");
			if(lastPos>-1){
				name = fsName.substring(0,lastPos+1)+defaultName;
			}
		}
		return name;
	}
	
	@Override
	public void start(){
		if(isRunning()){
			Thread dThread = new Thread(this);
			dThread.start();
		}else {
			DebugLog.info(TAG4, "Not threaded");
			run();
		}
	}
	
	
	@Override
	public void reset(){
		// Reset to initial state => exit current task
		if(Looper.getMainLooper().getThread() == Thread.currentThread()) {
	        new CancelThread(this).start(); //Threaded variation.
	    } else {
	        cancelUpload(); // Non-threaded variation.
	    }
	}

	@Override
	protected ArrayList collectSelection(){
		ArrayList currentSelection = new ArrayList();
		FileItem selitem = null;
		Iterator selit = null;
		ArrayList selection = (ArrayList)getErrors();
		if(selection!=null){
			selit=selection.iterator();
		}
		while(selit!=null && selit.hasNext()){
			selitem = (FileItem)selit.next();
			if(selitem.getType()==1){
				collectFiles(selitem,currentSelection,0,getDelay());
			}else {
				currentSelection.add(selitem);
			}
		}
		return currentSelection;
	}
	
	@Override
	protected void uploadItem(FileItem item) throws TransferException {
		// currentPath holds the remote name of the item while uploadWithRetry works on it.
		this.currentPath = item.getName();
		uploadWithRetry(item,(HashMap)null);
		this.currentPath = null;
	}
	
	@Override
	public HashMap getParameters(String type){
		// "dynamic", in any case, returns the extra headers; any other type, including null,
		// returns super.getParameters(null).
		return (type!=null && type.equalsIgnoreCase("dynamic"))?getExtraHeaders():super.getParameters(null);
	}
	
	 @Override
	 public void run(){
		
		// Clears any earlier cancel so that a new run is not stopped at once.
		this.cancelled=false;
		this.downloadedFiles=new ArrayList();
		
		// First item is the root.
		this.rootEntry = (FileItem)getResult();
		
		FileItem item = null;
		// prepareFileList must run before getErrors is read, since the selection is taken from it.
		this.prepareFileList();
		ArrayList l = (ArrayList)getErrors();
		
		// Get current selection
		String progressMode=getSettings().getProperty("progress.info");
	    if(progressMode!=null && progressMode.equalsIgnoreCase("overallprogressbar")){
	    	l = collectSelection();
	    }
	    // -1 means unlimited nested directory levels
	    long fcount = countFiles(this.getErrors(),this.getDelay());
	    Iterator it = getSelectedFiles().iterator();
	    TransferObserver observer = null;
	    while(it.hasNext()){
	    	observer=(TransferObserver)it.next();
	    	observer.onListed(l,1,fcount);
	    }
	    
        // A cancelled or empty selection ends the run after onListed, with no onStart and no
        // error.
        if(this.cancelled || l==null || l.size()<1){
        	return;
        }

		this.tempFile2 = null;
		this.targetFile=null;
		this.inputStream2 = null;
		
	    try {
	    	Iterator it2 = this.getErrors().iterator();
	    	String rootDir = (String)getExtraHeaders().get(ROOT_DIR_KEY2);
	    	while (it2.hasNext() && !this.cancelled) {
				item = (FileItem)it2.next();
				String name=null;
				// Derives the remote prefix by cutting the label off the end of the name, ignoring
				// a trailing '/'. Example: "docs/photos/" with label "photos" gives namePos 11 and
				// labelPos 6, so the prefix is "docs/". A label longer than the name keeps the
				// whole name.
				int namePos = item.getName().length();
				int labelPos = item.getLabel().length();
				if(item.getName().endsWith("/")){
					namePos=item.getName().lastIndexOf("/");
				}
			    if(labelPos>namePos){
			    	name = item.getName();
			    }else {
			    	name = item.getName().substring(0,namePos-labelPos);
			    }
			    if(rootDir!=null){
			    	name=rootDir;
			    }
			    // buildRelativeName strips this prefix to rebuild local subfolders.
			    setExtraParameter(name);
			    if(item.getType()==1){
			    	// Control {maxNestedDirLevels} per directory
			    	uploadTree(item,0,getDelay());
			    }else {
			    	uploadItem(item);
			    }
	    	}
	    	// Reached after the loop even if a cancel stopped it early; observers receive onStart
	    	// with the items downloaded so far.
	    	it = this.getSelectedFiles().iterator();
			while (it.hasNext()) {
				observer = (TransferObserver) it.next();
				observer.onStart(downloadedFiles);
			}
		}catch (TransferException e) {
			// Errors are reported only when not cancelled, so an abort caused by cancelUpload is
			// not shown as a failure.
			if(!this.cancelled){
				it = this.getSelectedFiles().iterator();
				while(it.hasNext()){
					observer = (TransferObserver) it.next();
					if(e instanceof TransferException){
						observer.onError((TransferException)e);
					}else {
						observer.onError(new TransferException(e));
					}
				}
				DebugLog.info(TAG4, "Download failed");
			}
		}finally{
			if(this.tempFile2!=null){
				this.tempFile2.delete();
			}
			if(this.targetFile!=null){
				releaseFilter();
			}
		}
    }

	public void setUrl(String url){
		// Sets the download URL directly, as an alternative to start2.
		this.url = url;
	}
	
	public String normalizePath(String text){
		if(text!=null){
			// Reduces runs of slashes: "/sdcard//photos" becomes "/sdcard/photos".
			text = text.replaceAll("///","/").replaceAll("//","/");
		}
		return text;
	}
	
	// Checks that path resolves inside baseDir.
	private static boolean isWithinDir(String baseDir, String path){
		// Canonical paths resolve ".." and symbolic links. The base gets a trailing separator, so
		// "/data/app2" is not counted as inside "/data/app". An empty base means the current
		// directory. An IOException returns false, which makes callers reject the path.
		try{
			String base = new File(baseDir.length()>0?baseDir:".").getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			String prefix = base.endsWith(File.separator)?base:base+File.separator;
			return target.equals(base) || target.startsWith(prefix);
		}catch(IOException e){
			DebugLog.debug(TAG4, e.getMessage(),e);
			return false;
		}
	}
	
	// Rethrows a checked exception from methods that do not declare it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Type erasure makes the cast unchecked at run time, so the original throwable, checked or
		// not, propagates unchanged; the RuntimeException return type only lets callers write
		// "throw rethrow(t)".
		throw (T) thrown;
	}
}
