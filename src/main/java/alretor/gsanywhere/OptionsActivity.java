/*
 * Options screen that loads stored preferences from the "gsanywhere" shared preferences into
 * checkboxes, spinners and a home directory field, and writes them back when the user applies.
 * onCreate creates the license helper before initViews, which wires listeners and adapters, hides
 * unused sections, calls loadSettings and builds two tabs. refreshLicenseInfo also reloads
 * settings and fills the mode, activation key and support UID labels from the license helper.
 * applyOptions either saves and finishes, or first asks to confirm a home directory change when
 * aliases exist. Import, export, install and home directory pick each start another activity whose
 * result comes back through onActivityResult, matched by the REQUEST_* codes.
 */
package alretor.gsanywhere;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.s3design.SyncPeriodAdapter;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

@SuppressWarnings({"rawtypes", "unchecked"})
public class OptionsActivity extends Activity {
	// Request codes given to startActivityForResult and matched in onActivityResult, so each value
	// must stay distinct.
	public static final int REQUEST_INSTALL = 10;
	public static final int REQUEST_IMPORT = 11;
	public static final int REQUEST_EXPORT = 12;
	public static final int REQUEST_LOCAL_PICK= 13;

	// Menu items
	public static final int MENU_IMPORT = Menu.FIRST;
	// Item ids for the options menu, offset from Menu.FIRST and dispatched in
	// onOptionsItemSelected.
	public static final int MENU_EXPORT = Menu.FIRST + 1;
	public static final int MENU_APPLY = Menu.FIRST + 2;
	
	// Logger tag for this class
	static final String TAG = OptionsActivity.class.getName();
	// Settings
	S3Settings settings = null;
	// Adapters
	private ArrayAdapter fontScaleAdapter = null;
	private Spinner fontScaleSpinner = null;
	
	private ArrayAdapter layoutAdapter = null;
	private Spinner layoutSpinner = null;
	
	private ArrayAdapter syncReportAdapter = null;
	private Spinner syncReportSpinner = null;	
	private ArrayAdapter syncCompareAdapter = null;
	private Spinner syncCompareSpinner = null;	
	private SyncPeriodAdapter helper = null;
	private Spinner wakeLockSpinner = null;	
	private ArrayAdapter wakeLockAdapter = null;
	// Dialogs
	private AlertDialog dialog = null;
	// Buttons
	private Button button = null;
	// TextView instances
	private TextView activateInfoLabel = null;
	private TextView supportUidInfoLabel = null;
	private TextView modeInfoLabel = null;
	private Button modeButton = null;
	// Activation code
	String activationCode = null;
	// License manager
	AppUtils licenseManager = null;
	
	/**
	 * Warm-up method.
	 * @param context
	 * @param settings
	 */
	public static synchronized void warmUp(Context context, S3Settings settings){
		// Calls AppUtils.isCacheAvailable and discards its result; being static synchronized,
		// concurrent callers run it one at a time on the class lock.
		AppUtils.isCacheAvailable();
	}
	/**
	 * Initialize views
	 */
	public void initViews(){

		
		// Blur behind window
		if(AppUtils.BLUR_ENABLED){
			// Window flags are set before setContentView so the blur applies to the window as it
			// is first shown.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);			
		}
		// Apply layout
		
		setContentView(R.layout.options);
		if(getActionBar() != null){
			getActionBar().setDisplayHomeAsUpEnabled(true); 
			getActionBar().setDisplayShowTitleEnabled(true); 
		}
		setTitle(R.string.menu_options);
		
        // Get window parameters
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Force layout to full screen
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		// Forcing height to MATCH_PARENT makes the window fill the screen height even if the theme
		// would size it to its content.
		getWindow().setAttributes(params);
		
		// Tab host
		TabHost tabHost = (TabHost)findViewById(R.id.options_tabhost_id); // The activity TabHost
		// setup() is required before addTab when the TabHost is found by id instead of being
		// hosted by a TabActivity.
		tabHost.setup();
		
		// Button IDs
		View old_apply_button = (View)findViewById(R.id.options_button_apply);		
		View old_apply_button2 = (View)findViewById(R.id.options_button_apply2);
		View old_back_button = (View)findViewById(R.id.options_button_back);		
		View old_back_button2 = (View)findViewById(R.id.options_button_back2);
		// Button listeners	
		View.OnClickListener applyListener= new OptionsActionListener(this);	
		// Both apply buttons share one listener, while the two back buttons get a listener and are
		// then hidden.
		old_apply_button.setOnClickListener(applyListener);	
		old_apply_button2.setOnClickListener(applyListener);		
		View.OnClickListener backListener = new OptionsRefreshListener(this);
		old_back_button.setOnClickListener(backListener);
		old_back_button2.setOnClickListener(backListener);
		old_back_button.setVisibility(View.GONE);
		old_back_button2.setVisibility(View.GONE);
		
		// Remove settings button
		View remove_button = (View)findViewById(R.id.options_delete_button_id);	
		remove_button.setOnClickListener(new OptionsDeleteListener(this));
		
		// Application label
		TextView changesInfoLabel = (TextView)findViewById(R.id.options_changes_info_label_id);
		String version = "1.2";
		String changes_label = getString(R.string.options_changes_info_label);
		// MessageFormat substitutes the version string into the {0} placeholder of the localized
		// label.
		changes_label = MessageFormat.format(changes_label, version);
		changesInfoLabel.setText(changes_label);
		
		// Changes log button
		Button changesButton = (Button)findViewById(R.id.options_changes_button_id);	
		changesButton.setOnClickListener(new OptionsChangelogListener(this));
		// Mode button
		modeButton = (Button)findViewById(R.id.options_mode_button_id);		
		// Mode text
		modeInfoLabel = (TextView)findViewById(R.id.options_mode_info_label_id);
		
		// PRO button
		refreshLicenseInfo();
		Button activateButton = (Button)findViewById(R.id.options_activate_button_id);
		activateButton.setOnClickListener(new OptionsActivateButtonListener(this));
		// Support UID button
		Button supportEmailButton = (Button)findViewById(R.id.options_support_uid_button_id);
		supportEmailButton.setOnClickListener(new SupportEmailClickListener(this));
		
		// Set Fileview layout spinner
	    layoutSpinner = (Spinner)findViewById(R.id.options_layout);	    
	    // Adapters are created only after refreshLicenseInfo above has already run loadSettings;
	    // in that first pass the adapter fields are still null, so spinner selection is skipped,
	    // and the loadSettings call further down sets the spinners.
	    layoutAdapter = ArrayAdapter.createFromResource(
	    		this, R.array.view_layout, android.R.layout.simple_spinner_item);
	    layoutAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    layoutSpinner.setAdapter(layoutAdapter);
		
  	    // Set Font scale spinner
	    fontScaleSpinner = (Spinner)findViewById(R.id.options_fontscale);	    
	    fontScaleAdapter = ArrayAdapter.createFromResource(
	    		this, R.array.font_scale, android.R.layout.simple_spinner_item);
	    fontScaleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    fontScaleSpinner.setAdapter(fontScaleAdapter);
		
	    // Set Transfer wake lock spinner
	    wakeLockSpinner = (Spinner)findViewById(R.id.options_transferwakelock_spinner_id);	    
	    wakeLockAdapter = ArrayAdapter.createFromResource(
	    		this, R.array.wake_lock, android.R.layout.simple_spinner_item);
	    wakeLockAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    wakeLockSpinner.setAdapter(wakeLockAdapter);
	    
	    // Browse button
	    View homedirBrowseButton = (View)findViewById(R.id.options_homedir_browse_id);
	    homedirBrowseButton.setOnClickListener(new HomeDirPickClickListener(this));
	    
	    // Synchronization report mode
	    syncReportSpinner = (Spinner)findViewById(R.id.sync_report);	    
	    syncReportAdapter = ArrayAdapter.createFromResource(
	    		this, R.array.sync_reports, android.R.layout.simple_spinner_item);
	    syncReportAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    syncReportSpinner.setAdapter(syncReportAdapter);
	    
	    // Synchronization compare mode
	    syncCompareSpinner = (Spinner)findViewById(R.id.sync_compare);	    
	    syncCompareAdapter = ArrayAdapter.createFromResource(
	    		this, R.array.sync_compares, android.R.layout.simple_spinner_item);
	    syncCompareAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    syncCompareSpinner.setAdapter(syncCompareAdapter);
	    
	    // Hide sections
	    findViewById(R.id.sync_settings_overall_network_id).setVisibility(View.GONE);
	    findViewById(R.id.sync_settings_overall_schedule_id).setVisibility(View.GONE);
	    findViewById(R.id.sync_settings_overall_power_id).setVisibility(View.GONE);
	    
	    findViewById(R.id.options_forcessl_row_id).setVisibility(View.GONE);
	    findViewById(R.id.options_login_overall_id).setVisibility(View.GONE);
	    findViewById(R.id.options_password_overall_id).setVisibility(View.GONE);
	    
	    findViewById(R.id.options_auth_separator_id).setVisibility(View.GONE);
	    findViewById(R.id.options_auth_separator_line_id).setVisibility(View.GONE);
	    findViewById(R.id.options_sync_separator_id).setVisibility(View.GONE);
	    findViewById(R.id.options_sync_separator_line_id).setVisibility(View.GONE);
	    findViewById(R.id.options_misc_separator_id).setVisibility(View.GONE);
	    findViewById(R.id.options_misc_separator_line_id).setVisibility(View.GONE);
	    findViewById(R.id.options_signin_overall_id).setVisibility(View.GONE);
	    
	    // Load settings
	    loadSettings();
	    
	    // Tab specs
	    TabHost.TabSpec log_tab = tabHost.newTabSpec(getString(R.string.options_general_title_label));
	    // Tabs are added after loadSettings, so their content views already hold the stored
	    // values; each tab tag is its localized title.
	    log_tab.setContent(R.id.options_general_id);
	    log_tab.setIndicator(getString(R.string.options_general_title_label), getResources().getDrawable(R.drawable.tool32));
	    tabHost.addTab(log_tab);
	    
	    TabHost.TabSpec gen_tab = tabHost.newTabSpec(getString(R.string.options_advanced_title_label));
	    gen_tab.setContent(R.id.options_advanced_id);
	    gen_tab.setIndicator(getString(R.string.options_advanced_title_label), getResources().getDrawable(R.drawable.gears32));
	    tabHost.addTab(gen_tab);
	    tabHost.setCurrentTab(0);
	    
	}
	/**
	 * Show message dialog
	 * @param title dialog title
	 * @param message dialog message
	 */
	protected void showMessageDialog(String title, String message){
		// Generic message dialog whose single OK button is handled by OptionsRemoveCancelListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.alert32);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.settings_ok_button, 
				new OptionsRemoveCancelListener(this));
		builder.show();	

	}
	/**
	 * Apply options
	 */
	protected void applyOptions(){
		// The field text is compared with the stored home directory, or with the external storage
		// path when none is stored, which is the same default loadSettings shows; e.g. stored ""
		// and external "/sdcard" gives field "/sdcard", so an untouched field saves directly.
		EditText homedirView = (EditText)findViewById(R.id.options_homedir_path_id);
		String newhomedir = homedirView.getText().toString();
		String oldhomedir = settings.getHomeDir();
		
		if(oldhomedir == null || oldhomedir.length() == 0){
			File dir = AppUtils.getExternalStorage();
			if(dir != null){
				oldhomedir = dir.getAbsolutePath();				
			}
		}
		// Confirmation is asked only when both paths are known, they differ and at least one alias
		// exists; the confirm listener receives both paths, otherwise settings are saved and the
		// screen finishes with RESULT_OK.
		if(newhomedir != null && oldhomedir != null && 
				!oldhomedir.equals(newhomedir) && settings.getAliases().size() > 0 ){
			// Confirm homedir change
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.question32);
			builder.setTitle(getString(R.string.options_homedir_popup_title));
			builder.setMessage(MessageFormat.format(getString(R.string.options_homedir_popup_label), oldhomedir, newhomedir));
			builder.setPositiveButton(R.string.settings_ok_button, 
					new HomeDirConfirmClickListener(this, oldhomedir, newhomedir));
			builder.setNegativeButton(R.string.settings_cancel_button, 
					new OptionsDismissClickListener(this));
			builder.show();		
			
		}	
		else{
			// Save settings			
			saveSettings();
			// Simulate close
			setResult(RESULT_OK);	
			close();		
		}
	}
	/**
	 * Show changelogs dialog
	 */
	protected void showChangelog(){
		// The changelog HTML is read from the assets; when it is empty no dialog is shown.
		String changelogs = AppUtils.readAssetText(getAssets(), "changelogs.txt");
		if(changelogs.length() > 0){
			String version = "GSAnywhere 1.2";
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			String label = getString(R.string.changelogs_title_label);
			String title = MessageFormat.format(label, version);
			builder.setTitle(title);		

			WebView view = new WebView(this);
			view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

			String mime = "text/html";
			String encoding = "UTF-8";
			String url = "http://www.vendor.example";

			// Loading with a base URL lets relative links in the HTML resolve against it, and the
			// same value is passed as the history URL.
			view.loadDataWithBaseURL(url, changelogs, mime, encoding, url);
			view.setClickable(true);
			// A transparent background lets the dialog's own background show behind the HTML text.
			view.setBackgroundColor(Color.TRANSPARENT);

			builder.setView(view);
			builder.setPositiveButton(R.string.changelogs_exit_label, 
					new OptionsDismissListener(this));
			builder.show();
		}		
	}
	// Reloads settings, asks the license helper for the cached pro status and updates the labels;
	// the returned flag is that pro status, and pro mode disables the mode button while free mode
	// enables it with an activate listener.
	protected boolean refreshLicenseInfo(){
		loadSettings();
		boolean createDSAClient = true;
	    boolean pro = licenseManager.isProCached(this, createDSAClient);
	    if(pro){
	    	modeInfoLabel.setText(R.string.options_mode_pro_label);
	    	modeButton.setEnabled(false);
	    }
	    else{
	    	modeInfoLabel.setText(R.string.options_mode_free_label);
	    	modeButton.setEnabled(true);
	    	modeButton.setOnClickListener(new OptionsActivateListener(this));
	    }
	    // Activation code
	    activateInfoLabel = (TextView)findViewById(R.id.options_activate_info_label_id);
		// activationCode is only replaced when a non-empty key is returned, so a value from an
		// earlier call stays otherwise; showActivateDialog prefills its field from it.
		String licenseKey = licenseManager.getKey(this, createDSAClient);
		if(licenseKey != null && licenseKey.length() > 0){
			activationCode = licenseKey;
			activateInfoLabel.setText(licenseKey);
		}
		else{
			activateInfoLabel.setText(R.string.options_activate_free_label);
		}
	    // Support UID
	    supportUidInfoLabel = (TextView)findViewById(R.id.options_support_uid_info_label_id);
		// When no support UID is available the label is set to a single space.
		String supportUid = licenseManager.getUid(this, createDSAClient);
		if(supportUid != null && supportUid.length() > 0){
			supportUidInfoLabel.setText(supportUid);
		}
		else{
			supportUidInfoLabel.setText(" ");
		}
		
		return pro;
	}
	/**
	 * Show activate key dialog
	 */
	protected void showActivateDialog(){
		
		// New dialog
		LayoutInflater factory = LayoutInflater.from(this);
		// Inflated with a null root because the view is handed to the AlertDialog, not attached to
		// a parent here.
		View layout = factory.inflate(R.layout.singletext_dialog, null);
		// Text
		TextView text= (TextView) layout.findViewById(R.id.dialog_text);	
		String label = getString(R.string.options_activate_popup_label);		
		text.setText(label);
		// Activation key
		EditText input = (EditText) layout.findViewById(R.id.dialog_edit);
		// Replacing null with an empty string keeps the prefill of the text field from receiving
		// null.
		if(activationCode == null){
			activationCode = "";
		}
		input.setText(activationCode);
		input.setHint(R.string.options_activate_popup_hint);
		
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setIcon(R.drawable.question32);
		alertbox.setTitle(getString(R.string.options_activate_popup_title));
		alertbox.setView(layout);
		alertbox.setPositiveButton(R.string.settings_ok_button, 
				new ActivationKeyDialogListener(this, input));
		alertbox.setNegativeButton(R.string.settings_cancel_button, 
				new OptionsInstallCancelListener(this));
		alertbox.show();
	}
   
	/**
	 * Download Pro version APK file
	 */
	protected void downloadProApk(){
		
		// Returns at once when the cached status is already pro; here the helper is told not to
		// create a client.
		boolean createDSAClient = false;
	    boolean res = licenseManager.isProCached(this, createDSAClient);
	    if(res){
	    	return;
	    }
	    
		InputStream is = null;
		FileOutputStream fos = null;
		boolean success = false;
		try{
			// Prepare for download request
			DefaultHttpClient httpclient = licenseManager.createHttpClient();
			HttpGet request = null;
			// Path and query are combined into the full address by buildApiUrl on the license
			// helper.
			String path = "/services/gsanywhere/download.php";
			String query = "fileid=gsanywherepro";
			try{
				request = licenseManager.createGetRequest(licenseManager.buildApiUrl(query, this, path));			
				// Execute request
				HttpResponse response = httpclient.execute(request);
				int statusCode = response.getStatusLine().getStatusCode();
				
				// Check status code
				if(statusCode != HttpStatus.SC_OK){
					throw new Exception(response.getStatusLine().toString());
				}
				// Get response value stream
				HttpEntity entity = response.getEntity();
				if(entity != null){
					is = entity.getContent();				
					// The APK is written into the app files directory under a fixed name, which
					// the install step below rebuilds from getFilesDir.
					fos = openFileOutput("GSAnywherePro.apk", Context.MODE_WORLD_READABLE);
					byte[] buffer = new byte[4096];
					int bytesRead;
					while ((bytesRead = is.read(buffer)) != -1) {
						fos.write(buffer, 0, bytesRead);
					}
					// success is set only after the whole body is copied; a null entity leaves it
					// false, so no install is started.
					success = true;
				}
			}
			catch(Exception ex){
				DebugLog.error(TAG, ex.getMessage(), ex);
				if(request != null){
					request.abort();
				}
				// Posting through a view queues the error task on the UI thread whichever thread
				// runs this method; the request is aborted first to release the connection.
				activateInfoLabel.post(new ActivationDownloadErrorTask(this, ex));
			}
		}
		finally{
			// Each stream is closed in its own try so a failure closing one still lets the other
			// close.
			if(is != null){
				try {
					is.close();
				} catch (IOException ioex) {
					DebugLog.error(TAG, ioex.getMessage(), ioex);
				}
			}
			if(fos != null){
				try {
					fos.close();
				} catch (IOException ioex) {
					DebugLog.error(TAG, ioex.getMessage(), ioex);
				}
			}
		}
		
		if(success){
			Intent intent;
			// Launch install PRO for downloaded file
			try{
				String filesdir = getFilesDir().getAbsolutePath();
				if(filesdir != null){
					// A trailing separator is added only when missing, e.g. "/data/files" becomes
					// "/data/files/" before the file name is appended.
					if(!filesdir.endsWith(File.separator)){
						filesdir += File.separator;
					}		

					intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					File file = new File(filesdir+"GSAnywherePro.apk");
					// A missing file is thrown into the catch below, which logs it and posts an
					// install error task instead of launching the installer.
					if(!file.exists()){
						throw new Exception("File not found");
					}
					intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
					// The installer result returns as REQUEST_INSTALL, where onActivityResult
					// deletes the APK and refreshes the license labels.
					startActivityForResult(intent, REQUEST_INSTALL);
				}
			}
			catch(Exception ex){
				DebugLog.error(TAG, ex.getMessage(), ex);
				activateInfoLabel.post(new ActivationInstallErrorTask(this, ex));
			}
		}
	}
	/**
	 * Show delete settings confirmation dialog
	 */
	protected void showDeleteDialog(){
		// New dialog
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		// Three choices: OK, a cache clean button and cancel, each with its own listener.
		alertbox.setIcon(R.drawable.question32);
		alertbox.setTitle(getString(R.string.options_delete_label));
		alertbox.setMessage(getString(R.string.options_delete_info_label));
		alertbox.setPositiveButton(R.string.settings_ok_button, 
				new OptionsRemoveConfirmListener(this));
		alertbox.setNeutralButton(R.string.options_cache_clean_button, 
				new OptionsRemoveAllListener(this));
		alertbox.setNegativeButton(R.string.settings_cancel_button, 
				new OptionsRemoveNoListener(this));
		alertbox.show();
	}

	// Builds a fresh S3Settings each call and replaces the field, so any changes made to the
	// previous object and not committed are dropped.
	protected void loadSettings(){
		settings = new S3Settings();
		settings.loadAliases(getSharedPreferences("gsanywhere", Context.MODE_PRIVATE));
		// Home directory
		String homedirValue = settings.getHomeDir();
		// An empty or whitespace-only stored home directory is shown as the external storage path
		// when that is available.
		if(homedirValue == null || homedirValue.trim().length() == 0){
			File dir = AppUtils.getExternalStorage();
			if(dir != null){
				homedirValue = dir.getAbsolutePath();				
			}
		}		
		((EditText)findViewById(R.id.options_homedir_path_id)).setText(homedirValue);
		
		CheckBox hiddencheckbox = (CheckBox)findViewById(R.id.options_hiddenfile_checkbox_id);
		// A checkbox is checked for any non-null value other than "false" ignoring case, e.g.
		// "TRUE" or "yes" check it and null or "False" clear it; the same rule applies to the two
		// checkboxes below.
		if(settings.getHiddenFile() != null && !settings.getHiddenFile().equalsIgnoreCase("false")){
			hiddencheckbox.setChecked(true);
		}
		else{
			hiddencheckbox.setChecked(false);
		}			
		// cpExtension
		CheckBox cpExtensioncheckbox = (CheckBox)findViewById(R.id.options_cpextension_checkbox_id);
		if(settings.getCpExtension() != null && !settings.getCpExtension().equalsIgnoreCase("false")){
			cpExtensioncheckbox.setChecked(true);
		}
		else{
			cpExtensioncheckbox.setChecked(false);
		}	
		// Tip
		CheckBox tipcheckbox = (CheckBox)findViewById(R.id.options_tip_checkbox_id);
		if(settings.getTip() != null && !settings.getTip().equalsIgnoreCase("false")){
			tipcheckbox.setChecked(true);
		}
		else{
			tipcheckbox.setChecked(false);
		}	
        // Layout
		String layoutValue = settings.getLayout();
        // Layout is stored as a spinner position; an unparsable value such as "abc" falls back to
        // position 2.
        if(layoutValue != null && layoutAdapter != null){
        	int idx = 2;
        	try{
        		idx = Integer.parseInt(layoutValue);
        	} 
        	catch (NumberFormatException nfe){
        		DebugLog.debug(TAG, nfe.getMessage(), nfe);
        	}
			layoutSpinner.setSelection(idx);
		}
        
        // Font scale
		String fontValue = settings.getFontScale();
        // Font scale is stored as the item text and matched against each adapter item; when
        // nothing matches, position 1 is selected.
        if(fontValue != null && fontScaleAdapter != null){
        	boolean fontSelected = false;
    	    for(int i=0; i < fontScaleAdapter.getCount(); i++){
    	    	String item = fontScaleAdapter.getItem(i).toString();
    	    	if(item.equals(fontValue)){    		
    	    		fontScaleSpinner.setSelection(i);
    	    		fontSelected = true;
    	    		break;
    	    	}
    	    }
    	    if(!fontSelected){
    	    	fontScaleSpinner.setSelection(1);
    	    }	        	
        }
        // Synchronization report mode
		String reportModeValue = settings.getSyncReport();
        // REPORT_MODE_MAP maps spinner positions to stored values, so this reverse lookup finds
        // the position whose value equals the stored one, falling back to position 0.
        if(reportModeValue != null && syncReportAdapter != null){
        	boolean selected = false;
        	Set keys = S3Settings.REPORT_MODE_MAP.keySet();
			Iterator it = keys.iterator();
			while(it.hasNext()){
				int idx = ((Integer)it.next()).intValue();
				String value = (String)S3Settings.REPORT_MODE_MAP.get(idx);
    	    	if(value.equals(reportModeValue)){    		
    	    		syncReportSpinner.setSelection(idx);
    	    		selected = true;
    	    		break;
    	    	}
    	    }
    	    if(!selected){
    	    	syncReportSpinner.setSelection(0);
    	    }	        	
        }
        // Synchronization compare criteria
		String compareCriteriaValue = settings.getSyncCriteria();
        // Compare criteria use the same reverse lookup over NAME_SIZE_MAP, with position 0 as
        // fallback.
        if(compareCriteriaValue != null && syncCompareAdapter != null){
        	boolean selected = false;
        	Set keys = S3Settings.NAME_SIZE_MAP.keySet();
			Iterator it = keys.iterator();
			while(it.hasNext()){
				int idx = ((Integer)it.next()).intValue();
				String value = (String)S3Settings.NAME_SIZE_MAP.get(idx);
    	    	if(value.equals(compareCriteriaValue)){    		
    	    		syncCompareSpinner.setSelection(idx);
    	    		selected = true;
    	    		break;
    	    	}
    	    }
    	    if(!selected){
    	    	syncCompareSpinner.setSelection(0);
    	    }	        	
        }
        // Wake lock
		String wakeLockValue = settings.getWakelock();
        // Wake lock is stored as a spinner position; an unparsable value falls back to position 1.
        if(wakeLockValue != null && wakeLockAdapter != null){
			int idx = 1;
			try{
				idx = Integer.parseInt(wakeLockValue);
			} 
			catch (NumberFormatException nfe){
				DebugLog.debug(TAG, nfe.getMessage(), nfe);
			}
			wakeLockSpinner.setSelection(idx);
        }
	}
	// Copies every control back into settings, using the same encodings loadSettings reads, then
	// commits to preferences; nothing happens when settings is null.
	public void saveSettings(){
		if(settings != null){
			// Home directory
			
			EditText homedirView = (EditText)findViewById(R.id.options_homedir_path_id);
			String homedirValue = homedirView.getText().toString();
			// A non-empty path is stored only if it exists on disk, so "/missing" leaves the
			// previous value unchanged; an empty field clears the stored value to "".
			if(homedirValue != null && homedirValue.length() > 0){
				File dir = new File(homedirValue);
				if(dir.exists()){
					homedirValue = dir.getAbsolutePath();
					settings.setHomeDir(homedirValue);
				}
			}
			else{
				settings.setHomeDir("");
			}
			// Hidden files
			CheckBox hiddencheckbox = (CheckBox)findViewById(R.id.options_hiddenfile_checkbox_id);
			String hiddenFileValue = null;
			// Checkboxes are stored as the strings "true" or "false", which loadSettings reads
			// back with its not-"false" test.
			if(hiddencheckbox.isChecked()){
				hiddenFileValue = "true";
			}
			else{
				hiddenFileValue = "false";
			}
			settings.setHiddenFile(hiddenFileValue);
			// cpExtension
			CheckBox cpExtensioncheckbox = (CheckBox)findViewById(R.id.options_cpextension_checkbox_id);
			String cpExtensionValue = null;
			if(cpExtensioncheckbox.isChecked()){
				cpExtensionValue = "true";
			}
			else{
				cpExtensionValue = "false";
			}
			settings.setCpExtension(cpExtensionValue);
			// Tip
			CheckBox tipcheckbox = (CheckBox)findViewById(R.id.options_tip_checkbox_id);
			String tipValue = null;
			if(tipcheckbox.isChecked()){
				tipValue = "true";
			}
			else{
				tipValue = "false";
			}
			settings.setTip(tipValue);
			// Layout
			String layoutValue = String.valueOf(layoutSpinner.getSelectedItemPosition());
			settings.setLayout(layoutValue);
			// Font scale
			String fontValue = (String)fontScaleSpinner.getSelectedItem();
			settings.setFontScale(fontValue);
			// Synchronization report mode
			String reportModeValue = (String)S3Settings.REPORT_MODE_MAP.get(syncReportSpinner.getSelectedItemPosition());
			if(reportModeValue != null){
				settings.setSyncReport(reportModeValue);
			}
			// Synchronization compare mode
			if(syncCompareAdapter != null){
				String compareCriteriaValue = (String)S3Settings.NAME_SIZE_MAP.get(syncCompareSpinner.getSelectedItemPosition());
				if(compareCriteriaValue != null){
					settings.setSyncCriteria(compareCriteriaValue);
				}
			}
			// Wake lock settings
			String wakeLockValue = String.valueOf(wakeLockSpinner.getSelectedItemPosition());
			settings.setWakelock(wakeLockValue);
			// Save settings
			commitSettings();

		}
	}
	
	// Writes the current settings object to the same "gsanywhere" preferences file that
	// loadSettings reads; does nothing when settings is null.
	protected void commitSettings(){
		if(settings != null){		
			settings.saveToPrefs(getSharedPreferences("gsanywhere", Context.MODE_PRIVATE));
		}
	}
	/**
	 * Close settings screen
	 */
	public void close(){
		finish();
	}
	/**
	 * (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		DebugLog.debug(TAG, "onActivityResult: "+requestCode+":"+resultCode);
		// After the installer returns, whatever its result, the downloaded APK is deleted and the
		// license labels are refreshed, since the pro status may have changed.
		if(requestCode == REQUEST_INSTALL){
			// Back from PRO install
			try {
				// Remove APK file
				deleteFile("GSAnywherePro.apk");
			} 
			catch (Exception ex) {
				// Just log
				DebugLog.error(TAG, ex.getMessage(), ex);
			}
			// Refresh settings display
			refreshLicenseInfo();
			if(resultCode == RESULT_OK){
						DebugLog.info(TAG, "Open completed");
			}
			else{
				DebugLog.info(TAG, "Back from open");
			}
		}
		else if(requestCode == REQUEST_IMPORT){
			if (resultCode == RESULT_OK) {
				if(settings != null && data != null){
					Uri fileUri = data.getData();
					if(fileUri != null){
						DebugLog.info(TAG, "Import from file: "+fileUri);
				      	String uriString = fileUri.toString();		      	
				      	if(uriString.toLowerCase().startsWith("file://")){
				      		try {
				      			File selectedFile = new File(URI.create(uriString));
				      			int num_elements = settings.parseFile(getSharedPreferences("gsanywhere", Context.MODE_PRIVATE), selectedFile);				      			
				      			Toast.makeText(this, 
				      					MessageFormat.format(getString(R.string.options_menu_import_completed_label), String.valueOf(num_elements), selectedFile.getName()),
				      					Toast.LENGTH_LONG).show();
							}
				      		catch(Exception ex){
								DebugLog.debug(TAG, ex.getMessage(), ex);
								Toast.makeText(this, MessageFormat.format(getString(R.string.options_menu_import_failed_label), ex.getMessage()), Toast.LENGTH_LONG).show();
				      		}
				      	}
				      	// Simulate close
						setResult(RESULT_OK);	
				      	// The screen closes with RESULT_OK for any non-null URI, including a
				      	// non-file URI or a failed import.
				      	close();
					}
				}
				DebugLog.info(TAG, "Import completed");
			}
		}
		else if(requestCode == REQUEST_EXPORT){
			if (resultCode == RESULT_OK) {
				if(settings != null && data != null){
					Uri fileUri = data.getData();
					if(fileUri != null){
						DebugLog.info(TAG, "Export to file: "+fileUri);
				      	String uriString = fileUri.toString();		      	
				      	if(uriString.toLowerCase().startsWith("file://")){
				      		try {
				      			File selectedFile = new File(URI.create(uriString));
				      			// Export passes mode 1 and a fixed string to saveFile and, unlike
				      			// import, keeps the screen open afterwards.
				      			int mode = 1;
				      			int num_elements = settings.saveFile(getSharedPreferences("gsanywhere", Context.MODE_PRIVATE), selectedFile, mode, "pwd");
 				      			Toast.makeText(this, 
 				      					MessageFormat.format(getString(R.string.options_menu_export_completed_label), String.valueOf(num_elements), selectedFile.getName()), 
 				      					Toast.LENGTH_LONG).show();
							}
				      		catch(Exception ex){
								DebugLog.debug(TAG, ex.getMessage(), ex);
								Toast.makeText(this, MessageFormat.format(getString(R.string.options_menu_export_failed_label), ex.getMessage()), Toast.LENGTH_LONG).show();
				      		}
				      	}
					}
				}				
				DebugLog.info(TAG, "Export completed");
			}
		}
		// Local directory pick
		else if(requestCode == REQUEST_LOCAL_PICK){
			if (resultCode == RESULT_OK) {
				Uri fileUri = data.getData();
				String mimeType = data.getType();
				DebugLog.info(TAG, "Local pick completed: "+fileUri+" "+mimeType);

				if(fileUri != null){
					String file_path = fileUri.toString();

					if(file_path.toLowerCase().startsWith("file://")){
						File selectedFile = new File(URI.create(file_path));
						file_path = selectedFile.getAbsolutePath();
					}
					
					// Fill input field
					EditText fileNameEditText = (EditText)findViewById(R.id.options_homedir_path_id);
					fileNameEditText.setText(file_path);
				}				
			}
			else{
				DebugLog.info(TAG, "Back from localdir pick with cancel status");
			}
		}
	}
	/** Called when the activity is first created.
     * @param savedInstanceState 
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.debug(TAG, "onCreate");
        
        // The license helper must exist before initViews, because refreshLicenseInfo inside it
        // calls the helper.
        licenseManager = new AppUtils(null);
        // Apply layout
      	initViews();

    }
    /**
     * Create options menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);

    	MenuItem item = null;

    	// Both entries are added with SHOW_AS_ACTION_NEVER, so they appear only in the overflow
    	// menu.
    	item = menu.add(0, OptionsActivity.MENU_IMPORT, 0, R.string.options_menu_import);
    	item.setIcon(R.drawable.import24);    	   	
    	item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER); 
    	item = menu.add(0, OptionsActivity.MENU_EXPORT, 0, R.string.options_menu_export);
    	item.setIcon(R.drawable.export24);    	   	
    	item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

    	return true;
    }
    /**
     * Destroy
     */
    @Override 
	public void onDestroy() {
        super.onDestroy();
		DebugLog.debug(TAG, "onDestroy");		
    } 
    /**
     * Handle options menu
     */
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// One pick intent is built for every item before dispatch, starting at the directory
		// AppUtils.resolveFile returns for the settings, filtered to .txt and .xml files and aimed
		// explicitly at PickFileChooserActivity.
		boolean ret = true;

		Intent intent;
		
		intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
        intent.setDataAndType(Uri.fromFile(AppUtils.resolveFile(settings)), "vnd.android.cursor.dir/alretor.andexplorer.file");	
        intent.putExtra("browser_filter_extension_whitelist", "*.txt,*.xml");
        intent.putExtra("browser_list_background_color", "99000000");      
        intent.setClassName(this, PickFileChooserActivity.class.getName());
		
		switch (item.getItemId()) {
		case OptionsActivity.MENU_IMPORT:
			boolean pro = false;
			boolean createDSAClient = true;
			pro = licenseManager.isProCached(this, createDSAClient);
		    
			// Import requires the cached pro status; in free mode the purchase dialog is shown
			// instead of the picker.
			if(!pro){
				licenseManager.showPurchaseDialog(this);
			}
			else{
				// Open file explorer to pick an XML file
				intent.putExtra("explorer_title", getString(R.string.options_menu_import_selectfile));
				startActivityForResult(intent, REQUEST_IMPORT);
			}
			break;
		case OptionsActivity.MENU_EXPORT:
			// Open file explorer to pick an XML file
			intent.putExtra("explorer_title", getString(R.string.options_menu_export_selectfile));
			// Export enables the picker's file name line, prefilled with a default XML name.
			intent.putExtra("browser_line", "enabled");
			intent.putExtra("browser_line_textfield", "gsanywhere.xml");
			startActivityForResult(intent, REQUEST_EXPORT);
			break;
		case OptionsActivity.MENU_APPLY:
			applyOptions();
			break;
		case android.R.id.home:
            // The home button finishes without saving the edited settings.
            close();
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}
    /**
     * Pause
     */
    @Override 
	public void onPause() {
        // This and the remaining lifecycle callbacks only call through to the superclass and log
        // the event.
        super.onPause();
        DebugLog.debug(TAG, "onPause");
    }
    /**
     * Restart
     */
    @Override 
	public void onRestart() {
        super.onRestart();
        DebugLog.debug(TAG, "onRestart");
    }
    /**
     * Resume
     */
    @Override 
	public void onResume() {
        super.onResume();
        DebugLog.debug(TAG, "onResume");
    }
    /**
     * Start
     */
    @Override 
	public void onStart() {
        super.onStart();
        DebugLog.debug(TAG, "onStart");
    }
    /**
     * Stop
     */
    @Override 
	public void onStop() {
        super.onStop();
        DebugLog.debug(TAG, "onStop");
    }
}
