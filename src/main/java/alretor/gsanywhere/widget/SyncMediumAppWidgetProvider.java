/*
 * Draws the medium sync widget and keeps it in step with saved sync settings. Each widget id is
 * linked to an alias through a widget-id value stored per alias in the "gsanywhere" shared
 * preferences. updateWidgets and onReceive load an alias's settings, copy them into a DownloadInfo
 * and pass it to updateWidget, which renders it through buildRemoteViews. SyncSettingsActivity
 * writes the link when a widget is placed, onDeleted and onDisabled blank it, and sync-service
 * broadcasts naming aliases drive the status text and button image.
 */
package alretor.gsanywhere.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;

import java.io.File;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.List;
import java.util.StringTokenizer;

import alretor.gsanywhere.R;
import alretor.gsanywhere.SettingsActivity;
import alretor.gsanywhere.SyncService;
import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.util.DebugLog;

public class SyncMediumAppWidgetProvider extends AppWidgetProvider {

	private static final String TAG = SyncMediumAppWidgetProvider.class.getName();
    public static final String EXTRA_APP_WIDGET_ID = TAG+".APPWIDGETID";
    public static final String EXTRA_APP_WIDGET_IDS = TAG+".APPWIDGETIDS";

    /**
     * Parses a decimal long, returning -1 for null or unparsable input: "42" gives 42 and "x"
     * gives -1. It is used both for widget ids and for the stored last-sync time, so -1 means not
     * set in either case.
     */
    private static long parseId(String idString) {
    	long id = -1;
    	if (idString != null) {
        	try {
        		id = Long.parseLong(idString);
        	} catch (NumberFormatException e) {
            }
        }
        return id;
    }

    /**
     * Builds the whole widget view from a DownloadInfo whose fields are reused: state holds the
     * widget id, url the alias, title and summary the local and remote sync folders, timestamp the
     * last sync time, count the status code, and path and description the icon data. Returns null
     * when infoObj is null.
     */
    private static RemoteViews buildRemoteViews(Context context, DownloadInfo infoObj) {
    	RemoteViews views = null;
        if (infoObj != null) {
        	// Update views.
        	views = new RemoteViews(context.getPackageName(), R.layout.widget_sync_medium);
        	// Alias id.
        	String alias = infoObj.getUrl();
        	// Action image link click.
            if (alias != null && alias.length() > 0) {
            	String localDir = infoObj.getTitle();
            	String remoteDir = infoObj.getSummary();
            	// Case synchronized folder is selected: bind start sync.
            	if (localDir != null && localDir.length() > 0 && remoteDir != null && remoteDir.length() > 0) {
            		Intent syncClickIntent = new Intent( );
                    // The time-stamped action makes each intent distinct, so a PendingIntent built
                    // earlier or for another widget is not matched and reused.
                    syncClickIntent.setAction("syncwidget-"+System.currentTimeMillis());
                    syncClickIntent.putExtra("s3_url", "alias://"+alias);
                    syncClickIntent.putExtra("syncnotificationreport", "true");
                    syncClickIntent.setClass(context, SyncService.class);
                    // Here the widget id is the request code, so each widget keeps its own intent.
                    views.setOnClickPendingIntent(R.id.widget_sync_medium_button_id, 
                    	PendingIntent.getService(context, infoObj.getState(), syncClickIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                    );
            	// Case synchronized folder is not configured: start settings.
            	} else {
            		Intent settingsClickIntent = new Intent(context, SettingsActivity.class);
                    settingsClickIntent.setAction("syncwidget-configuresync-"+System.currentTimeMillis());
                    settingsClickIntent.putExtra("action_id", SettingsActivity.actionConfigureSync);
                    settingsClickIntent.putExtra("close_after_action_id", "true");
                    if (alias != null && alias.length() > 0) {
                    	settingsClickIntent.putExtra("s3_url","alias://"+ alias);
                    }
                    views.setOnClickPendingIntent(R.id.widget_sync_medium_button_id, 
                    	PendingIntent.getActivity(context, infoObj.getState(), settingsClickIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                    );
            	}
            }
            
            // Configure settings action.
            
            Intent settingsClickIntent = new Intent(context, SettingsActivity.class);
            // The configure button always opens SettingsActivity, with the alias attached only
            // when one exists.
            settingsClickIntent.setAction("syncwidget-"+System.currentTimeMillis());
            if (alias != null && alias.length() > 0) {
            	settingsClickIntent.putExtra("s3_url","alias://"+ alias);
            }
            views.setOnClickPendingIntent(R.id.widget_sync_medium_configure_id, 
            	PendingIntent.getActivity(context, infoObj.getState(), settingsClickIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            );
            
            // Content view.
           
            // Alias name.
            views.setTextViewText(R.id.widget_sync_medium_alias_id, (alias==null?"":alias));
            // Last sync date.
            long lastSyncDate = infoObj.getTimestamp();
            // Blank padding is shown when no sync time is stored (parseId gave -1, or the value is
            // 0); a positive time is rendered as short date and short time in the default locale,
            // joined by ", ".
            String dateStr = "                              ";
            if (lastSyncDate > 0) {
    	    	DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
    	    	DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
    	    	dateStr = dateFormat.format(lastSyncDate) + ", " + timeFormat.format(lastSyncDate);
          	}
            // The date string fills the placeholder of the sync_widget_lastdate resource through
            // MessageFormat.
            views.setTextViewText(R.id.widget_sync_medium_lastdate_id, MessageFormat.format(context.getString(R.string.sync_widget_lastdate),dateStr));
          	// State string.
          	String stateStr = null;
            // The plain button image is set first and swapped only for the in-progress state, so
            // completed, failed and unknown states all show the normal button.
            views.setImageViewResource(R.id.widget_sync_medium_button_id, R.drawable.syncbutton);
            // Status codes: 0 in progress, 1 completed, 2 failed; any other value, such as the -1
            // set by updateWidgets, leaves stateStr null.
            if (infoObj.getCount() == 0) {
            	stateStr = context.getString(R.string.sync_widget_status_inprogress);
            	views.setImageViewResource(R.id.widget_sync_medium_button_id, R.drawable.syncbutton_inprogress);
            } else if (infoObj.getCount() == 1) {
            	stateStr = context.getString(R.string.sync_widget_status_completed);
            } else if (infoObj.getCount() == 2) {
            	stateStr = context.getString(R.string.sync_widget_status_failed);
            }
          	if (stateStr == null || stateStr.length() == 0) {
          		// A missing status becomes the blank literal minus its first seven characters.
          		stateStr = "                              ".substring(7);
          	}
          	views.setTextViewText(R.id.widget_sync_medium_laststatus_id, MessageFormat.format(context.getString(R.string.sync_widget_laststatus),stateStr));
          	
          	// Sync gadget image.
          	String iconUrl = infoObj.getPath();
            if (iconUrl != null && iconUrl.length() > 0) {
            	try {
            		String localName = infoObj.getDescription();
                    // No cached icon file is resolved, so the default icon is always used.
                    File cacheFile = null;
                    if (context.getCacheDir().getAbsolutePath() != null && localName != null && localName.length() > 0) {
                        if (cacheFile != null && cacheFile.exists()) {
                        	Bitmap bmp = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
                        	if (bmp != null) {
                        		views.setImageViewBitmap(R.id.widget_sync_medium_configure_id, bmp);
                        	} else {
                        		views.setImageViewResource(R.id.widget_sync_medium_configure_id, R.drawable.widgeticon32);
                        	}
                    	} else {
                    		views.setImageViewResource(R.id.widget_sync_medium_configure_id, R.drawable.widgeticon32);
                    	}
                    } else {
                    	views.setImageViewResource(R.id.widget_sync_medium_configure_id, R.drawable.widgeticon32);
                    }
            	} catch (Exception e) {
            		// Any failure while resolving the icon is logged and the default icon is
            		// shown.
            		DebugLog.debug(TAG, e.getMessage(), e);
            		views.setImageViewResource(R.id.widget_sync_medium_configure_id, R.drawable.widgeticon32);
                }
            } else {
            	views.setImageViewResource(R.id.widget_sync_medium_configure_id, R.drawable.widgeticon32);
            }
        }
        return views;
    }

    /**
     * Widget id from the intent as text for logging; an intent without the extra gives "0".
     */
    private String widgetIdString(Intent intent) {
        return String.valueOf(intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    /**
     * Formats ids for logs: {5, 9} builds "[5 9 ", drops the trailing space and gives "[5 9]"; an
     * empty array gives "[]" and null gives null.
     */
    private String idsToString(int[] appWidgetIds) {
        if (appWidgetIds == null) {
            return null;
        }
        String message = "[";
        for (int i = 0; i < appWidgetIds.length; i++) {
            message += String.valueOf(appWidgetIds[i]) + " ";
        }
        if (message.endsWith(" ")) {
            message = message.substring(0, message.length() - 1);
        }
        message += "]";
        return message;
    }

	/**
	 * Renders infoObj and pushes it to the widget whose id is in its state field; a null infoObj
	 * is ignored. Being static and synchronized on the class, renders from the provider and from
	 * SyncSettingsActivity run one at a time.
	 */
	synchronized static void updateWidget(Context context, AppWidgetManager appWidgetManager, DownloadInfo infoObj) {
        if (infoObj != null) {
        	RemoteViews views = buildRemoteViews(context, infoObj);
        	appWidgetManager.updateAppWidget(infoObj.getState(), views);
            DebugLog.debug(TAG, "Updating widget with id: " + infoObj.getState()+"("+infoObj.getUrl()+")");
        }
    }
    
    /**
     * Redraws each given widget from the alias linked to it, with count -1 so the status text is
     * blank. A widget with no linked alias is still redrawn, from an object carrying only its id.
     */
    synchronized static void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    	if (appWidgetManager != null && appWidgetIds != null) {
    		for (int i=0;i<appWidgetIds.length;i++) {
	        	int appWigetId = appWidgetIds[i];
	        	S3Settings settings = new S3Settings();
	        	DownloadInfo infoObj = new DownloadInfo();
	        	infoObj.setState(appWigetId);
	        	SharedPreferences sharedPreferences = context.getSharedPreferences("gsanywhere", 0);
	        	// Several aliases may carry the same widget id; only the first one returned is
	        	// shown.
	        	List<String> aliases = settings.findAliasesByWidgetId(sharedPreferences, String.valueOf(appWigetId));
	        	if (aliases != null && aliases.size() > 0) {
	        		String alias = (String)aliases.get(0);
	        		settings.loadFromPrefs(sharedPreferences, alias);
	        		String date = settings.getLastSyncDate();
	        		// A missing or non-numeric stored sync time becomes -1 and shows as blank.
	        		infoObj.setTimestamp(parseId(date));
	        		infoObj.setCount(-1);
	            	infoObj.setUrl(settings.getAlias());
	            	infoObj.setPath(settings.getExtId());
	            	infoObj.setTitle(settings.getSyncLocalDir());
	            	infoObj.setSummary(settings.getSyncRemoteDir());
	            	infoObj.setDescription(settings.getResourcesDir());
	        	}
            	updateWidget(context, appWidgetManager, infoObj);
        	}
        }
    }
    
    /**
     * Unlinks every alias bound to each deleted widget id by blanking its widget id and saving it,
     * then logs the aliases, e.g. "home" and "work" give " (home,work)".
     */
    public void onDeleted(Context context, int[] appWidgetIds) {
        DebugLog.debug(TAG, "onDeleted: "+idsToString(appWidgetIds));
        super.onDeleted(context, appWidgetIds);
        if (appWidgetIds != null && appWidgetIds.length > 0) {
        	for (int i=0;i<appWidgetIds.length;i++) {
	        	int appWigetId = appWidgetIds[i];
	        	S3Settings settings = null;
	        	settings = new S3Settings();
	        	SharedPreferences sharedPreferences = context.getSharedPreferences("gsanywhere", 0);
	        	List<String> aliases = settings.findAliasesByWidgetId(sharedPreferences, String.valueOf(appWigetId));
	        	String aliasStr = "";
	        	if (aliases != null && aliases.size() > 0) {
	        		for (String alias:aliases) {
	        			settings.loadFromPrefs(sharedPreferences, alias);
	        			settings.setWidgetId("");
	        			settings.saveToPrefs(sharedPreferences);
	        			aliasStr += alias + ",";
	        		}
	        		if (aliasStr.endsWith(",")) { aliasStr = " (" + aliasStr.substring(0,aliasStr.length()-1) + ")"; }
	        	}
		        DebugLog.debug(TAG, "Deleted widget with id: " + appWigetId + " " + aliasStr);
        	}
        }
    }

    /**
     * Runs when the last widget of this provider is gone and blanks the widget id on every saved
     * alias, not only linked ones, so no alias stays bound.
     */
    public void onDisabled(Context context) {
        DebugLog.debug(TAG, "onDisabled");
        super.onDisabled(context);
        // Reset widget when the last instance of this widget has been deleted.
        S3Settings settings = null;
        settings = new S3Settings();
        SharedPreferences sharedPreferences = context.getSharedPreferences("gsanywhere", 0);
    	settings.loadAliases(sharedPreferences);
    	List<String> aliases = settings.getAliases();
        String aliasStr = "";
    	if (aliases != null && aliases.size() > 0) {
    		for (String alias:aliases) {
    			settings.loadFromPrefs(sharedPreferences, alias);
    			settings.setWidgetId("");
    			settings.saveToPrefs(sharedPreferences);
    			aliasStr += alias + ",";
    		}
    		if (aliasStr.endsWith(",")) { aliasStr = " (" + aliasStr.substring(0,aliasStr.length()-1) + ")"; }
    	}
        DebugLog.debug(TAG, "Reset widget for: "+aliasStr);
    }

    public void onEnabled(Context context) {
        DebugLog.debug(TAG, "onEnabled");
        super.onEnabled(context);
    }

    public void onReceive(Context context, Intent intent) {
        // The base class dispatches the standard widget broadcasts first; then a delete broadcast
        // with a valid id is passed on to onDeleted as a one-element array.
        super.onReceive(context, intent);
        String action = intent.getAction();
        DebugLog.debug(TAG, "onReceive: " + action + " Extra AppWidgetId: " + widgetIdString(intent));
        if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
            int appWigetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            if (appWigetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            	onDeleted(context, new int[] { appWigetId });
            }
        }
        // Handle Sync refresh intent.
		if (SyncService.ACTION_SYNC_STARTED.equals(action) || SyncService.ACTION_SYNC_STOPPED.equals(action) || SyncService.ACTION_SYNC_FAILED.equals(action) || SyncService.ACTION_SYNC_CONFIGURATION.equals(action)) {
        	// For sync broadcasts the "reports" extra lists the affected aliases separated by
        	// commas, e.g. "home,work" yields two tokens; StringTokenizer returns no empty tokens
        	// between commas.
        	String aliases = intent.getStringExtra("reports");
        	if (aliases != null && aliases.length() > 0) {
        		SharedPreferences sharedPreferences = context.getSharedPreferences("gsanywhere", 0);
        		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        		StringTokenizer tokenizer = new StringTokenizer(aliases,",");
        		while (tokenizer.hasMoreTokens()) {
        			String alias = tokenizer.nextToken();
        			S3Settings settings = new S3Settings();
		        	settings.loadFromPrefs(sharedPreferences, alias);
			    	// Only aliases linked to a widget are redrawn: an empty or non-numeric stored
			    	// id parses to -1, and ids of 0 or less are skipped.
			    	int appWigetId = (int)parseId(settings.getWidgetId());
			    	if (appWigetId > 0) {
	        			DownloadInfo infoObj = new DownloadInfo();
		        		infoObj.setState(appWigetId);
		            	infoObj.setUrl(settings.getAlias());
		            	infoObj.setPath(settings.getExtId());
		            	infoObj.setTimestamp(parseId(settings.getLastSyncDate()));
		            	infoObj.setTitle(settings.getSyncLocalDir());
		            	infoObj.setSummary(settings.getSyncRemoteDir());
		            	infoObj.setDescription(settings.getResourcesDir());
		            	// Status follows the action: started 0, stopped 1, failed 2; the
		            	// configuration action sets no status and only refreshes the other fields.
		            	if (SyncService.ACTION_SYNC_STARTED.equals(action)) {
		            		infoObj.setCount(0);
		            	} else if (SyncService.ACTION_SYNC_STOPPED.equals(action)) {
		            		infoObj.setCount(1);
		            	} else if (SyncService.ACTION_SYNC_FAILED.equals(action)) {
		            		infoObj.setCount(2);
		            	}
		            	updateWidget(context, appWidgetManager, infoObj);
			    	}
        		}
        	}
        }
    }
    
    /**
     * Redraws every widget the system asks to update, through the same path as
     * SyncSettingsActivity's install.
     */
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        DebugLog.debug(TAG, "onUpdate: " + idsToString(appWidgetIds));
        updateWidgets(context, appWidgetManager, appWidgetIds);
    }

}
