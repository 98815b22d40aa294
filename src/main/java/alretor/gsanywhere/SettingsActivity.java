/*
 * Runs the main settings screen: it reads the saved storage aliases from the "gsanywhere" shared
 * preferences, shows them in a grid and a spinner, and from there opens the settings editor, the
 * local or remote file choosers and a bound sync service. onCreate registers a broadcast receiver
 * and calls setupViews, which wires the buttons, rebuilds the alias lists through refreshAliases
 * and then carries out any action id found in the launch intent. onNewIntent copies new extras
 * into that intent and runs setupViews again. All methods share one S3Settings object, and child
 * screens report back through onActivityResult, which usually refreshes the lists.
 */
package alretor.gsanywhere;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.Serializable;
import java.net.URI;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.s3design.S3SettingsActivity;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;
import alretor.gsanywhere.client.util.PbeCrypto;
import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.FileSystemRegistry;
import alretor.gsanywhere.client.filechooser.local.FileItemImpl;
import alretor.gsanywhere.client.filechooser.s3.RemoteFileEntry;
import alretor.gsanywhere.storage.StorageAdapter;
import alretor.gsanywhere.storage.StorageItem;

public class SettingsActivity extends Activity
{
	/**
	 * Intent extra naming the action to run; it is matched with endsWith against the action
	 * constants below, so a full action string or a short suffix both work. Where several match,
	 * as "SYNC" does for both sync and configure sync, setupViews takes the first in its check
	 * order, here sync.
	 */
	public static final String actionIdExtra = "action_id";
	/**
	 * Only the text "true", in any case, makes setupViews finish this screen right after it starts
	 * the requested action.
	 */
	public static final String closeAfterActionIdExtra = "close_after_action_id";
	
	/**
	 * Item ids given to the options menu in onCreateOptionsMenu and matched again in
	 * onOptionsItemSelected.
	 */
	public final static int menuAboutId = 1;
	public final static int menuOptionsId = 2;
	public final static int menuExitId = 3;
	public final static int menuSyncAllId = 4;

	
	public final static int aboutItemOrder = 1;
	public final static int optionsItemOrder = 2;
	public final static int exitItemOrder = 3;
	public final static int syncAllItemOrder = 4;
	
	
	/**
	 * Request codes for startActivityForResult; onActivityResult also handles the literal codes 1,
	 * 2 and 3 from the settings editor.
	 */
	public final static int requestOptions = 5;
	public final static int requestImport = 6;
	public final static int requestAddNew = 98;
	public final static int requestUnused = 99;
	
	public final static int fileChooserOrder = 5;
	public final static int s3ChooserOrder = 6;
	/**
	 * Also used as the menu item id of the network status entry, which toggles online and offline
	 * mode.
	 */
	public final static int syncOrder = 7;

	/**
	 * Orientation reapplied on each configuration change; -1 means none is forced.
	 */
	int requestedOrientation = -1; 
	
	static final String logTag = SettingsActivity.class.getName();
	public static final String actionS3SettingsAdded = logTag+".action.S3SETTINGS_ADDED";
	public static final String actionS3SettingsRemoved = logTag+".action.S3SETTINGS_REMOVED";
	public static final String actionS3SettingsUpdated = logTag+".action.S3SETTINGS_UPDATED";
	public static final String actionBrowseLocal = logTag+".action.BROWSE_LOCAL";
	public static final String actionBrowseRemote = logTag+".action.BROWSE_REMOTE";
	public static final String actionSync = logTag+".action.SYNC";
	public static final String actionConfigureSync = logTag+".action.CONFIGURE_SYNC";

	/**
	 * Set when startSyncService binds the sync service. While it is non-null, setupViews refuses
	 * intent actions with a running-sync toast, and onDestroy stops and unbinds through it.
	 */
	SyncServiceConnection syncConnection = null;
	/**
	 * Null until the first refreshAliases, which replaces it on every call; loadFromPrefs then
	 * switches its fields from alias to alias, so its getters describe whichever alias was loaded
	 * last.
	 */
	S3Settings aliasSettings = null;
	ArrayAdapter serverAdapter = null;
	Spinner serverSpinner = null;
	/**
	 * Holds its own reference to aliasSettings, so each replacement of that object is followed by
	 * setSettings.
	 */
	StorageAdapter settingsAdapter = null;
	private GridView settingsGrid = null;
	
    final AppUtils appUtils = new AppUtils(null);

    /**
     * Set by the first onNewIntent; from then on setupViews skips requestWindowFeature and
     * setContentView, since the layout already exists and Android accepts window features only
     * before content is set.
     */
    private boolean newIntentReceived = false;
    private boolean cacheResetPending = false;
    private boolean featureRequested = false;
    private boolean useWindowFeature = false;
    private int counter = 0;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugLog.debug(logTag, "onCreate");
	     // The receiver gets a Handler bound to the main thread; this registration is paired with
	     // unregisterReceiver in onDestroy.
	     syncReceiver = new NetworkChangeReceiver(this, new Handler());
		IntentFilter f = new IntentFilter();
		f.addAction(actionS3SettingsAdded);
		f.addAction(actionS3SettingsRemoved);
		f.addAction(actionS3SettingsUpdated);
		f.addAction(NetworkChangeHandler.ACTION_NETWORKSTATE_CHANGED);
		registerReceiver(syncReceiver, f);
		setupViews();
	}
	
	@Override
	protected void onNewIntent(Intent intent) { 
	     DebugLog.debug(logTag, "onNewIntent: "+this);
	     newIntentReceived = true;
	 	// getIntent() keeps returning the launch intent after onNewIntent, and setupViews reads
	 	// from it, so a recognized action id and its "x-source" and "s3_url" extras are copied
	 	// into that intent before the views are set up again.
	 	String actionId = intent.getStringExtra(actionIdExtra);
	    if (actionId != null && 
	   ( actionBrowseLocal.endsWith(actionId) || actionBrowseRemote.endsWith(actionId) || actionSync.endsWith(actionId) || actionConfigureSync.endsWith(actionId) )) {
	    getIntent().putExtra(actionIdExtra,actionId);
	   	String sourceExtra = intent.getStringExtra("x-source");
	    if (sourceExtra != null) {
	    	getIntent().putExtra("x-source",sourceExtra);
        }
	   	String selectedAlias = intent.getStringExtra("s3_url");
	    if (selectedAlias != null) {
	    	getIntent().putExtra("s3_url",selectedAlias);
        }
		setupViews();
	    }
	    // Handle external VIEW intents
	    else if (intent.getScheme() != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
		    // The VIEW action and data are carried over, and a "none-" id with the current time
		    // overwrites any earlier action id; no action constant ends with it, so setupViews
		    // does not repeat an earlier action.
		    getIntent().setAction(intent.getAction());
		    getIntent().setData(intent.getData());
		    getIntent().putExtra(actionIdExtra,"none-"+System.currentTimeMillis());
			setupViews();
	    }
		super.onNewIntent(intent);
	}
	  
	  
	public void setupViews() 
	{
		cacheResetPending = false;
		if (!newIntentReceived) {
			if (useWindowFeature) {
				// Progress indicator in title bar
				featureRequested = this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
			}
			// Set content view
			this.setContentView(R.layout.settings);
		}
		if (getActionBar() != null) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setDisplayShowTitleEnabled(false);
		}
		
		settingsGrid = (GridView)findViewById(R.id.settings_gridview_id);
		if (settingsGrid != null) {
			// Create alias browser grid and adapter
			settingsAdapter = new StorageAdapter(this);
			// aliasSettings may still be null or the previous object here; refreshAliases below
			// gives the adapter the fresh one.
			settingsAdapter.setSettings(aliasSettings);
			settingsGrid.setAdapter(settingsAdapter);
			settingsGrid.setOnItemClickListener(new SettingsItemClickListener(this));
			settingsGrid.setOnItemLongClickListener(new AliasLongClickListener(this));
		}
		serverSpinner = (Spinner)findViewById(R.id.settings_server_list);
		if (serverSpinner != null) {
			// Create server spinner adapter
			serverAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item);
			serverAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			serverSpinner.setAdapter(serverAdapter);
			serverSpinner.setOnItemSelectedListener(new AliasSelectedListener(this));
		}

		View connectBtn = (View)findViewById(R.id.settings_connect_button_id);
		if (connectBtn != null) {
			connectBtn.setOnClickListener(new FileChooserClickListener(this));
		}
		View syncBtn = (View)findViewById(R.id.settings_sync_button_id);
		if (syncBtn != null) {
			syncBtn.setOnClickListener(new RefreshClickListener(this));
		}
		View importBtn = (View)findViewById(R.id.settings_import_button_id);
		if (importBtn != null) {
			importBtn.setOnClickListener(new ImportClickListener(this));
		}
		View addBtn = (View)findViewById(R.id.settings_add_button_id);
		if (addBtn != null) {
			addBtn.setOnClickListener(new OpenS3SettingsClickListener(this));
		}
		View s3SettingsBtn = (View)findViewById(R.id.settings_edit_button_id);
		if (s3SettingsBtn != null) {
			s3SettingsBtn.setOnClickListener(new AliasSettingsClickListener(this));
		}
		View copyBtn = (View)findViewById(R.id.settings_copy_button_id);
		if (copyBtn != null) {
			copyBtn.setOnClickListener(new CopyS3SettingsClickListener(this));
		}
		View removeBtn = (View)findViewById(R.id.settings_remove_button_id);
		if (removeBtn != null) {
			removeBtn.setOnClickListener(new SettingsSelectListener(this));
		}
		
		// The browse panel, list image and both HTML labels start hidden, though the labels still
		// get their text and clickable links.
		View browsePanel = (View)findViewById(R.id.settings_browse_panel_id);
		if (browsePanel != null) {
			browsePanel.setVisibility(View.GONE);
		}
		View listLabel = (View)findViewById(R.id.settings_list_image_id);
		if (listLabel != null) {
			listLabel.setVisibility(View.GONE);
		}

		
		TextView welcomeLabel = (TextView)findViewById(R.id.settings_welcome_label_id);
		TextView infoLabel = (TextView)findViewById(R.id.settings_info_label_id);	
		TextView bottomLabel = (TextView)findViewById(R.id.settings_bottom_label_id);			
		if (infoLabel != null) {
			infoLabel.setVisibility(View.GONE);
			infoLabel.setText(Html.fromHtml(getString(R.string.settings_info_label)));
			infoLabel.setMovementMethod(LinkMovementMethod.getInstance());
		}
		if (bottomLabel != null) {
			bottomLabel.setVisibility(View.GONE);
			bottomLabel.setText(Html.fromHtml(getString(R.string.settings_bottom_label)));
			bottomLabel.setMovementMethod(LinkMovementMethod.getInstance());
		}
		// refreshAliases must come before the action handling, because it loads aliasSettings and
		// applies any "s3_url" alias from the intent that the actions below then use.
		refreshAliases();
		prepareSettings();

		if (cacheResetPending) {
			resetCache();
		}
	    else {
	 	// Actions are checked in the order local browse, remote browse, sync, configure sync. Each
	 	// handled action returns early, which skips the UID, tip and activation steps below.
	 	String actionId = getIntent().getStringExtra(actionIdExtra); 
	    if (actionId != null && (actionBrowseLocal.endsWith(actionId) || actionBrowseRemote.endsWith(actionId) || actionSync.endsWith(actionId) || actionConfigureSync.endsWith(actionId)
	    		)) {
	    	if (syncConnection != null) {
	        	Toast.makeText(this, getString(R.string.sync_service_running), Toast.LENGTH_LONG).show();
	    	}
	    	else {
		 	String closeAfterActionId = getIntent().getStringExtra(closeAfterActionIdExtra); 
	    	String sourceExtra = getIntent().getStringExtra("x-source");
	    	// With an "x-source" extra the aliases are reloaded from preferences; without one, the
	    	// settings in memory, including any alias picked from "s3_url", are first written to
	    	// preferences.
	    	if (actionBrowseLocal.endsWith(actionId)) {
		    	if (sourceExtra != null) {
		        	setSourceExtra(sourceExtra);
		        	aliasSettings.loadAliases(getSharedPreferences("gsanywhere", 0));
		    	}
		    	else {
		    		saveSettings();
		        }
		    	// Open local file chooser
		    	openChooser(aliasSettings,LocalFileChooserActivity.class);
			 	if (closeAfterActionId != null && closeAfterActionId.equalsIgnoreCase("true")) {
			 		closeActivity();
			 	}
			 	return;
	    	}
	    	else if (actionBrowseRemote.endsWith(actionId)) {
		    	if (sourceExtra != null) {
		        	setSourceExtra(sourceExtra);
		        	aliasSettings.loadAliases(getSharedPreferences("gsanywhere", 0));
		    	}
		    	else {
		    		saveSettings();
		        }
		    	if (sourceExtra != null) {
		        	setSourceExtra(sourceExtra);
		    	}
		    	// Open S3 file chooser
		    	openChooser(aliasSettings,S3FileChooserActivity.class);
			    if (closeAfterActionId != null && closeAfterActionId.equalsIgnoreCase("true")) {
			 		closeActivity();
			    }
			    return;
	    	}
	    	else if (actionSync.endsWith(actionId)) {
		    	if (sourceExtra != null) {
		        	setSourceExtra(sourceExtra);
		        	aliasSettings.loadAliases(getSharedPreferences("gsanywhere", 0));
		    	}
		    	else {
		    		saveSettings();
		        }
		    	if (sourceExtra != null) {
		        	setSourceExtra(sourceExtra);
		    	}
		    	// syncDirectories either starts the sync or, when a directory is missing, opens
		    	// the editor on its sync tab.
		    	syncDirectories();
				if (closeAfterActionId != null && closeAfterActionId.equalsIgnoreCase("true")) {
					closeActivity();
				}
				return;
	    	}
	    	else if (actionConfigureSync.endsWith(actionId)) {
		    	openSyncSettingsTab();
				if (closeAfterActionId != null && closeAfterActionId.equalsIgnoreCase("true")) {
					closeActivity();
				}
				return;
	    	}
	    	}
	    }
	    // External VIEW intents need no further handling here
	    else if (getIntent().getScheme() != null && Intent.ACTION_VIEW.equals(getIntent().getAction()) && getIntent().getData() != null) {
	    }
	    // A "s3.uid" extra is stored and saved only when it differs, ignoring case, from the
	    // stored UID.
	    String uid = getIntent().getStringExtra("s3.uid");
	    if (uid != null) {
	    	DebugLog.debug(logTag, "UID: "+uid);
	    	if (!uid.equalsIgnoreCase(aliasSettings.getUid())) {
				// Store UID
	   			aliasSettings.setUid(uid);
	   			saveSettings();			
	    	}
	    }
		
	    // Tips are loaded on a separate thread unless the tip setting is null or reads "false" in
	    // any case.
	    String tip = aliasSettings.getTip();
	    if (tip != null && !tip.equalsIgnoreCase("false")) {
	        Handler handler = new Handler();
	        TipsLoaderThread loader = new TipsLoaderThread(this,handler); 
	        loader.start();
	    }
	    
	    // Started on every pass that neither resets the cache nor returns from a handled action.
	    Handler handler = new Handler();
        ActivationCheckThread activationCheck = new ActivationCheckThread(this,handler);
        activationCheck.start();
	    }
	}
	
	// XOR of the text with the repeated key, null on missing input or error
	String xorString(String text, String key)
	{
		// Each char is XORed with the key char at i % keyLength; for a five-char text and a
		// two-char key the key indices run 0, 1, 0, 1, 0. Since XOR undoes itself, a second call
		// with the same key gives back the text.
		if (text != null && key != null) {
			try {
				char[] keyChars = key.toCharArray();
				char[] textChars = text.toCharArray();
				int length = textChars.length;
				int keyLength = keyChars.length;
				char[] result = new char[length];
				for (int i = 0; i < length; i++) {
					result[i] = (char)(textChars[i] ^ keyChars[i % keyLength]);
				}
				return new String(result);
			}
			catch (Exception e) {
				DebugLog.debug(logTag, e.getMessage(), e);
			}
		}
		return null;
	}
	
	// Builds one grid item per alias, then restores the current alias
	private List buildStorageItems(List aliases, SharedPreferences prefs)
	{
		// The alias selected before the loop is remembered and reloaded afterwards; when it is
		// null, the settings stay on the last alias in the list.
		String currentAlias = aliasSettings.getAlias();
		getCacheDir().getAbsolutePath();
		ArrayList gridItems = new ArrayList();
		for (int i = 0; i < aliases.size(); i++) {
			String alias = (String)aliases.get(i);
			aliasSettings.loadFromPrefs(prefs, alias);
			StorageItem gridItem = new StorageItem();
			gridItem.setShared(true);
			// Only a connect mode of "online", ignoring case, marks an item online; every item is
			// marked shared, and a non-empty icon name is flagged as built-in.
			if ("online".equalsIgnoreCase(aliasSettings.getConnectMode())) {
				gridItem.setOnline(true);
			}
			gridItem.setName(alias);
			gridItem.setDescription(aliasSettings.getDescription());
			String icon = aliasSettings.getIcon();
			gridItem.setIcon(icon);
			gridItem.setSize(StorageItem.parseSize(aliasSettings.getSize()));
			gridItem.setAccess(StorageItem.parseAccess(aliasSettings.getAccess()));
			gridItem.setCategories(aliasSettings.getSecurityCategories());
			gridItem.setSecurityLevel(StorageItem.parseSecurityLevel(aliasSettings.getSecurityLevel()));
			if (icon != null && icon.length() > 0) {
				gridItem.setIconType("BUILTIN");
			}
			gridItems.add(gridItem);
		}
		if (currentAlias != null) {
			aliasSettings.loadFromPrefs(prefs, currentAlias);
		}
		return gridItems;
	}
	
	/**
	 * Fits the grid's column count and width to the screen. Sizes are multiplied by scaledDensity;
	 * spacing of 0 or less becomes 6, and a column width of 0 or less becomes 120 and is then
	 * widened to share out leftover width. At 1080 px, density 3 and no padding: spacing 18,
	 * column 360, two columns fit, leftover 342 split as 171 each, so columns become 531 px.
	 */
	private void sizeGridColumns(GridView grid, int defaultColumns, int defaultColumnWidth, int defaultSpacing) 
	{
	  if (grid != null) {
		grid.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		int columns = defaultColumns;      
		int columnWidth = defaultColumnWidth;
		int spacing = defaultSpacing;
		
	    // Measure fixed width overhead
		Rect padding = new Rect();
		// The selector's padding counts once as fixed horizontal overhead.
		grid.getSelector().getPadding(padding);
		int widthOffset = padding.left+padding.right;
		
		// Compute available screen width
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int availableWidth = metrics.widthPixels;
		float dp = metrics.scaledDensity;
		spacing = (int)Math.floor(dp*(spacing <=0?6:spacing));
		if (columnWidth > 0) {		  
			columnWidth = (int)Math.floor(dp*columnWidth);
		}
		else {
			columnWidth = (int)Math.floor(dp*120);
			//Compute new auto-sized using current settings (spacing + min column_width)
			int maxColumn = (int)Math.floor(((float)(availableWidth-widthOffset+spacing))/(float)(columnWidth+spacing));
			int diff =  (int)Math.floor(((float)(availableWidth-(columnWidth*maxColumn+spacing*(maxColumn-1)+widthOffset)))/((float)maxColumn));
			// Increasing cell width to avoid empty column space
			if (diff > 0 && diff < columnWidth) {
				DebugLog.debug(logTag,"Increasing cell width (px)="+columnWidth+" by "+diff);
				columnWidth = columnWidth+diff;
			}
		}
		// Recomputed with the final column width and used to cap the requested count; in the
		// example, (1080+18)/(531+18) gives exactly 2.
		int maxColumns = (int)Math.floor(((float)(availableWidth-widthOffset+spacing))/((float)(columnWidth+spacing)));
		if (columns >= maxColumns) {
			columns = maxColumns;
		}
		DebugLog.debug(logTag,"Max columns="+maxColumns+",Current colums="+columns);
		
		if (columns <= maxColumns) {
		   // Compute total width
		   int totalWidth = columnWidth * columns + spacing*(columns-1) + widthOffset;
		   DebugLog.debug(logTag,"Grid width(px)="+totalWidth+"/"+availableWidth);
		   grid.setNumColumns(columns);
		   // Using every column that fits lets the grid fill its parent; with fewer, the width is
		   // the exact total, e.g. 531 px for one column.
		   if (columns == maxColumns) {
			   grid.getLayoutParams().width=LayoutParams.FILL_PARENT;
		   }
		   else {
			   grid.getLayoutParams().width=totalWidth;
		   }
		}
	  }
	}

	/**
	 * Request code 2 makes onActivityResult reload the lists whatever the editor returns.
	 */
	void openS3Settings(String alias)
	{
		Intent s3Settings = new Intent();
		s3Settings.setClass(this, S3SettingsActivity.class);
		s3Settings.putExtra("s3.alias", alias);
		startActivityForResult(s3Settings, 2);
	}

	
	private void startSyncService(String selectedAlias,HashMap extra) 
	{ 
		Intent intent = new Intent();
		intent.setClass(this, SyncService.class);
		if (selectedAlias != null) {
			intent.putExtra("s3_url","alias://"+selectedAlias);
		}
		else {
			intent.putExtra("syncall", "true");
		}
		if (extra != null) {
			Set keySet = extra.keySet();
			for (Iterator iter = keySet.iterator(); iter.hasNext();) {			
				String key = (String)iter.next();
				String value = (String)extra.get(key);
				if (key != null && value != null) {
					intent.putExtra(key,value);
				}
			}
		}
		// Background task sync manager
        Handler syncHandler = new Handler();
        FileSystemRegistry registry = FileSystemRegistry.getInstance();
        if (registry.isRunning()) {
        	Toast.makeText(this, getString(R.string.sync_service_running), Toast.LENGTH_LONG).show();
        }
        else {
        	 if (selectedAlias != null) {
		         Toast.makeText(this, selectedAlias, Toast.LENGTH_SHORT).show();
        	 }
        	// Start new service
		      syncConnection = new SyncServiceConnection(this,syncHandler,intent);
		      bindService(intent,syncConnection, Context.BIND_AUTO_CREATE);
        }
	}
	
	
	/**
	 * An item without a name shows nothing. The granted message replaces the default only when the
	 * security level is none and the categories read "CUSTOM" in any case; the positive button
	 * leads to offline sync and the negative to online sync.
	 */
	private void promptSync(StorageItem item)
	{    
		 if (item != null) 
		 {
			 String name = item.getName();
			 if (name != null && name.length() > 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
			    builder.setIcon(R.drawable.question32);
			    builder.setTitle(R.string.settings_sync_button);
			    String msg = MessageFormat.format(getString(R.string.sync_process_prompt_message), new Object[]{name});
			    if (item.getSecurityLevel() == StorageItem.SECURITY_NONE) {
			    	String categories = item.getCategories();
			    	if (categories != null && categories.equalsIgnoreCase("CUSTOM")){
			    		msg = MessageFormat.format(getString(R.string.sync_process_prompt_message_granted), new Object[]{name});
			    	}
			    }
			    builder.setMessage(msg);
			    builder.setPositiveButton(R.string.sync_process_prompt_syncoffline, new SwitchOfflineClickListener(this,name,item));
			    builder.setNegativeButton(R.string.sync_process_prompt_synconline, new SwitchOnlineClickListener(this,name,item));
			    builder.show();
			 }
		 }
	}

	private void promptOfflineSync(String name) 
	{    
		 if (name != null && name.length() > 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setIcon(R.drawable.question32);
		    builder.setTitle(R.string.settings_sync_button);
		    String msg = MessageFormat.format(getString(R.string.sync_process_prompt_message_offline), new Object[]{name});
		    builder.setMessage(msg);
		    builder.setPositiveButton(R.string.sync_process_prompt_ok, new SelectAliasClickListener(this,name));
		    builder.setNegativeButton(R.string.sync_process_prompt_later, new NoOpActivityClickListener(this));
		    builder.show();
		 }
	}

	/**
	 * The out flag goes unchanged to the listener that removes the alias on OK.
	 */
	void confirmRemove(String alias, final boolean out)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setIcon(R.drawable.question32);
	    builder.setTitle(R.string.settings_remove_button);
	    builder.setMessage(MessageFormat.format(getString(R.string.settings_remove_confirm), new Object[] { alias }));
	    builder.setPositiveButton(R.string.settings_ok_button, new RemoveAliasClickListener(this,alias,out));
	    builder.setNegativeButton(R.string.settings_cancel_button,new EmptyActivityClickListener(this));
	    builder.show();
	}

	/**
	 * The registry is cleared first so roots from an earlier chooser do not remain. With
	 * AppUtils.SYNC_ONLY set, only the sync remote directory opens, under PARAM_KEY_3; otherwise
	 * the local and remote directories open under PARAM_KEY_1 and PARAM_KEY_2. Null or empty
	 * directories are skipped. The toast names aliasSettings' alias, which is the item both
	 * callers pass.
	 */
	private void launchChooser(S3Settings item, Class chooserClass) 
	{
		FileSystemRegistry registry = FileSystemRegistry.getInstance();
		registry.clearMaps();
		if (AppUtils.SYNC_ONLY)
		{
			String dir = item.getSyncRemoteDir();
			if (dir != null && dir.length() > 0) {
				registry.openRootItem(FileSystemRegistry.PARAM_KEY_3,SettingsActivity.this,dir);
			}
		} 
		else 
		{
			String dir = item.getLocalDir();
			if (dir != null && dir.length() > 0) {
				registry.openRootItem(FileSystemRegistry.PARAM_KEY_1,SettingsActivity.this,dir);
			}
			dir = item.getRemoteDir();
			if (dir != null && dir.length() > 0) {registry.openRootItem(FileSystemRegistry.PARAM_KEY_2,SettingsActivity.this,dir);}
		}
		
		Intent intent = new Intent();
		intent.setClass(this, chooserClass);
		startActivity(intent);
	    Toast.makeText(this, aliasSettings.getAlias(), Toast.LENGTH_SHORT).show();
	}		
	
	/**
	 * A null alias syncs every alias, as the sync-all menu item does.
	 */
	final void syncAlias(String selectedAlias) 
	{
			startSyncService(selectedAlias,null);
	}
	
	void openChooser(S3Settings item, Class chooserClass) 
	{
	    launchChooser(item, chooserClass);
	}		
	
	private void applyFlag(boolean changed)
	{
	}
	private void setSourceExtra(String source)
	{
	}

	private void prepareSettings() 
	{
	}

	/**
	 * Synchronized on this activity; shows a spinner dialog that cannot be cancelled and hands it
	 * to the update thread together with a main-thread Handler.
	 */
	private synchronized void resetCache()
	{
		Handler handler = new Handler();	
		ProgressDialog progressDialog = new ProgressDialog(this);
	    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    progressDialog.setTitle(getString(R.string.settings_cache_reset_title));
	    progressDialog.setMessage(getString(R.string.settings_cache_reset_progress));
	    progressDialog.setCancelable(false);
	    progressDialog.show();
	    
	    OptionsUpdateThread optionsUpdateThread = new OptionsUpdateThread(this,handler, progressDialog);
	    optionsUpdateThread.start();
	}
	
	/**
	 * Non-pro installs get only the purchase dialog. Otherwise the sync starts only when both sync
	 * directories are non-empty and both the local item and the remote entry report type 1; any
	 * other case opens the sync tab instead.
	 */
	final void syncDirectories()
	{
		if (!AppUtils.isPro()) {
			new AppUtils(null).showPurchaseDialog(this);
		}
		else {
			FileSystemRegistry.getInstance().clearMaps();
			String syncLocalDir = aliasSettings.getSyncLocalDir();
			String syncRemoteDir = aliasSettings.getSyncRemoteDir();
			// A null local directory becomes "" because File rejects a null path.
			File localFile = new File(syncLocalDir == null ? "" : syncLocalDir);
			FileItem localItem = new FileItemImpl(localFile);
			FileItem remoteItem = new RemoteFileEntry(syncRemoteDir, syncRemoteDir, -1L, -1L, 1);
			if (syncLocalDir != null && syncLocalDir.length() > 0 && syncRemoteDir != null && syncRemoteDir.length() > 0
					&& localItem.getType() == 1 && remoteItem.getType() == 1) {
				syncAlias(aliasSettings.getAlias());
			}
			else {
				openSyncSettingsTab();
			}
		}
	}
	
	/**
	 * Needs serverSpinner to exist, since its selected alias is passed to the editor; request code
	 * 2 refreshes the lists on return.
	 */
	private void openSyncSettingsTab()
	{
		Toast.makeText(this, getString(R.string.sync_process_directoriesmissing_error), Toast.LENGTH_LONG).show();
		Intent s3Settings = new Intent();
		s3Settings.setClass(this, S3SettingsActivity.class);
		s3Settings.putExtra("s3.alias", (String)serverSpinner.getSelectedItem());
		s3Settings.putExtra("s3.currenttab", "s3.synctab");
		startActivityForResult(s3Settings, 2);
	}

	/**
	 * Accepts a File or a String and ignores anything else, and also any call made before
	 * aliasSettings exists. An existing file is parsed into preferences and the toast reports the
	 * count and file name; a missing file is ignored.
	 */
	protected void importSettings(Object source) 
	{
		if (source != null && aliasSettings != null) 
		{
			if (source instanceof File) {
				File file = (File)source;
				if (file.exists()) {

					try { 
						int imported = aliasSettings.parseFile(getSharedPreferences("gsanywhere", 0), file);
						Toast.makeText(SettingsActivity.this, MessageFormat.format(getString(R.string.options_menu_import_completed_label), new Object[] { String.valueOf(imported), file.getName() }), Toast.LENGTH_LONG).show();
					}
					catch(Exception e) 
					{ 
						DebugLog.debug(logTag, e.getMessage(),e);
						Toast.makeText(SettingsActivity.this, MessageFormat.format(getString(R.string.options_menu_import_failed_label), new Object[] {e.getMessage()}), Toast.LENGTH_LONG).show();
					}			        
				}
			}
			else if (source instanceof String) {
				String settingsBuffer = (String)source;
				// The string is read as hex, decrypted and loaded as Properties; a failure at any
				// step ends in a toast with the exception message.
				try { 
					PbeCrypto crypto = new PbeCrypto(null);
					byte[] cipherText = crypto.fromHexString(settingsBuffer);
		        	byte[] clearText = crypto.decrypt(null, cipherText, 0, cipherText.length);	
		        	java.io.ByteArrayInputStream is = new java.io.ByteArrayInputStream(clearText);
			        Properties props = new Properties();
			        // Properties.load reads the decrypted bytes as ISO-8859-1 key/value lines.
			        props.load(is);
			        is.close();
					aliasSettings.loadFromProperties(getSharedPreferences("gsanywhere", 0), props);
					Toast.makeText(SettingsActivity.this, getString(R.string.settings_import_completed_label), Toast.LENGTH_LONG).show();
				}
				catch(Exception e) 
				{ 
					DebugLog.debug(logTag, e.getMessage(),e);
					Toast.makeText(SettingsActivity.this, MessageFormat.format(getString(R.string.settings_import_failed_label), new Object[] {e.getMessage()}), Toast.LENGTH_LONG).show();
				}			        				
			}
		}
	}

	/**
	 * A null name does nothing; otherwise the alias is loaded and marked current before clearAlias
	 * runs with the addToList flag.
	 */
	protected void setSelectedAlias(String selectedAlias, boolean addToList) 
    {
		if (selectedAlias != null) 
		{
			SharedPreferences prefs = getSharedPreferences("gsanywhere", 0);
			aliasSettings.loadFromPrefs(prefs,selectedAlias);
			aliasSettings.setAlias(selectedAlias);
			aliasSettings.clearAlias(prefs, addToList);
		}
		
    }    

	/**
	 * Math.round(random*(n-1)) makes the two end indices half as likely as the others; for three
	 * tips, 0 comes from [0, 0.25), 1 from [0.25, 0.75) and 2 from [0.75, 1). A single tip always
	 * gives index 0.
	 */
	public void showTip(String[] tips) 
	{
		if (tips != null && tips.length > 0) {
			LayoutInflater factory = LayoutInflater.from(this);
		    final View view = factory.inflate(R.layout.tip, null);
		    TextView textView = (TextView)view.findViewById(R.id.tip_text_id);
		    int rand = (int)Math.round(Math.random()*(tips.length-1));
		    textView.setText(tips[rand]);
		    
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setIcon(R.drawable.icon32);
		    builder.setTitle(getString(R.string.tip_title_label));
		    builder.setView(view);
		    builder.setPositiveButton(R.string.tip_exit_label, new TipCheckClickListener(this,view));
		    builder.show();
		}
	}
	
	/**
	 * Shows the changelog asset as HTML in a transparent WebView, only when it has any text.
	 */
	public void showChangelog()
	{
		String changelogs  = AppUtils.readAssetText(getAssets(),"changelogs.txt");
		if (changelogs.length() > 0)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setTitle(MessageFormat.format(getString(R.string.changelogs_title_label),new Object[] {"GSAnywhere 1.2"}));
		    WebView web = new WebView(this);
		    web.loadDataWithBaseURL("http://www.vendor.example", changelogs, "text/html", "UTF-8", "http://www.vendor.example");
		    web.setClickable(true);
		    web.setBackgroundColor(0x00000000);
		    builder.setView(web);
		    builder.setPositiveButton(R.string.changelogs_exit_label, new ConfirmVersionClickListener(this));
		    builder.show();
		}
	}

	public void closeActivity()
	{
		finish();
	}
	
	/**
	 * Rebuilds everything derived from preferences: a fresh settings object, the sync alarm
	 * broadcast, both alias lists, the spinner selection and the button states. It always returns
	 * true.
	 */
	protected boolean refreshAliases()
	{
		aliasSettings = new S3Settings();
		final SharedPreferences prefs = getSharedPreferences("gsanywhere", 0);
		
		// Aliases with scheduled sync
		List aliases = aliasSettings.findAliasesWithLocalDirs(prefs,false);
		Intent syncIntent = new Intent();
		syncIntent.setClass(this, AlarmSetter.class);
		DebugLog.debug(logTag, "Scheduled aliases: "+aliases);
		if (aliases != null && aliases.size() > 0) {
			syncIntent.putExtra("syncenabled", "true");
		}
		else {
			syncIntent.putExtra("syncenabled", "false");
		}
		// Apply sync policy 
		sendBroadcast(syncIntent);
		
		
		aliasSettings.loadAliases(prefs);
		String uuid = aliasSettings.getUuid();
		// The UUID is generated once and saved, on the first run, which also opens the welcome
		// screen. Later refreshes reuse the stored value.
		if (uuid == null || uuid.length() == 0) {
			aliasSettings.setUuid(AppUtils.getDeviceId(this));
			saveSettings();
			startActivity(new Intent(this, WelcomeActivity.class));
		}
		DebugLog.debug(logTag, "UUID: "+aliasSettings.getUuid());
		
		// Both lists are emptied before refilling so repeated refreshes do not duplicate entries.
		if (serverAdapter != null) {
			serverAdapter.clear();
		}
		if (settingsAdapter != null) {
			settingsAdapter.setItems(null);	
		}
		List<String> items = aliasSettings.getAliases();
		// The same sorted list feeds the grid and the spinner, so an alias sits at the same
		// position in both.
		Collections.sort(items, new AliasComparator(this));
		if (settingsAdapter != null) {
			settingsAdapter.setSettings(aliasSettings);
			List<StorageItem> gridItems = buildStorageItems(items, prefs);
			settingsAdapter.setItems(gridItems);
			settingsAdapter.notifyDataSetChanged();
		}
		if (serverAdapter != null) {
			for (int i = 0; i < items.size(); i++) {
				serverAdapter.add(items.get(i));
			}
		}
		
		boolean enabled = items.size() == 0?false:true;
		if (enabled)
		{
			String selectedAlias = aliasSettings.getAlias();
			String s3Url = getIntent().getStringExtra("s3_url");

			if (s3Url != null && s3Url.startsWith("alias://")) {
				selectedAlias = s3Url.substring("alias://".length(), s3Url.length());
				aliasSettings.loadFromPrefs(prefs, selectedAlias);
			}			
			if (serverAdapter != null) {
				for (int i = 0; i < serverAdapter.getCount(); i++) {
					CharSequence c =  (CharSequence)serverAdapter.getItem(i);
					if (c.toString().equals(selectedAlias)) {
						serverSpinner.setSelection(i);
						enabled = true;
						break;
					}
				}
			}
		}
		
		// The alias buttons and the spinner are enabled only when at least one alias exists.
		View connectBtn = (View)findViewById(R.id.settings_connect_button_id);
		if (connectBtn != null) {
			connectBtn.setEnabled(enabled);
		}
		View s3SettingsBtn = (View)findViewById(R.id.settings_edit_button_id);
		if (s3SettingsBtn != null) {
			s3SettingsBtn.setEnabled(enabled);
		}
		View copyBtn = (View)findViewById(R.id.settings_copy_button_id);
		if (copyBtn != null) {
			copyBtn.setEnabled(enabled);
		}
		View removeBtn = (View)findViewById(R.id.settings_remove_button_id);
		if (removeBtn != null) {
			removeBtn.setEnabled(enabled);
		}
		if (serverSpinner != null) {
			serverSpinner.setEnabled(enabled);
		}
		
		// updateLastSyncLabel may enable the sync button, so the empty-list case below runs after
		// it to keep the button disabled.
		updateLastSyncLabel();
		
		if (items.size() == 0) {
			View addBtn = (View)findViewById(R.id.settings_add_button_id);
			if (addBtn != null) {
				addBtn.requestFocus();
			}
			View syncBtn = (View)findViewById(R.id.settings_sync_button_id);
			if (syncBtn != null) {
				syncBtn.setEnabled(false);
			}
		}
		return true;
	}

	/**
	 * The sync button is enabled only when the current alias has both sync directories. The date
	 * shows only when the stored value parses to a positive millisecond count; otherwise the label
	 * is INVISIBLE and keeps its layout space.
	 */
	public void updateLastSyncLabel() 
	{
		TextView lastSyncLabel = (TextView)SettingsActivity.this.findViewById(R.id.settings_lastsync_label_id);
		String syncLocalDirs = aliasSettings.getSyncLocalDir();
		String syncRemoteDirs = aliasSettings.getSyncRemoteDir();
		View syncBtn = (View)findViewById(R.id.settings_sync_button_id);
		if (syncLocalDirs != null && syncLocalDirs.length() > 0 
				&& syncRemoteDirs != null && syncRemoteDirs.length() > 0) {
			if (syncBtn != null) {
				syncBtn.setEnabled(true);
			}
			long lastsync = AppUtils.parseLongOrDefault(aliasSettings.getLastSyncDate());
			if (lastsync > 0) {				
				String message = MessageFormat.format(getString(R.string.sync_settings_lastsync_label), new Object[] {new Date(lastsync).toLocaleString()});
				if (lastSyncLabel != null) {
					lastSyncLabel.setText(message);
					lastSyncLabel.setVisibility(View.VISIBLE);				
				}
			}
			else if (lastSyncLabel != null) {
				lastSyncLabel.setVisibility(View.INVISIBLE);
			}
		}
		else {
			if (syncBtn != null) {
				syncBtn.setEnabled(false);
			}
			if (lastSyncLabel != null) {
				lastSyncLabel.setVisibility(View.INVISIBLE);
			}
		}
	}

	
	/**
	 * Does nothing before the first refreshAliases has created the settings.
	 */
	protected void saveSettings() 
	{
		if (aliasSettings != null)
		{
			aliasSettings.saveToPrefs(getSharedPreferences("gsanywhere", 0));
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		DebugLog.debug(logTag, "onActivityResult");
	       
		 // Codes 1, 2 and 3 and the add-new code refresh the lists whatever the result; options
		 // and import refresh only on OK.
		 if (requestCode == 1) {
		        if (resultCode == RESULT_OK) {
		        	DebugLog.info(logTag, "S3 settings add completed");
		        } else {
		            // Back pressed (canceled)
		        	DebugLog.info(logTag, "Back from S3 add settings");
		        }		        
		        refreshAliases();
		 }
		 else if (requestCode == 2) {
		        refreshAliases();
		        if (resultCode == RESULT_OK) {
		        	DebugLog.info(logTag, "S3 settings edit completed");
		        } else {
		            // Back pressed (canceled)
		        	DebugLog.info(logTag, "Back from S3 edit settings");
		        }		        
		 }
		 else if (requestCode == 3) {
		        if (resultCode == RESULT_OK) {
		        	DebugLog.info(logTag, "S3 settings copy completed");
		        } else {
		            // Back pressed (canceled)
		        	DebugLog.info(logTag, "Back from S3 copy settings");
		        }		        
		        refreshAliases();
		 }
		 else if (requestCode ==  requestOptions) {
		        if (resultCode == RESULT_OK) {
		        	DebugLog.info(logTag, "Options completed");
			        refreshAliases();
		        } else {
		            // Back pressed (canceled)
		        	DebugLog.info(logTag, "Back options settings");
		        }		        
		 }
		 else if (requestCode ==  requestAddNew) {
		        	DebugLog.info(logTag, "Add new completed");
			        refreshAliases();
		 }
		 else if (requestCode ==  requestImport) {
		        if (resultCode == RESULT_OK) {
		        	if (data != null) {
			            Uri uri = data.getData();
			            if (uri != null) {
				        	DebugLog.info(logTag, "Import from file: "+uri);
				        	String file = uri.toString();
				        	if (file.toLowerCase().startsWith("file://")) {
					        	this.importSettings(new File(URI.create(file)));
				        	}
			            }
			            Serializable dataObj = data.getSerializableExtra("gsanywhere");
			        	if (dataObj != null) {
				        	DebugLog.info(logTag, "Import from dump");
				        	this.importSettings(dataObj);
			        	}
		        	}
			        refreshAliases();
		        } else {
		            // Back pressed (canceled)
		        	DebugLog.info(logTag, "Back import settings");
		        }		        
		 }
	}
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		DebugLog.debug(logTag, "onConfigurationChanged");
	    super.onConfigurationChanged(newConfig);
		if (requestedOrientation != -1) {
	    	DebugLog.debug(logTag, "Force orientation to: "+requestedOrientation);
	    	setRequestedOrientation(requestedOrientation);
		}
		else {
	    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}
	
    /**
     * The status icon shows whether the current settings are online and connected;
     * invalidateOptionsMenu calls rebuild the menu so the icon follows mode changes.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        super.onCreateOptionsMenu(menu);
        MenuItem menuItem = menu.add(0, menuSyncAllId, 0, R.string.menu_syncall);
        menuItem.setIcon(R.drawable.syncall32);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem = menu.add(0, syncOrder, 0, R.string.menu_networkstatus);
        menuItem.setIcon(AppUtils.isOnlineAndConnected(aliasSettings, this) ? R.drawable.connected32 : R.drawable.disconnected32);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem = menu.add(0, menuOptionsId, 0, R.string.menu_options);
        menuItem.setIcon(R.drawable.options32);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        
        menuItem = menu.add(0, menuAboutId, 0, R.string.menu_about);
	    menuItem.setIcon(R.drawable.details24);
	    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menuItem = menu.add(0, menuExitId, 0, R.string.menu_exit);
	    menuItem.setIcon(R.drawable.exit24);
	    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
	    
        return true;
    }    

    /**
     * Unregisters the receiver from onCreate, then stops and unbinds the sync service if this
     * screen bound it.
     */
    @Override
    public void onDestroy() 
    {
		DebugLog.debug(logTag, "onDestroy");
		unregisterReceiver(syncReceiver);
		if (syncConnection != null) {
	    	syncConnection.stopSyncService();
		}
		if (syncConnection != null) {
			syncConnection.unbindSettingsService();
		}
		super.onDestroy();
    }
    
    private NetworkChangeReceiver syncReceiver = null;
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
		if (item.getItemId() == android.R.id.home) {
			closeActivity();
		} 
        else if (item.getItemId() == menuAboutId) {
		    Intent helpIntent = new Intent();
            helpIntent.setClass(this, AboutActivity.class);
            startActivityForResult(helpIntent,4);
	    } 
        else if (item.getItemId() == menuExitId) {
			closeActivity();	
	    } 
        else if (item.getItemId() == menuSyncAllId) {
			// Sync all is for pro installs only and passes a null alias, which sets "syncall".
			if (!AppUtils.isPro()) {
				new AppUtils(null).showPurchaseDialog(this);
			}
			else {
				syncAlias(null);
			}
	    } 
        else if (item.getItemId() == menuOptionsId) {
            Intent optionsIntent = new Intent();
            optionsIntent.setClass(this, OptionsActivity.class);
            startActivityForResult(optionsIntent,SettingsActivity.requestOptions);
	    } 
        else if (item.getItemId() == 6) {
            // The mail body includes the build fingerprint, or empty text when it is null; any
            // failure is logged and shown in a toast.
            try {
            	
				String android = Build.FINGERPRINT;
                Object[] args = {
                		"1.2",
                		android==null?"":android
                };
	            String msg = MessageFormat.format(getString(R.string.options_support_email_content), args);
	            AppUtils.sendEmail(this,"support@vendor.example",getString(R.string.options_support_email_subject), msg);
			} catch (Exception e) {
				DebugLog.error(logTag, e.getMessage(), e);
	            Toast.makeText(SettingsActivity.this,MessageFormat.format(getString(R.string.options_support_error_label), new Object[] { "support@vendor.example" }),Toast.LENGTH_LONG).show();
			}
        } 
        else if (item.getItemId() == syncOrder) {
    	   	// When the settings count as offline, going online needs an available network and is
    	   	// followed by a full refresh; going offline needs no check. Either way the grid gets
    	   	// the settings again and the menu is rebuilt so the icon changes.
    	   	if (!AppUtils.isNotOffline(aliasSettings)) {
    	   		if (!AppUtils.isNetworkAvailable(this)) {
					Toast.makeText(this, getString(R.string.sync_process_overall_online_error_disconnected), Toast.LENGTH_SHORT).show();
				}
				else {
    	   			AppUtils.persistSetting(aliasSettings, this, "online");
    	   			refreshAliases();
					Toast.makeText(this, getString(R.string.sync_process_overall_online), Toast.LENGTH_SHORT).show();
				}
   			}
			else {
				AppUtils.persistSetting(aliasSettings, this, "offline");
				Toast.makeText(this, getString(R.string.sync_process_overall_offline), Toast.LENGTH_SHORT).show();
			}
    	   	if (settingsAdapter != null) {
	    	   	settingsAdapter.setSettings(aliasSettings);
	    	   	settingsAdapter.notifyDataSetChanged();
			}
    	   		invalidateOptionsMenu();
			} 
        else {
        	return super.onOptionsItemSelected(item);
        }
        return true;
    }

	@Override
	public void onPause() 
	{
		super.onPause();
		DebugLog.debug(logTag, "onPause");
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
		DebugLog.debug(logTag, "onRestart");
		// The online state is sampled before reloading; only a change to online and connected
		// triggers a full refreshAliases, otherwise the grid just redraws. The menu is always
		// rebuilt afterwards.
		if (settingsAdapter != null && aliasSettings != null) {
			boolean online = AppUtils.isOnlineAndConnected(aliasSettings, this);
			aliasSettings.loadAliases(getSharedPreferences("gsanywhere", 0));
	   	   	settingsAdapter.setSettings(aliasSettings);
	   	   	if (!online && AppUtils.isOnlineAndConnected(aliasSettings, this)) {
				refreshAliases();
	   	   	}
	   	   	else {
	   	   		settingsAdapter.notifyDataSetChanged();
	   	   	}
		}
   		invalidateOptionsMenu();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		DebugLog.debug(logTag, "onResume");
 		applyFlag(false);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		DebugLog.debug(logTag, "onStart");
	}
	@Override
	public void onStop() {
		super.onStop();
		DebugLog.debug(logTag, "onStop");
	}

}
