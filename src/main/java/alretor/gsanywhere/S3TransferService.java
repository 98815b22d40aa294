/*
 * Runs one S3-style transfer per incoming intent on a background worker. doWork loads connection
 * settings from preferences and intent extras, builds a local and a remote file system through
 * FileSystemRegistry, collects the items to move, then creates a TransferSession job and starts
 * it. Clients follow progress as TransferMessage events sent to registered TransferListener
 * objects, while the shared ActionResult in state is polled to decide when the job is over. Each
 * doWork run ends in its finally block by disconnecting the remote file system, sending FINISHED
 * and stopping the service. Lifecycle callbacks toggle the registry's global running flag, post
 * start and stop notifications and release the wake lock.
 */
package alretor.gsanywhere;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.PowerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import alretor.gsanywhere.client.core.FileUploader;
import alretor.gsanywhere.client.core.TransferSession;
import alretor.gsanywhere.client.core.WakefulIntentService;
import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.FileSystem;
import alretor.gsanywhere.client.filechooser.FileSystemRegistry;
import alretor.gsanywhere.client.filechooser.local.FileItemImpl;
import alretor.gsanywhere.client.filechooser.s3.RemoteFileEntry;
import alretor.gsanywhere.client.http.HttpSession;
import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

public class S3TransferService extends WakefulIntentService { 

	/**
	 * Log tag, also the default worker name handed to the superclass constructor.
	 */
	static final String TAG3 = S3TransferService.class.getName();

	/**
	 * Marks an EXTRA_S3_URL value as the name of a stored alias rather than a storage URL;
	 * loadSettings strips this prefix before the lookup.
	 */
	public static final String ALIAS_PREFIX = "alias://";	
	public static final String EXTRA_S3_URL = "s3_url";
	public static final String EXTRA_S3_BUCKET = "s3_bucket";
	public static final String EXTRA_S3_KEY_ID = "s3_keyid";
	public static final String EXTRA_S3_SECRET = "s3_key";
	public static final String EXTRA_S3_ACL = "s3_acl";
	public static final String EXTRA_S3_RETRY = "s3_retry";
	public static final String EXTRA_S3_SESSION = "s3_session";
	public static final String EXTRA_S3_CP_EXTENSION = "s3_cpextension"; 
	
	public static final String EXTRA_REMOTE_FILE = "remote_file";
	public static final String EXTRA_REMOTE_FOLDER = "remote_folder";
	/**
	 * EXTRA_LOCAL_FILE and EXTRA_REMOTE_FILE are key prefixes: doWork reads them with a 1-based
	 * index appended, such as "local_file1", "local_file2".
	 */
	public static final String EXTRA_LOCAL_FILE = "local_file";
	public static final String EXTRA_LOCAL_FOLDER = "local_folder";
	public static final String EXTRA_COMMAND_TYPE = "command_type";
	public static final String COMMAND_UPLOAD = "upload";
	public static final String COMMAND_DOWNLOAD = "download";
	public static final String EXTRA_COMMAND_INFO = "command_info";
	public static final String EXTRA_TRANSFER_TYPE = "command_transfer_type";
	/**
	 * When EXTRA_TRANSFER_TYPE equals this value, ignoring case, folder and file extras are
	 * decoded with AppUtils.decodeItemUri instead of being used as plain paths.
	 */
	public static final String TRANSFER_TYPE_SERIALIZED = "command_transfer_type_serialized";	
	
	public static final String COMMAND_SYNC = "sync";
	
	public static final String EXTRA_MEDIASCANNER = "mediascanner";
	
	/**
	 * Registry keys for the local and remote file system implementations; doWork compares the
	 * source and target ids against them to choose the job direction.
	 */
	private final String LOCAL_FS_ID = FileSystemRegistry.PARAM_KEY_1;
	private final String REMOTE_FS_ID = FileSystemRegistry.PARAM_KEY_2;
	
	/**
	 * Wake lock setting chosen in loadSettings: a positive value is passed to acquireWakeLock and
	 * enables releaseWakeLock in onUnbind, while -1 turns both off.
	 */
	protected int loggingLevel = 1;
	
	protected IBinder binder = new ServiceBinder(this);
	protected Class activityClass = null;
	protected NotificationManager notificationManager = null;
	protected boolean notificationsEnabled = true;
	protected boolean forceSync = false;	
	
	/**
	 * The label resource is both the title and the notification id for the start and stop
	 * notifications, so the stop notification replaces the start one.
	 */
	protected int labelResId = R.string.local_service_label;
	protected int startedResId = R.string.local_service_started;
	protected int stoppedResId = R.string.local_service_stopped;	
	
	/**
	 * Shared transfer status, created with state 2; createTransferTask and disconnectTask test for
	 * 2 before sending connect or disconnect messages, and waitForAction stops when it is 2 again.
	 */
	protected ActionResult state = new ActionResult(2);
	
	/**
	 * Registered TransferListener objects, guarded by this object's monitor through the
	 * synchronized add, remove and notify methods.
	 */
	private List listeners = new ArrayList();
	
	/**
	 * Local file system built by createSourceTask for the current doWork run.
	 */
	protected FileSystem transferTask = null;
	protected S3Settings settings = null;
	
	public S3TransferService(){
		super(TAG3);
	}
	public S3TransferService(String name) {
		super(name);	
	}
	
	/**
	 * Delivers the message to each listener in registration order on the caller's thread; holding
	 * the monitor keeps add and remove from changing the list mid-loop, and a listener that throws
	 * stops delivery to the rest.
	 */
	synchronized void notifyListeners(TransferMessage transfermessage){
		for (Iterator itr = listeners.iterator(); itr.hasNext();) {
			TransferListener listener =(TransferListener) itr.next();						
			listener.onEvent(transfermessage);
		}
	}	
	
	/**
	 * Registers a ServiceTransferCallback on the session, carrying this service, the file system
	 * id and the job id.
	 */
	private void attachJobCallback(TransferSession session, String fileSystemId, String fileSystemParam){
		session.addObserver(new ServiceTransferCallback(this, fileSystemId, fileSystemParam));
	}
	
	/**
	 * Sends FINISHED with the current state before stopSelf, so listeners hear the outcome as the
	 * service shuts down.
	 */
	private void finishAndStop(){					
		notifyListeners(new TransferMessage(TransferMessage.FINISHED, state, null));
		stopSelf();		
	}	
	
	/**
	 * Returns -1 for null or unparsable text: "42" gives 42, while "4x" and null give -1; a
	 * literal "-1" cannot be told apart from a failure.
	 */
	protected long parseLongOrNegative(String loadedString){
		long parsedInt = -1;
		if(loadedString != null){
			try{
				parsedInt = Long.parseLong(loadedString);				
			}catch(NumberFormatException ex){}
		}
		return parsedInt;
	}	
	
	public ActionResult getState(){
		return state;
	}	
	
	/**
	 * Builds a TransferSession for the job id from AppUtils properties: the storage URL, UTF8
	 * encoding, unlimited folder depth, two concurrent transfers, an optional resume value, retry
	 * defaulting to "0" with a delay of 20, and the cpextension flag.
	 */
	protected TransferSession createJob(String jobid, S3Settings settings){
		AppUtils utils = new AppUtils(null);
		String url = settings.getStorageUrl();
		utils.getProperties().setProperty("url", url);
		utils.getProperties().setProperty("encoding", "UTF8");
		utils.getProperties().setProperty("param1", "relativefilename");
		utils.getProperties().setProperty("value1", "true");
		utils.getProperties().setProperty("folderdepth", "-1");
		
		utils.getProperties().setProperty("concurrency", "2");
		
		String resume = settings.getResume();
		if (resume != null && resume.length() > 0){
			utils.getProperties().setProperty("resume", resume);
		}
		String retry = settings.getRetry();
		if (retry != null && retry.length() > 0){
			utils.getProperties().setProperty("retry", retry);
		}else{
			utils.getProperties().setProperty("retry", "0");
		}		
		utils.getProperties().setProperty("retrydelay", "20");
		utils.getProperties().setProperty("param9", "cpextension");
		
		// The flag is true for any non-null value other than "false" in any case; "yes" gives
		// true, while null or "FALSE" gives false.
		if(settings.getCpExtension() != null && !settings.getCpExtension().equalsIgnoreCase("false")){
			utils.getProperties().setProperty("value9", "true");
		}else{
			utils.getProperties().setProperty("value9", "false");
		}		
		
		TransferSession task = utils.createTransferTask(jobid);
		return task;
	}
	
	/**
	 * Creates the remote file system from a property map built like createJob's, after sending a
	 * connect message when the state is 2.
	 */
	protected FileSystem createTransferTask(Intent intent, S3Settings settings){	
		if(this.state.getState() == 2){
			// Send connect message
			notifyListeners(new TransferMessage(TransferMessage.MESSAGE, getString(R.string.toolbar_connect_label), 0));
		}
		
		HashMap<String, String> properties = new HashMap<String, String>();
		
		String url = settings.getStorageUrl();
		if (url != null && url.length() > 0){
			properties.put("url", url);
		}
		properties.put("encoding", "UTF8");
		properties.put("param7", "relativefilename");
		properties.put("value7", "true");
		properties.put("folderdepth", "-1");
		properties.put("concurrency", "2");
		String resume = settings.getResume();
		if (resume != null && resume.length() > 0){
			properties.put("resume", resume);
		}
		String retry = settings.getRetry();
		if (retry != null && retry.length() > 0){
			properties.put("retry", retry);
		}else{
			properties.put("retry", "0");
		}	
		properties.put("retrydelay", "20");
		properties.put("param9", "cpextension");
		
		if(settings.getCpExtension() != null && !settings.getCpExtension().equalsIgnoreCase("false")){
			properties.put("value9", "true");
		}else{
			properties.put("value9", "false");
		}
		
		// The provider label comes from comparing the URL, over http or https, with two fixed
		// hosts; any other URL gets the default label.
		if( url.equalsIgnoreCase("http://object.storage.network.com") || url.equalsIgnoreCase("https://object.storage.network.com")){
			settings.setProvider("SUN");
		}
		else if( url.equalsIgnoreCase("http://storage.googleapis.com") || url.equalsIgnoreCase("https://storage.googleapis.com")){
			settings.setProvider("GOOGLE");
		}else{
			settings.setProvider("AMAZON");
		}
		
        // The registry's object must also be a client.s3.S3Settings and an HttpSession, because
        // the casts attach the loaded settings and the MIME extension map; a ClassCastException
        // here is caught in doWork and sent to listeners as an error message.
        FileSystem remotefilesystem = FileSystemRegistry.getInstance().createFileSystem(REMOTE_FS_ID, this, properties);
        ((alretor.gsanywhere.client.s3.S3Settings)remotefilesystem).setConfig(settings);
        ((HttpSession)remotefilesystem).getFileChooser().loadExtensionMap(AppUtils.MIME_TYPES);
        
        return remotefilesystem;
	}
	
	/**
	 * Posts a notification under resourceId that opens getActivityClass() when tapped; with
	 * alwaysCancel it is cancelled right after posting, so nothing stays under that id. It does
	 * nothing while notificationManager is null, which holds until onCreate runs.
	 */
	protected void showNotification(int resourceId, CharSequence text, boolean alwaysCancel){
		if (notificationManager != null){
			Intent intent = new Intent(this, getActivityClass());
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
			CharSequence label = getText(resourceId);
			Notification notification = new Notification.Builder(this).setSmallIcon(AppUtils.ICON_ID).setTicker(text).setWhen(System.currentTimeMillis()).setContentTitle(label).setContentText(text).setContentIntent(contentIntent).build();
			// Send the notification.
			notificationManager.notify(resourceId, notification);
			
			if (alwaysCancel){
				notificationManager.cancel(resourceId);
			}
		}
	}
	
	/**
	 * Looks up the text for resourceId but posts under labelResId, so every call replaces the same
	 * notification.
	 */
	protected void showNotificationResource(int resourceId, boolean alwaysCancel){
		CharSequence text = getText(resourceId);
		showNotification(labelResId, text, alwaysCancel);
	}	
	
	/**
	 * Steps run in order: settings, wake lock, source file system, item list, target file system,
	 * job. createTransferTask reads the settings loaded in the first step.
	 */
	@Override
	public void doWork(Intent intent) {
		
		// Init settings
		loadSettings(intent);		
		
		if (loggingLevel > 0){
			acquireWakeLock(this, loggingLevel);
		}
		
		// Create Source filesystem
		transferTask = createSourceTask(intent);

		// Ids used when no command extra is present; an upload or download command overrides both.
		String sourceid = intent.getStringExtra("filesystemimplsrc");
		String targetid = intent.getStringExtra("filesystemimpltarget");
		
		List files = new ArrayList();
		FileItem targetFolder = null;
		
		// Read transfer command from intent
		String command = intent.getStringExtra(EXTRA_COMMAND_TYPE);
		if (command != null){
			String transfertype = intent.getStringExtra(EXTRA_TRANSFER_TYPE);
			DebugLog.debug(TAG3,"Command: " + command);			
			if (command.equalsIgnoreCase(COMMAND_UPLOAD)){
				sourceid = LOCAL_FS_ID;
				targetid = REMOTE_FS_ID;
				// Read remote folder
				String remotefolder = intent.getStringExtra(EXTRA_REMOTE_FOLDER);
				if( remotefolder != null && remotefolder.length() > 0){
					if (transfertype != null && transfertype.equalsIgnoreCase(TRANSFER_TYPE_SERIALIZED)){
						targetFolder = AppUtils.decodeItemUri(remotefolder);
					}else{
						// A plain remote folder path is wrapped in a RemoteFileEntry built from
						// that path given twice.
						targetFolder = new RemoteFileEntry(remotefolder, remotefolder, -1, -1, 1);
					}
				}
				// Read files to upload
				int count = 1;
				// Reads indexed extras until the first missing one: local_file1 and local_file2
				// with no local_file3 give two items, and a gap at local_file2 hides any later
				// ones.
				while((String) intent.getStringExtra(EXTRA_LOCAL_FILE+count) != null){
					String filename = (String) intent.getStringExtra(EXTRA_LOCAL_FILE+count);
					if (transfertype != null && transfertype.equalsIgnoreCase(TRANSFER_TYPE_SERIALIZED)){
						files.add(AppUtils.decodeItemUri(filename));
					}else{
						files.add(filename);
					}
					count++;
				}
			}else if (command.equalsIgnoreCase(COMMAND_DOWNLOAD)){
				sourceid = REMOTE_FS_ID;
				targetid = LOCAL_FS_ID;
				// Read local folder
				String localfolder = intent.getStringExtra(EXTRA_LOCAL_FOLDER);
				if( localfolder != null && localfolder.length() > 0){
					if (transfertype != null && transfertype.equalsIgnoreCase(TRANSFER_TYPE_SERIALIZED)){
						targetFolder = AppUtils.decodeItemUri(localfolder);
					}else{
						targetFolder = new FileItemImpl(new File(localfolder));
					}			
				}
				// Read files to download
				int count = 1;
				// The same indexed scan over remote_file1, remote_file2 and so on.
				while((String) intent.getStringExtra(EXTRA_REMOTE_FILE+count) != null){
					String filename = (String) intent.getStringExtra(EXTRA_REMOTE_FILE+count);
					if (transfertype != null && transfertype.equalsIgnoreCase(TRANSFER_TYPE_SERIALIZED)){
						files.add(AppUtils.decodeItemUri(filename));
					}else{
						files.add(filename);
					}
					count++;
				}
			}			
		}else{			
			// read current file system selected items
			List items = FileSystemRegistry.getInstance().getItemList(sourceid);		
			// Without a command, the target folder and the item list come from what the registry
			// holds for the ids in the filesystemimplsrc and filesystemimpltarget extras; a null
			// list leaves files empty.
			targetFolder = FileSystemRegistry.getInstance().getItem(targetid);	
			if(items != null){
				Iterator itr = null;
				for (itr = items.iterator(); itr.hasNext();) {
					Object file =itr.next();
					files.add(file);
				}
			}		
		}
		
		FileSystem targetTask = null;
		try{
			// Create target filesystem
			targetTask = createTransferTask(intent, settings);
			
			// Attaches a ServiceFileListener holding this service to the remote file system.
			if (targetTask != null){
				targetTask.setListener(new ServiceFileListener(this));		
			}
			
			// Local source to remote target. Any other pairing, unknown ids included, starts no
			// job and falls through to the finally block.
			if(LOCAL_FS_ID.equals(sourceid) && REMOTE_FS_ID.equals(targetid)){
				String jobid = FileSystemRegistry.PARAM_KEY_4;
				// Create upload job
				TransferSession session = createJob(jobid, settings);
				attachJobCallback(session, sourceid, jobid);
				// Send session created message
				notifyListeners(new TransferMessage(TransferMessage.RUNNING, state, session));				
				// Start job
				startDownloadJob(session, transferTask, targetTask, targetFolder, null, files, null, intent);
				// If the state reads 0 after the start, the worker blocks in waitForAction until
				// it changes or times out, so STOPPED and FINISHED are sent after that wait.
				if( this.state.getState() == 0){
					waitForAction(state);
				}
				notifyListeners(new TransferMessage(TransferMessage.STOPPED, state, session));  
				
			}else if(REMOTE_FS_ID.equals(sourceid) && LOCAL_FS_ID.equals(targetid)){
				String jobid = FileSystemRegistry.PARAM_KEY_5;
				// Create download job
				TransferSession session = createJob(jobid, settings);
				attachJobCallback(session, sourceid, jobid);
				notifyListeners(new TransferMessage(TransferMessage.PREPARED, state, session));
				startUploadJob(session, transferTask, targetTask, null, targetFolder, files, null, intent);
				if( this.state.getState() == 0){
					waitForAction(state);
				}
				notifyListeners(new TransferMessage(TransferMessage.CANCELLED, state, session));
			}
			
		}catch(Exception ex){
			// Display error message
			DebugLog.error(TAG3, ex.getMessage(),  ex);
			// Any failure during setup or job start is logged and sent to listeners as a MESSAGE
			// with code 1; the finally block still runs.
			notifyListeners(new TransferMessage(TransferMessage.MESSAGE, ex.toString(), 1));
		}finally{
			// Close connect progress
			disconnectTask(targetTask);	
			// Runs after disconnectTask, so listeners get the disconnect message before FINISHED;
			// it also runs when no job matched or setup threw.
			finishAndStop();
		}		
	}
	
	public void setActivityClass(Class clazz){
		activityClass = clazz;		
	}
	
	/**
	 * Ignores null and listeners that are already registered, so adding the same listener twice
	 * does not double its deliveries.
	 */
	public synchronized void addListener(TransferListener listener){
		if(listener != null && !listeners.contains(listener)){
			listeners.add(listener);
		}
	}	
	
	/**
	 * Polls once a second, up to 600 times (about ten minutes), and stops early when the result
	 * becomes 0 or 1 or the state returns to 2. A timeout is only logged, and an interrupt ends
	 * the wait after logging.
	 */
	protected void waitForAction(ActionResult transferstate){
		try{
			int i = 0;
			int delay = 600;
			while(i<delay && transferstate != null){				
				Thread.sleep(1000);
				if( transferstate.getResult() == 1 
						|| transferstate.getResult() == 0 ||
						transferstate.getState() == 2 ){
					break;
				}				
				i++;
			}			
			if(i>=delay){
				DebugLog.info(TAG3,"waitForAction expired for (" + this + ")");
			}		
		}catch(InterruptedException ex){
			DebugLog.error(TAG3, ex.getMessage(), ex);
		}
	}
	
	/**
	 * Gives the session fstarget as its file system and the target's config, copies the
	 * mediascanner extra into the "dynamic" parameters, and adds sync parameters for the sync
	 * command; it then hands over targetFolder and files and starts the session.
	 */
	protected void startUploadJob(TransferSession session, FileSystem fssrc, FileSystem fstarget, FileItem srcFolder, FileItem targetFolder, List files, String command, Intent intent){
		if (session != null){
			((FileUploader)session).setFileSystem(fstarget);			
			((FileUploader)session).setActive(false);
			// The config comes from the remote file system set up in createTransferTask, so the
			// session and that file system share one S3Settings.
			S3Settings s3settings = (S3Settings) ((alretor.gsanywhere.client.s3.S3Settings)fstarget).getConfig();
			((alretor.gsanywhere.client.s3.S3Settings)session).setConfig(s3settings);
			
			// Configure local folder for media scan
			HashMap params = session.getParameters("dynamic");
			if(intent != null){
				String mediascan = intent.getStringExtra(EXTRA_MEDIASCANNER);
				if (mediascan != null && params != null){
					params.put("mediascanner", mediascan);
				}
			}
						
			// Configure sync
			if (command != null && command.equalsIgnoreCase(COMMAND_SYNC) && params != null){
				// Reached only for the sync command with a non-null parameter map; the root
				// directory is the source folder's name when that name is non-empty.
				params.put("syncaction", "true");
				if( forceSync){ 
					params.put("forcesync", "true");
				}
				// Set sync root folder
				if(srcFolder != null){
					String rootdir = srcFolder.getName();
					if(rootdir != null && rootdir.length() > 0){
						params.put("rootdir", rootdir);
					}
				}
			}	
			
			session.setData(targetFolder);
			session.setFileList(files);
			session.start();
		}
	}
	
	/**
	 * A null target skips both the message and the isReady call.
	 */
	protected void disconnectTask(FileSystem targetTask){
		if (targetTask != null){
			String msg = getString(R.string.toolbar_disconnect_label);
			if(this.state.getState() == 2 && msg != null && msg.length() > 0){
				notifyListeners(new TransferMessage(TransferMessage.MESSAGE, msg, 0));
			}	
			targetTask.isReady();
		}
	}
	
	/**
	 * Falls back to S3TransferActivity when no activity class has been set.
	 */
	public Class getActivityClass(){
		return (activityClass != null ? activityClass : S3TransferActivity.class);
	}
	
	// Load app settings	
	protected void loadSettings(Intent intent){	
		// Settings start fresh on each call, then aliases from the "gsanywhere" preferences are
		// loaded so that findAlias can see them.
		settings = new S3Settings();		
		SharedPreferences settingsPrefs = getSharedPreferences("gsanywhere", 0);
		
		// Load aliases
		settings.loadAliases(settingsPrefs);	
		
		String selectedalias = intent.getStringExtra(EXTRA_S3_URL);
		if(selectedalias != null && selectedalias.length() > 0){
			settings.reset();
			if (selectedalias.startsWith(ALIAS_PREFIX)){
				String aliasname = selectedalias.substring(ALIAS_PREFIX.length(), selectedalias.length());
				if (settings.findAlias(aliasname) != null){
					settings.loadFromPrefs(settingsPrefs, aliasname);
					DebugLog.info(TAG3,"Settings loaded for " + aliasname);
				}else{
					// Error
					DebugLog.error(TAG3,"Alias not available: " + aliasname);
				}
			}else{
				// Load Settings from intent
				settings.setStorageUrlIfValid((String)selectedalias);								
			}
			
		}
		
		// The same provider choice as in createTransferTask, made here so the label is set before
		// any file system is built.
		if( settings.getStorageUrl().equalsIgnoreCase("http://object.storage.network.com") || settings.getStorageUrl().equalsIgnoreCase("https://object.storage.network.com")){
			settings.setProvider("SUN");
		}
		else if(settings.getStorageUrl().equalsIgnoreCase("http://storage.googleapis.com") || settings.getStorageUrl().equalsIgnoreCase("https://storage.googleapis.com")){
			settings.setProvider("GOOGLE");
		}else{
			settings.setProvider("AMAZON");
		}
		
		// Non-empty bucket, key id, secret and ACL extras override what the alias or the defaults
		// supplied; the ACL extra is stored through setSecurityToken.
		String selectedbucket = intent.getStringExtra(EXTRA_S3_BUCKET);
		if(selectedbucket != null && selectedbucket.length() > 0){
			settings.setBucket((String)selectedbucket);
		}
		
		String accesskey = intent.getStringExtra(EXTRA_S3_KEY_ID);
		if(accesskey != null && accesskey.length() > 0){
			settings.setAccessKey((String)accesskey);
		}
		
		String secretkey = intent.getStringExtra(EXTRA_S3_SECRET);
		if(secretkey != null && secretkey.length() > 0){
			settings.setSecretKey((String)secretkey);
		}
		
		String aclconfig = intent.getStringExtra(EXTRA_S3_ACL);
		if(aclconfig != null && aclconfig.length() > 0){
			settings.setSecurityToken((String)aclconfig);
		}			
		
		// Read wake lock setting
		String wakelock = settings.getWakelock();
		// An empty or missing setting keeps 1, "1" or "true" gives a partial wake lock, "2" a full
		// one, and any other value gives -1, which turns off acquiring.
		loggingLevel = 1;
		if(wakelock != null && wakelock.length() > 0){			
			if(wakelock.equalsIgnoreCase("1") || wakelock.equalsIgnoreCase("true")){
				loggingLevel = PowerManager.PARTIAL_WAKE_LOCK;
			}else if(wakelock.equalsIgnoreCase("2")){ // Wake screen and keyboard
				loggingLevel = PowerManager.FULL_WAKE_LOCK;
			}else{
				loggingLevel = -1;
			}
		}			
	}
	
	/**
	 * Removing a null or unregistered listener does nothing.
	 */
	public synchronized void removeListener(TransferListener listener){
		if( listener != null && listeners.contains(listener)){
			listeners.remove(listener);
		}
	}
	
	/**
	 * Works like startUploadJob, except that it sets fssrc as the session's file system, takes the
	 * root directory from targetFolder, skips the mediascanner extra and passes srcFolder as the
	 * session data.
	 */
	protected void startDownloadJob(TransferSession session, FileSystem fssrc, FileSystem fstarget, FileItem srcFolder, FileItem targetFolder, List files, String command, Intent intent){
		if (session != null){
			S3Settings s3settings = (S3Settings) ((alretor.gsanywhere.client.s3.S3Settings)fstarget).getConfig();			
			((FileUploader)session).setFileSystem(fssrc);
			((FileUploader)session).setActive(false);
			((alretor.gsanywhere.client.s3.S3Settings)session).setConfig(s3settings);
			
			// Configure sync
			if (command != null && command.equalsIgnoreCase(COMMAND_SYNC)){
				HashMap params = session.getParameters("dynamic");
				if(params != null){
					params.put("syncaction", "true");
					if( forceSync){
						params.put("forcesync", "true");
					}
					if(targetFolder != null){
						String rootdir = targetFolder.getName();
						if(rootdir != null && rootdir.length() > 0){
							params.put("rootdir", rootdir);
						}
					}
				}
			}
			
			session.setData(srcFolder);
			session.setFileList(files);
			session.start();			
		}
	}
	
	/**
	 * The properties map stays null unless the cpextension extra is present; an empty extra still
	 * creates a map holding an empty value.
	 */
	protected FileSystem createSourceTask(Intent intent){
		HashMap<String, String> properties = null;
		String extension = intent.getStringExtra(EXTRA_S3_CP_EXTENSION);
		if (extension != null){
			properties = new HashMap<String, String>();
			properties.put("cpextension", extension);
		}
		FileSystem localfilesystem = FileSystemRegistry.getInstance().createFileSystem(LOCAL_FS_ID, this, properties);
		return localfilesystem;		
	}	
	
	// Defining service lifecycle
	@Override
	public IBinder onBind(Intent intent) {
		DebugLog.debug(TAG3, "onBind: " + this);
		// Every client gets the same binder instance.
		return binder;
	}
	
	@Override
	public void onCreate() {
		// Sets the registry's running flag and caches the notification manager that
		// showNotification needs, both before super.onCreate.
		DebugLog.debug(TAG3, "onCreate: " + this);
		// Set global service running lock
		FileSystemRegistry.getInstance().setRunning(true);		
		notificationManager = (NotificationManager)getSystemService( Context.NOTIFICATION_SERVICE );		
		super.onCreate();
	}

	@Override
	public void onDestroy() {	
		DebugLog.debug(TAG3, "onDestroy: " + this);		
		// The stop notification replaces the started one under the label id and is cancelled at
		// once, which removes it.
		if(notificationsEnabled){
			showNotificationResource(stoppedResId, true);
		}		
		// Set global service running lock
		FileSystemRegistry.getInstance().setRunning(false);		
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startid) {		
		DebugLog.debug(TAG3, "onStart: " + this);
		// The started notification stays until onDestroy replaces and cancels it.
		if(notificationsEnabled){
			showNotificationResource(startedResId, false);
		}
		super.onStart(intent, startid);
	}

	@Override
	public boolean onUnbind(Intent intent) {	
		DebugLog.debug(TAG3, "onUnbind: " + this);		
		// Releases the wake lock only when one was requested; returning false tells the platform
		// not to call onRebind later.
		if (loggingLevel > 0){
			releaseWakeLock(this);
		}
		// Set global service running lock
		FileSystemRegistry.getInstance().setRunning(false);
		return false;
	}	
}
