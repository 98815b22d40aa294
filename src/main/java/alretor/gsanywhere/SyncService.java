package alretor.gsanywhere;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import alretor.gsanywhere.client.core.TransferSession;
import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.FileSystemRegistry;
import alretor.gsanywhere.client.filechooser.FileSystem;
import alretor.gsanywhere.client.filechooser.local.FileItemImpl;
import alretor.gsanywhere.client.filechooser.s3.RemoteFileEntry;
import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.sync.FileFilter2;
import alretor.gsanywhere.client.sync.MirrorStatusProcessor;
import alretor.gsanywhere.client.sync.SyncPlan;
import alretor.gsanywhere.client.sync.SyncState;
import alretor.gsanywhere.client.sync.SyncTask;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

/**
 * Extends S3TransferService and uses its inherited transfer task, state object, settings and
 * notification fields; each doWork call runs a whole batch of aliases and then stops the service.
 */
public class SyncService extends S3TransferService {
	
	/**
	 * Intent extra keys; each one is switched on only when its string value equals "true" ignoring
	 * case, and any other value or a missing extra leaves it off.
	 */
	public static final String EXTRA_SYNC_ALL = "syncall";
	public static final String EXTRA_SYNC_SCHEDULE = "syncschedule";
	public static final String EXTRA_SYNC_FORCED = "syncforced";
	public static final String EXTRA_SYNC_NOTIFICATION_REPORT = "syncnotificationreport";
	/**
	 * Marker for unknown sizes and for a missing schedule offset; startAliasSync maps any negative
	 * parsed offset to this value.
	 */
	public static final int NOT_SET = -1;
	
	private static final String TAG = SyncService.class.getName();
	
	/**
	 * Broadcast actions are prefixed with the full class name, so a receiver must match the whole
	 * string, ending for example in .action.SYNC_STARTED.
	 */
	public static final String ACTION_SYNC_STARTED = TAG + ".action.SYNC_STARTED";
	public static final String ACTION_SYNC_STOPPED = TAG + ".action.SYNC_STOPPED";
	public static final String ACTION_SYNC_FAILED = TAG + ".action.SYNC_FAILED";
	public static final String ACTION_SYNC_CONFIGURATION = TAG + ".action.SYNC_CONFIGURATION";

	
	/**
	 * Registered SyncMessageListener objects; dispatchEvent iterates over a copy, so listeners may
	 * add or remove themselves while a message is being delivered.
	 */
	private List listeners2 = new ArrayList();
	
	
	/**
	 * Start Intent of the current doWork call, kept so that performSync can create each remote
	 * transfer task from the same parameters.
	 */
	private Intent serviceIntent = null;
	
	/**
	 * Reports of the current batch. This stays null until the multi-alias path creates it, so
	 * startAliasSync shows the start notification only while this list exists and is still empty,
	 * and showNotificationResource reads it for the report notification.
	 */
	private List syncReports = null;
	private boolean scheduled = false;
	/**
	 * Extra data attached to progress and completion messages; it is filled with the stored
	 * historical sync report when the settings hold one.
	 */
	private HashMap reportExtras = null;
	private SyncChooserCallback syncListener = null;

	/**
	 * Set once a start notification has been shown, so that onDestroy shows the matching stop
	 * notification.
	 */
	private boolean startNotified = false;
	
	/**
	 * Raw value of the notification report extra read in onStart; the value "true" routes reports
	 * into the notification and the report activity.
	 */
	private String notificationReportFlag = null;
	
	
	
	public SyncService() {
		super(TAG);
	}

	/**
	 * Loads the alias's settings from the "gsanywhere" preferences and runs the sync only if both
	 * folders are set, the local folder exists and the connect, network and power checks pass;
	 * scheduled runs also need a due schedule. The method returns the SyncState from performSync,
	 * or null whenever the sync is skipped. Every skip path calls saveLastSyncTimeIf with skip set
	 * to true, which writes nothing, so a skipped alias keeps its previous last sync time and
	 * stays due.
	 */
	private SyncState startAliasSync(String alias, boolean scheduled){
		SyncState report = null;
		S3Settings config = new S3Settings();
		if(alias!=null && alias.length()>0){
			SharedPreferences prefs = getSharedPreferences("gsanywhere", Context.MODE_PRIVATE);
			config.loadFromPrefs(prefs, alias);
			String localDir = config.getSyncLocalDir();
			String remoteDir = config.getSyncRemoteDir();
			if(localDir!=null && localDir.length()>0 && remoteDir!=null && remoteDir.length()>0){
				DebugLog.info(TAG, "Init sync for " + config.getAlias() + " (" + config.getSyncType() + ")" + (scheduled?" [scheduler]":""));
				FileItemImpl localFolder = new FileItemImpl(new File(localDir));
				if(localFolder.exists()){
					RemoteFileEntry remoteFolder = new RemoteFileEntry(remoteDir, remoteDir, NOT_SET, NOT_SET, 1);
					String network = config.getSyncNetwork();
					String charging = config.getSyncPower();
					
					String connect = config.getConnectMode();
					// A connect mode of "online" ends this alias before any other check, and the
					// method returns null.
					if("online".equals(connect)){
						DebugLog.error(TAG, "Init sync failed for " + config.getAlias() + " (" + config.getSyncType() + ") " + connect);
						saveLastSyncTimeIf(config, true);
					}else if("wifi".equals(network) && !AppUtils.isWifiConnected(SyncService.this)){
						DebugLog.error(TAG, "Init sync failed for " + config.getAlias() + " (" + config.getSyncType() + ") " + network + " network not available");
						//Wifi required
						dispatchEvent(new SyncMessage(SyncMessage.QUEUED, getString(R.string.sync_settings_wifi_error), 1));
						saveLastSyncTimeIf(config, true);
					}else if(!forceSync && "powerconnected".equals(charging) && !AppUtils.isBatteryCharging(SyncService.this)){
						//Charging required
						DebugLog.error(TAG, "Init sync failed for " + config.getAlias() + " (" + config.getSyncType() + ") " + charging + " power not connected");
						// The power requirement is skipped when the forced extra set forceSync;
						// otherwise a missing charger turns this alias into a queued message and a
						// null report.
						dispatchEvent(new SyncMessage(SyncMessage.QUEUED, getString(R.string.sync_settings_charging_error), 1));
						saveLastSyncTimeIf(config, true);
					}else if(scheduled){
						//Check last sync date and sync interval:
						String rawSchedule = config.getSyncSchedule();
						// A missing, empty or "none" schedule means a scheduled run never syncs
						// this alias.
						if(rawSchedule!=null && rawSchedule.length()>0 && !rawSchedule.equals("none")){
							
							String rawLastSync = config.getLastSyncDate();
							long timeElapsed = 0;
							// The last sync date is stored as epoch milliseconds by
							// saveLastSyncTime. A negative parse result is treated as never
							// synced, which makes every slot or interval due.
							long lastSyncTime = parseLongOrNegative(rawLastSync);
							if(lastSyncTime<0){
								lastSyncTime = 0;
							}
							// The schedule is a whole number of hours; zero or a negative result
							// falls through to the invalid schedule branch.
							long scheduleHours = parseLongOrNegative(rawSchedule);
							if(scheduleHours>0){
								
								// Converts hours to milliseconds; for example, 6 hours gives 6 *
								// 60 * 60 * 1000 = 21,600,000.
								long scheduleTime = scheduleHours * 60 * 60 * 1000;
								
								long currentTime = System.currentTimeMillis();
								// This format is used only in log messages.
								SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss Z", Locale.US);
								
								
								//Get offset:
								String rawOffset = config.getScheduleOffset();
								// The offset is also given in hours; a negative result means there
								// is no offset and selects the elapsed time mode below.
								long scheduleOffset = parseLongOrNegative(rawOffset);
								if(scheduleOffset<0){
									scheduleOffset = NOT_SET;
								}
								
								boolean upToDate = false;
								// Offset mode finds the latest slot boundary in epoch
								// milliseconds, adds the offset and shifts the result into local
								// time. For a 24 hour schedule, a 2 hour offset and a UTC+1 zone
								// without daylight time: the normalized time is midnight UTC,
								// adding 2 hours gives 02:00 UTC, and subtracting 1 hour gives
								// 01:00 UTC, which is 02:00 local. A sync runs only if that slot
								// has already passed and the last sync came before it; a slot
								// still in the future counts as up to date.
								if(scheduleOffset>=0){
									scheduleOffset = scheduleOffset * 60 * 60 * 1000;
									long currentTimeNormalized = currentTime - (currentTime % scheduleTime);
									long previousSlot = currentTimeNormalized + scheduleOffset;
									//Get GMT offset:
									Calendar calendar = Calendar.getInstance();
									// Zone and daylight offsets come from the device's default
									// calendar at the current moment, in milliseconds.
									int gmtOffset = calendar.get(Calendar.ZONE_OFFSET);
									int dstOffset = calendar.get(Calendar.DST_OFFSET);
									
									previousSlot = previousSlot - (gmtOffset + dstOffset);
									
									DebugLog.info(TAG, "Sync#2 previous slot: " + sdf.format(Long.valueOf(previousSlot)));
									//Check if previous was done:
									if(previousSlot < currentTime && lastSyncTime < previousSlot){
										//Sync is required
										upToDate = false;
									}else{
										//Already done
										upToDate = true;
									}
								}else{
									// Elapsed mode syncs once at least one full interval has
									// passed since the last sync. For example, 5 hours after the
									// last run on a 6 hour schedule gives 18,000,000 < 21,600,000,
									// so the sync is skipped.
									timeElapsed = currentTime - lastSyncTime;
									DebugLog.info(TAG, "Sync#1 time elapsed: " + (timeElapsed/1000) + " seconds");
									if(timeElapsed >= scheduleTime){
										upToDate = false;
									}else{
										upToDate = true;
									}
								}
								
								if(!upToDate){	
									DebugLog.info(TAG, "Trigger sync schedule (" + rawSchedule + "h with offset " + (scheduleOffset/(60 * 60 * 1000)) + "h) for " + config.getAlias() + ". Previous was on " + sdf.format(new Date(lastSyncTime)));
									// The start notification is shown only for the first alias
									// that actually syncs in a multi-alias batch; in the single
									// alias path syncReports is null, so no notification is shown
									// here.
									if(syncReports!=null && syncReports.size()==0){
										showNotificationResource(startedResId, false);
										startNotified = true;
									}
									// In scheduled batches doWork sends no started broadcast, so
									// it is sent here, and only when the schedule really triggers
									// a sync.
									broadcastSyncAction(SyncService.this, ACTION_SYNC_STARTED, null, alias);
									report = performSync(localFolder, remoteFolder, config);
								}else{
									//Sync not required
									DebugLog.info(TAG, "Skip sync schedule (" + rawSchedule + "h with offset " + (scheduleOffset/(60 * 60 * 1000)) + "h) for " + config.getAlias() + ". Previous was on " + sdf.format(new Date(lastSyncTime)));
									saveLastSyncTimeIf(config, true);
								}
							}else{
								DebugLog.info(TAG, "Invalid sync schedule (" + rawSchedule + ") for " + config.getAlias());
								saveLastSyncTimeIf(config, true);
							}
						}else{
							//No schedule >> No process
							DebugLog.info(TAG, "No sync schedule for " + config.getAlias());
							saveLastSyncTimeIf(config, true);
						}
					}else{
						// Non-scheduled runs sync right away once the folder and condition checks
						// pass.
						report = performSync(localFolder, remoteFolder, config);
					}
				}else{
					DebugLog.error(TAG, "Init sync failed for " + config.getAlias() + " (" + config.getSyncType() + ") " + localFolder.getName() + " not found");
					saveLastSyncTimeIf(config, true);
				}
			}else{
				DebugLog.info(TAG, "No sync for " + config.getAlias());
				saveLastSyncTimeIf(config, true);
			}
		}else{
			DebugLog.info(TAG, "No sync alias");
		}
		return report;
	}
	
	
	/**
	 * Perform synchronization 
	 * 
	 * @param localFolder
	 * @param remoteFolder
	 * @param config
	 * @return SyncState
	 */
	private SyncState performSync(FileItemImpl localFolder, RemoteFileEntry remoteFolder, S3Settings config){
		FileSystem remote = null;
		SyncState report = null;
		try{
			//Init settings:
			String rawSyncRemoveDeleted = config.getDeleteDiscrepancies();
			String rawIncludeDirectories = config.getIncludeDirectories();
			boolean syncRemoveDeleted = false;
			boolean syncIncludeDirectories = false;
			
			if(rawIncludeDirectories!=null && rawIncludeDirectories.equalsIgnoreCase("true")){
				syncIncludeDirectories = true;
			}
			if(rawSyncRemoveDeleted!=null && rawSyncRemoveDeleted.equalsIgnoreCase("true")){
				syncRemoveDeleted = true;
			}

			String type = config.getSyncType();
			
			// "mirrorlocal" maps to sync type 0; "mirrorremote" and any missing or unknown type
			// map to 1.
			int syncType = 1;
			if(type!=null){
				if(type.equals("mirrorlocal")){
					syncType = 0; 
				}else if(type.equals("mirrorremote")){
					syncType = 1;
				}
			}
			String sc = config.getSyncCriteria();
			// The criteria strings "namesize", "namesizedate" and "namesizedatenewest" map to
			// modes 1, 2 and 3; a missing or unknown value keeps mode 1.
			int comparisonMode = 1;
			if(sc!=null){
				if(sc.equals("namesize")){
					comparisonMode = 1;
				}else if(sc.equals("namesizedate")){
					comparisonMode = 2;
				}else if(sc.equals("namesizedatenewest")){
					comparisonMode = 3;
				}
			}
			// Creates the remote side from the stored service Intent and this alias's settings;
			// the finally block passes it to disconnectTask even when a later step throws.
			remote = createTransferTask(serviceIntent, config);
			
			List localExcludes = null;
			List remoteExcludes = null;
			FileFilter2 localFilter = null;
			FileFilter2 remoteFilter = null;
			
			//Init filters:
			if(syncType == 0){
				// Only the side chosen by the sync type gets the alias's excluded paths, while
				// both sides always drop thumbs.db and desktop.ini by name. Type 0 puts the user
				// excludes on the local filter and type 1 puts them on the remote filter.
				localFilter = new FileFilter2();
				localExcludes = new ArrayList();
				localExcludes.addAll(config.getLocalExcludes());
				localFilter.setExcludedPaths(localExcludes);
				String xnames = "thumbs.db,desktop.ini";
				localFilter.parseExcludedNames(xnames);
				
				remoteFilter = new FileFilter2();
				xnames = "thumbs.db,desktop.ini";
				remoteFilter.parseExcludedNames(xnames);
			}else if(syncType == 1){
				remoteFilter = new FileFilter2();
				remoteExcludes = new ArrayList();
				remoteExcludes.addAll(config.getRemoteExcludes());
				remoteFilter.setExcludedPaths(remoteExcludes);
				String xnames = "thumbs.db,desktop.ini";
				remoteFilter.parseExcludedNames(xnames);
				
				localFilter = new FileFilter2();
				xnames = "thumbs.db,desktop.ini";
				localFilter.parseExcludedNames(xnames);
			}
			
			// The local side is the inherited transferTask that doWork created, so performSync
			// must run inside doWork after that task has been set.
			report = executeSync(transferTask, localFolder, remote, remoteFolder, syncType, syncIncludeDirectories, syncRemoveDeleted, comparisonMode, localFilter, remoteFilter, config.getAlias(), config);
		
		}finally{
			// Runs whether or not the sync threw, so the remote connection is handed to
			// disconnectTask for each alias before the next alias starts.
			disconnectTask(remote);
		}
		return report;	
	}
	
	
	/**
	 * Execute synchronization 
	 * 
	 * @param localTask
	 * @param localFolder
	 * @param remoteTask
	 * @param remoteFolder
	 * @param syncType
	 * @param syncIncludeDirectories
	 * @param syncRemoveDeleted
	 * @param policy
	 * @param localFilter
	 * @param remoteFilter
	 * @param jobId
	 * @param config
	 * @return SyncState
	 */
	private synchronized SyncState executeSync(FileSystem localTask, FileItem localFolder, FileSystem remoteTask, FileItem remoteFolder, int syncType, boolean syncIncludeDirectories, boolean syncRemoveDeleted, int policy, FileFilter2 localFilter, FileFilter2 remoteFilter, String jobId, S3Settings config) {
		
        // Configures the processor with the settings from performSync; the alias name is passed in
        // as its search text.
        SyncTask sync = new MirrorStatusProcessor(localTask, localFolder, remoteTask, remoteFolder, syncType);
        ((MirrorStatusProcessor)sync).setDeletionsEnabled(syncRemoveDeleted);
        ((MirrorStatusProcessor)sync).setRecursive(syncIncludeDirectories);
        ((MirrorStatusProcessor)sync).setComparisonMode(policy);
        ((MirrorStatusProcessor)sync).setLocalFilter(localFilter);
        ((MirrorStatusProcessor)sync).setRemoteFilter(remoteFilter);
        ((MirrorStatusProcessor)sync).setContext(this);
        ((MirrorStatusProcessor)sync).setSearchText(jobId);
			
			//Register listener
			SyncState session = new SyncState();
			// The session takes the processor's title as its status, and addReportExtras later
			// uses that status as the report name and extra key.
			session.setSyncStatus(sync.getTitle());
			
			// The shared callback created in doWork is pointed at this session and task, so
			// executeSync needs doWork to have run first; the same callback also listens on the
			// remote task.
			syncListener.setSession(session);
			syncListener.setTask(sync);
	    	if(remoteTask!=null){
	    		remoteTask.setListener(syncListener);
	    	}
			dispatchEvent(new SyncMessage(SyncMessage.STARTED, sync));
			
	        //Start
			SyncPlan proc = sync.getSyncPlan();
	        // When the processor reports itself finished right after planning, nothing more
	        // happens and the bare session is returned.
	        if(!sync.isFinished()){
				
	        	// Pending items and byte counts from the plan seed the session before listeners
	        	// see the first PROGRESS message.
	        	List uploadList = proc.getPendingItems();
	        	session.setFolders(localFolder, remoteFolder, proc.getBytesDone(), proc.getBytesTotal());
	        	session.applyTransferResults(uploadList, syncType);
					// The result is reset to -1 so that a value left by an earlier alias is not
					// read as this alias's answer.
					state.setResult(-1);
					dispatchEvent(new SyncMessage(SyncMessage.PROGRESS, sync, session, state, null, reportExtras));
					// States other than 0 and 1 apply the results at once. In states 0 and 1 the
					// method calls waitForAction and applies the results only if the result
					// becomes 1. Every path stores the last sync time, so a run whose results were
					// not applied still counts as done for the schedule.
					if(state.getState() != 0 && state.getState() != 1){
						processSyncResult(sync, session);
						saveLastSyncTimeIf(config, false);
					}else{
						//Waiting for resume...
		        		waitForAction(state);
		        		if(state.getResult() == 1){
		        			processSyncResult(sync, session);
		        			saveLastSyncTimeIf(config, false);
		        		}else if(state.getResult() == 0){
		        			saveLastSyncTimeIf(config, false);
		        		}else{
		        			saveLastSyncTimeIf(config, false);
		        		}
					}
	        }
		return session;	
	}
	
	
	
	/**
	 * Broadcast synchronization actions
	 * 
	 * @param action
	 */
	private void broadcastSyncAction(Context ctx, String action, List reports, String text){
		// Each broadcast carries the current time as a locale formatted string. Report names go in
		// the "reports" extra when there are reports; otherwise that extra holds the given text,
		// which callers set to the alias name.
		DebugLog.debug(TAG, "Send broadcast: " + action);
		Intent intent = new Intent(action);
		long time = System.currentTimeMillis();
		intent.putExtra("reportsdate", new Date(time).toLocaleString());
		if(reports!=null && reports.size()>0){
			addReportExtras(intent, reports, true);
		}else if(text!=null){
			intent.putExtra("reports", text);
		}
		ctx.sendBroadcast(intent);
	}
	
	/**
	 * Publish synchronization results as Intent extras
	 * 
	 * @param intent
	 */
	public static synchronized void addReportExtras(Intent intent, List reports, boolean namesOnly){
		//Saved report(s):
		String extras = "";
		// Builds a comma separated list of report titles and skips null or empty ones; for
		// example, titles "A" and "B" give "A,B". When namesOnly is false, each report's strings
		// are also stored under its title, so two reports with the same title share one key and
		// the later list replaces the earlier one. Nothing is written when no title is found.
		if(reports!=null && intent!=null){
			Iterator iter = reports.iterator();
			SyncState report = null;
			while(iter.hasNext()){
				report =  (SyncState)iter.next();
				String title = report.getSyncStatus(); 
				if(title!=null && title.length()>0){
					if(!namesOnly){
						intent.putStringArrayListExtra(report.getSyncStatus(), report.toStrings());
					}
					extras = extras + title + ",";
				}
			}
			// Drops the single trailing comma the loop leaves behind.
			if(extras.endsWith(",")){
				extras = extras.substring(0, extras.length() - ",".length());
			}
			if(extras.length()>0){
				intent.putExtra("reports", extras);
			}
		}
	}
	
	/**
	 * Apply synchronization results and run the pending transfers.
	 * 
	 * @param sync
	 * @param session
	 */
	private synchronized void processSyncResult(SyncTask sync, SyncState session){
		// Listeners get one message before and one after the session is filled in. Status 1 fills
		// it through setSyncState and status 0 through setPendingState; any other status changes
		// nothing and starts no transfer.
		dispatchEvent(new SyncMessage(SyncMessage.FAILED, sync, session));
		if(sync.getStatus() == 1){
			sync.setSyncState(session);
		}else if(sync.getStatus() == 0){
			sync.setPendingState(session);
		}
		dispatchEvent(new SyncMessage(SyncMessage.CANCELLED, sync, session));
		
		if(!sync.isFinished()){
			// Resets the shared result to -1 before a transfer job can set it.
			state.setResult(-1);
			// Status 1 takes the remote files list from the session, and status 0 takes the local
			// files list. Each non-empty list gets its own job, built from the alias settings held
			// by the remote listing, and the shared callback observes that job so its progress
			// reaches the session.
			if(sync.getStatus() == 1){
				//Pending downloads:
				List downloadList = session.getRemoteFilesToDownload();
				
				if(downloadList.size()>0){
	            	S3Settings config = (S3Settings)((alretor.gsanywhere.client.s3.S3Settings)sync.getRemoteListing()).getConfig();
	            	TransferSession s3Listener = createJob(FileSystemRegistry.PARAM_KEY_5, config);
					
	            	//Register listener
	            	s3Listener.addObserver(syncListener);
	            	dispatchEvent(new SyncMessage(SyncMessage.CONNECTED, sync, session, state, s3Listener, reportExtras));
	            	
	            	startUploadJob(s3Listener, sync.getLocalListing(), sync.getRemoteListing(), sync.getRemoteRoot(), sync.getLocalRoot(), downloadList, "sync", null);
					
					// Waits only if the state is 0 after the job starts; any other state goes
					// straight on to the closing message.
					if(state.getState() == 0){
		        		waitForAction(state);
					}
					dispatchEvent(new SyncMessage(SyncMessage.DISCONNECTED, sync, session, state, s3Listener, reportExtras));
				}
			}else if(sync.getStatus() == 0){
				List uploadList = session.getLocalFilesToUpload();
				if(uploadList.size()>0){
					
	            	S3Settings config = (S3Settings)((alretor.gsanywhere.client.s3.S3Settings)sync.getRemoteListing()).getConfig();
	            	TransferSession s3Listener = createJob(FileSystemRegistry.PARAM_KEY_4, config);
					
	            	//Register listener
	            	s3Listener.addObserver(syncListener);
	            	dispatchEvent(new SyncMessage(SyncMessage.PAUSED, sync, session, state, s3Listener, reportExtras));
					
	            	startDownloadJob(s3Listener, sync.getLocalListing(), sync.getRemoteListing(), sync.getRemoteRoot(), sync.getLocalRoot(), uploadList, "sync", null);
					
					if(state.getState() == 0){
		        		waitForAction(state);
					}
					dispatchEvent(new SyncMessage(SyncMessage.RESUMED, sync, session, state, s3Listener, reportExtras));
				}
			}
		}
	}

	/**
	 * Save last sync date 
	 * 
	 * @param config
	 */
	private synchronized void saveLastSyncTime(S3Settings config){
		// Does nothing for a null config. Otherwise it reloads the alias from preferences, sets
		// only the last sync date and saves. The date is written as epoch milliseconds in text,
		// the form that startAliasSync parses back.
		if(config!=null){
			//Save date time:
			long time = System.currentTimeMillis();
			
			String alias = config.getAlias();
			
			SharedPreferences prefs = getSharedPreferences("gsanywhere", Context.MODE_PRIVATE);
			config.loadFromPrefs(prefs, alias);
			config.setLastSyncDate(String.valueOf(time)); 
			config.saveToPrefs(prefs);
			
			DebugLog.info(TAG, "Last sync saved on: " + new Date(time) + " for " + config.getAlias() + " (" + config.getSyncType() + ")");
		}
	}
	
	/**
	 * Save last sync date if required
	 * 
	 * @param config
	 * @param skip
	 */
	private void saveLastSyncTimeIf(S3Settings config, boolean skip){
		// Saves only when skip is false; passing true, as every skipped sync path does, writes
		// nothing.
		if(!skip){
			saveLastSyncTime(config);
		}
	}
	
	
	
	/** 
	 * Forward synchronization events to all listeners.
	 * 
	 * @param message
	 */
	synchronized void dispatchEvent(SyncMessage message){
		// Copies the list before iterating, so a listener that adds or removes listeners inside
		// onMessage cannot break the loop; because the method is synchronized, messages are
		// delivered one at a time.
		Iterator iter = new ArrayList(this.listeners2).iterator();
		while(iter.hasNext()){
			SyncMessageListener listener = (SyncMessageListener)iter.next();
			listener.onMessage(message);
		}
	}
	
	
	/**
	 * Inform for completion. 
	 */
	private void finishAndStop(){
		// Sends the final DONE message with the shared state and report extras before the service
		// stops itself; doWork calls this from its finally block, so it runs even after an error.
		dispatchEvent(new SyncMessage(SyncMessage.DONE, null, null, state, null, reportExtras));
		stopSelf();
	}
	
	
	/**
	 * Build notifications.
	 * 
	 * @param messageResId
	 * @param clear
	 */
	@Override
	protected void showNotificationResource(int messageResId, boolean clear){
		// The report notification is built only when this batch has reports, the run is scheduled
		// or the report flag is "true", clear is set and a notification manager exists; every
		// other case falls back to the parent's notification.
		if(syncReports!=null && syncReports.size()>0 && (this.scheduled || (this.notificationReportFlag!=null && this.notificationReportFlag.equalsIgnoreCase("true"))) && clear && notificationManager != null){
	            CharSequence msg = getText(messageResId);
	
				
				Notification notification = new Notification(AppUtils.ICON_ID, msg, System.currentTimeMillis());
	            
				Intent intent = new Intent(this, getActivityClass());
				long time = System.currentTimeMillis();
				// A time based action makes each Intent distinct, so FLAG_UPDATE_CURRENT creates a
				// new PendingIntent instead of updating one made for an earlier report.
				intent.setAction("reports-" + time);
				intent.putExtra("reportsdate", new Date(time).toLocaleString());
				
				// Full report lines are added, not just names, so the activity opened from the
				// notification can show them.
				addReportExtras(intent, syncReports, false);
				
				PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	
	
	            // Set the info for the views that show in the notification panel.
				notification.setLatestEventInfo(this, getText(labelResId), msg, contentIntent);
				
				// The notification clears when tapped and blinks a white light 800 ms on and 800
				// ms off.
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
	            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
	            notification.ledARGB = 0xffffffff;
	            notification.ledOffMS = 800;
	            notification.ledOnMS = 800;
	            
	            // Send the notification.
	            notificationManager.notify(labelResId, notification);
		}else{
			//Default display:
			super.showNotificationResource(messageResId, clear);
		}
	}
	

	
	/**
	 * Run the synchronization for the requested aliases.
	 */
	@Override
	public void doWork(Intent service){
		// The Intent, settings, transfer task and callback are set before any alias runs, because
		// performSync and executeSync read them.
		DebugLog.info(TAG, "processWakefulWork started on (" + this + ")");
		
		try{
			
			//Copy Intent for queued sync:
			this.serviceIntent = service;
			
			//Load settings:
			super.loadSettings(service);
			
			
			// A wake lock is requested only for a positive logging level.
			if(loggingLevel>0){
				acquireWakeLock(this, loggingLevel);
			}
		
			//Override connection to track progress:
			transferTask = createSourceTask(service);
			syncListener = new SyncChooserCallback(this);
			transferTask.setListener(syncListener);
		
			// Flags left over from a previous run are reset before the extras are read.
			scheduled = false;
			forceSync = false;
			
	        startNotified = false;
	        
			
			syncReports = null;
			
			//Save report:
			String historical = settings.getSyncReport();
			// The stored historical report is attached to later messages under "s3.sync.report"
			// only when it is not empty.
			if(historical!=null && historical.length()>0){
				this.reportExtras = new HashMap();
				reportExtras.put("s3.sync.report", historical);
			}
			//Check flag:
			String syncAll = service.getStringExtra(EXTRA_SYNC_ALL);
			String syncSchedule = service.getStringExtra(EXTRA_SYNC_SCHEDULE);
			String syncForced = service.getStringExtra(EXTRA_SYNC_FORCED);
			String s3Url = service.getStringExtra("s3_url");
			List alias = null;
			// The schedule extra is checked after the all extra, so when both are set, the
			// scheduled list of aliases with local folders replaces the full list.
			if(syncAll!=null && syncAll.equalsIgnoreCase("true")){
				//Get all aliases
				alias = settings.getAliases();
			}
			if(syncSchedule!=null && syncSchedule.equalsIgnoreCase("true")){
				this.scheduled = true;
				//Get all aliases with localDir only
				alias = settings.findAliasesWithLocalDirs(getSharedPreferences("gsanywhere", Context.MODE_PRIVATE), false);
			}
			
			if(syncForced!=null && syncForced.equalsIgnoreCase("true")){
				forceSync = true;
			}
			String activeAlias = null;
			if(s3Url!=null && s3Url.startsWith("alias://")){
				activeAlias = s3Url.substring("alias://".length(), s3Url.length());
			}
			// A non-null alias list runs each alias in turn; otherwise the single alias path runs.
			if(alias!=null){	
				if(alias.size()>0){
					ListIterator iter = alias.listIterator();
					syncReports = new ArrayList();
					while(iter.hasNext()){
						String aliasName = null;
						// Each alias has its own try block, so an exception is logged, shown as a
						// failure notification and broadcast as failed for that alias while the
						// remaining aliases still run.
						try{
							aliasName = (String)iter.next();
								
							// Scheduled batches skip the started broadcast here and, for skipped
							// aliases, the failed broadcast below, so in that mode only aliases
							// that really sync produce these broadcasts.
							if(!this.scheduled){
								broadcastSyncAction(SyncService.this, ACTION_SYNC_STARTED, null, aliasName);
							}
							String actionType =  ACTION_SYNC_FAILED;
							SyncState report = startAliasSync(aliasName, scheduled);
							// A non-null report is added to the batch and broadcast on its own, as
							// failed when it has a last failure and as stopped otherwise.
							if(report!=null){
								syncReports.add(report);
								List reports = new ArrayList();
								reports.add(report);
								//Check if errors?
								if(report.getLastFailure()!=null){
									actionType =  ACTION_SYNC_FAILED;
								}else{
									actionType = ACTION_SYNC_STOPPED;
								}
								broadcastSyncAction(SyncService.this, actionType, reports, aliasName);
							}else{
								if(!this.scheduled){
									broadcastSyncAction(SyncService.this, actionType, null, aliasName);
								}
							}
						}catch(Exception ex){
							DebugLog.error(TAG, ex.getMessage(), ex);
							dispatchEvent(new SyncMessage(SyncMessage.QUEUED, ex.toString(), 1));
							showNotification(R.string.local_service_failed, aliasName + ": " + ex.getMessage(), false);
							
							broadcastSyncAction(SyncService.this, ACTION_SYNC_FAILED, null, aliasName);
						}
					}
					// After the loop, listeners get every collected report in one message.
					dispatchEvent(new SyncMessage(SyncMessage.WARNING, syncReports, state, this.reportExtras));
				}else{
					// An empty list leaves nothing to sync, and this call writes nothing because
					// skip is true.
					saveLastSyncTimeIf((S3Settings)null, true);
				}
			}else{
				try{
					broadcastSyncAction(SyncService.this, ACTION_SYNC_STARTED, null, activeAlias);
					String actionType =  ACTION_SYNC_FAILED;
					SyncState report = startAliasSync(activeAlias, scheduled);
					List reports = new ArrayList();
					if(report!=null){
						reports.add(report);
						
						if(report.getLastFailure()!=null){
							actionType =  ACTION_SYNC_FAILED;
						}else{
							actionType = ACTION_SYNC_STOPPED;
						}
					}
					dispatchEvent(new SyncMessage(SyncMessage.UPDATED, reports, state, reportExtras));
					// With the report flag on, this single report becomes the list that the report
					// notification shows.
					if(notificationReportFlag!=null && notificationReportFlag.equalsIgnoreCase("true")){
						syncReports = reports;	
					}
					broadcastSyncAction(SyncService.this, actionType, reports, activeAlias);
				}catch(Exception ex){
					DebugLog.error(TAG, ex.getMessage(), ex);
					dispatchEvent(new SyncMessage(SyncMessage.QUEUED, ex.toString(), 1));
					showNotification(R.string.local_service_failed, activeAlias + ": " + ex.getMessage(), false);
					
					broadcastSyncAction(SyncService.this, ACTION_SYNC_FAILED, null, activeAlias);
				}
				
			}
			
		}finally{
			//Stop:
			finishAndStop();
		}
        // Reached only when no exception left the try block; by then the service has already been
        // asked to stop.
        DebugLog.info(TAG, "processWakefulWork completed on (" + this + ")");

	}
	
	
	
	/**
	 * Register a new synchronization message listener
	 * 
	 * @param listener
	 */
	public void addListener(SyncMessageListener listener){
		// Null and already registered listeners are ignored, so each listener gets each message
		// once.
		if(listener!=null && !this.listeners2.contains(listener)){
			listeners2.add(listener);
		}
	}
	
	
	
	/**
	 * Synchronize settings and in progress edits.
	 * 
	 * @param alias
	 * @param settings
	 */
	protected void updateSyncSettings(String alias, S3Settings settings){
		// Does nothing for a null alias; otherwise it loads that alias's stored settings into the
		// given object, sets its alias, then calls clearAlias with false.
		if(alias!=null){
			SharedPreferences prefs = getSharedPreferences("gsanywhere", Context.MODE_PRIVATE);
			settings.loadFromPrefs(prefs, alias);
			settings.setAlias(alias);
			settings.clearAlias(prefs, false);
		}
	}
	
	/**
	 * Unregister an existing synchronization message listener
	 * 
	 * @param listener
	 */
	public void removeListener(SyncMessageListener listener){
		// Null or unregistered listeners are ignored.
		if(listener!=null && this.listeners2.contains(listener)){
			listeners2.remove(listener);
		}
	}
	
	


	@Override
	public IBinder onBind(Intent intent) {
		return super.onBind(intent);
	}
	
	
	/* 
	 * Create synchronization service
	 * 
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		
		// The binder is replaced with a SyncBinder for this service. The resource ids set next are
		// used for the label, the start notification and the stop notification.
		this.binder = new SyncBinder(this);
		
        // The text that is displayed by the service in the status bar (right side) when it is running.
        labelResId = R.string.sync_service_label;
        startedResId = R.string.sync_service_started;
        stoppedResId = R.string.sync_service_stopped;
	}
	
	
	
	
	/* 
	 * Show the stop notification if a start was notified.
	 * 
	 * @see android.app.Service#onDestroy()
	 */
	@Override
	public void onDestroy() {
		// The stop notification is shown only when a start notification was shown; clear is true,
		// so it can take the report path in showNotificationResource.
		if(this.startNotified){
			//Show stop Sync:
			showNotificationResource(this.stoppedResId, true);
		}
		super.onDestroy();
	}
	
	
	/** 
	 * Initialize and start synchronization
	 * 
	 * @see android.app.Service#onStart(Intent intent, int startId)
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		// A scheduled start opens the report activity and turns notifications off, while the
		// report extra alone opens the report activity and leaves notifications on. Both values
		// are read before super.onStart runs.
		String scheduler = intent.getStringExtra(EXTRA_SYNC_SCHEDULE);
		if(scheduler!=null && scheduler.equalsIgnoreCase("true")){
			super.activityClass = SyncReportActivity.class;
			//Disable notifications:
			super.notificationsEnabled = false;
		}
		
		this.notificationReportFlag = intent.getStringExtra(EXTRA_SYNC_NOTIFICATION_REPORT);
		if(this.notificationReportFlag!=null && this.notificationReportFlag.equalsIgnoreCase("true")){
			super.activityClass = SyncReportActivity.class;
		}
		
		super.onStart(intent, startId);
	}
	
	
	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
	
	
}
