/*
 * Edits one stored S3 profile through a three-tab form of basic, advanced and sync settings.
 * onCreate calls setupViews, which builds the spinner adapters and the schedule dialog and wires
 * listeners; loadSettings then reads the profile from the "gsanywhere" SharedPreferences into an
 * S3Settings object and fills the widgets. Spinner positions are turned into stored strings
 * through S3Settings' Integer-keyed maps, and loadSettings turns them back. Saving runs
 * saveSettings, which may warn first, then saveAndReport, then saveFormValues, which copies the
 * widgets into settings, persists them and may broadcast a sync-configuration intent. Picker and
 * expert activities report back through onActivityResult, which writes returned paths into text
 * fields and expert values straight into settings.
 */
package alretor.gsanywhere.client.s3design;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import alretor.gsanywhere.PickS3FileChooserActivity;
import alretor.gsanywhere.R;
import alretor.gsanywhere.SyncService;
import alretor.gsanywhere.client.util.DebugLog;

/**
 * S3 settings dialog activity.
 */
public class S3SettingsActivity extends Activity {

	/**
	 * Intent extra keys read in setupViews. The alias picks the stored profile to load. When the
	 * copy extra is present, the widget id is cleared after loading, so saveFormValues sends no
	 * broadcast for the edited profile.
	 */
	public static final String aliasExtra = "s3.alias";
	public static final String copyExtra = "s3.copy";
	/**
	 * If the intent's current-tab extra equals syncTabExtra's value, ignoring case, setupViews
	 * opens the third tab (index 2) instead of the first.
	 */
	public static final String currentTabExtra = "s3.currenttab";
	public static final String syncTabExtra = "s3.synctab";
	public static final String syncConnectModeUpdatedExtra = "s3.syncconnectmode.updated";
	
	/**
	 * Request codes that onActivityResult dispatches on: 5 writes the sync local dir field, 6 the
	 * sync remote dir field, 7 the S3 local dir field, 8 the S3 remote dir field, and 9 copies
	 * expert values into settings.
	 */
	public static final int localPickRequest = 5;
	public static final int syncRemotePickRequest = 6;
	public static final int s3LocalPickRequest = 7;
	public static final int s3RemotePickRequest = 8;
	public static final int expertRequest = 9;
	
	private static final String logTag = S3SettingsActivity.class.getName();

	/**
	 * Profile being edited. loadSettings replaces it with a fresh object, and it stays null until
	 * then; saveFormValues returns false while it is null.
	 */
	S3Settings settings = null;
	private ArrayAdapter aclAdapter = null;
	private Spinner aclSpinner = null;
	private ArrayAdapter locationAdapter = null;
	private Spinner locationSpinner = null;
	private ArrayAdapter syncTypeAdapter = null;
	private Spinner syncTypeSpinner = null;
	private ArrayAdapter connectModeAdapter = null;
	private Spinner connectModeSpinner = null;
	private ArrayAdapter retryAdapter = null;
	private Spinner retrySpinner = null;
	/**
	 * Backs the single-choice schedule dialog and holds the chosen period position and start-time
	 * offset, which saveFormValues reads when saving.
	 */
	SyncPeriodAdapter scheduleAdapter = null;
	AlertDialog scheduleDialog = null;
	private Button scheduleButton = null;

	/**
	 * Enables the location spinner when bucket creation is checked.
	 */
	void updateLocationEnabled(CompoundButton btn) {
		// setupViews calls this once, after loadSettings has set the checkbox from the stored
		// endpoint value, so the spinner starts in step with the stored flag.
		if(btn.isChecked()) {
			locationSpinner.setEnabled(true);
		} else {
			locationSpinner.setEnabled(false);
		}
	}

	/**
	 * Builds an explicit ACTION_PICK intent for PickS3FileChooserActivity that asks for folders
	 * only. It carries the URL, bucket and keys as they are currently typed in the form.
	 */
	final Intent createPickIntent() {
		Intent i = new Intent();
		i.setAction(Intent.ACTION_PICK);
		// The toast appears each time the intent is built, which is before any launch.
		Toast.makeText(this, getString(R.string.sync_settings_remotedir_info), Toast.LENGTH_SHORT).show();			
		
		// Values come from the text fields rather than from settings, so edits that have not been
		// saved yet are used for browsing.
		String s3url = ((EditText)findViewById(R.id.s3_url)).getText().toString();
		String s3bucket = ((EditText)findViewById(R.id.s3_bucket)).getText().toString();
		String s3accesskeyid = ((EditText)findViewById(R.id.s3_accesskeyid)).getText().toString();
		String s3secretkey = ((EditText)findViewById(R.id.s3_secretkey)).getText().toString();
		
		i.setDataAndType(Uri.parse(s3url),"vnd.android.cursor.dir/alretor.s3anywhere.uri");
		i.putExtra("s3_bucket", s3bucket);
		i.putExtra("s3_keyid", s3accesskeyid);
		i.putExtra("s3_key", s3secretkey);
		i.putExtra("explorer_title", getString(R.string.sync_settings_remotedir_title));
		i.putExtra("browser_list_background_color", "99000000");
		i.putExtra("typefilter", "folders_only");
		// setClassName makes the intent explicit, so it goes to the chooser activity even though
		// its action is the generic ACTION_PICK.
		i.setClassName(this, PickS3FileChooserActivity.class.getName());
		return i;
	}

	/**
	 * Shows an alert dialog.
	 */
	protected void showAlert(String title, String message) {
		// Non-blocking: show returns at once, and the single OK button is handled by
		// DismissListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.alert32);
		builder.setTitle(title); 
		builder.setMessage(message);
		builder.setPositiveButton(R.string.browser_menu_ok,  new DismissListener(this)); 
		builder.show();
	}

	protected void saveAndReport(String alias) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The connect mode is captured before saveFormValues overwrites it, so the success
		// listener receives both the old and the new mode.
		String oldConnectMode = settings.getConnectMode();
		// Success needs both a valid storage URL and a successful preferences write. The
		// preferences are still written when only the URL is invalid; in that case the error
		// dialog with CancelListener is shown.
		boolean success = saveFormValues(alias);
		if(success) {
			String newConnectMode = settings.getConnectMode();
			builder.setIcon(R.drawable.info32);
			builder.setTitle(R.string.s3_settings_save_button); 
			builder.setMessage(R.string.s3_settings_alert_success);
			builder.setPositiveButton(R.string.s3_settings_alert_ok, 
					new SaveConfirmListener(this, alias, oldConnectMode, newConnectMode)); 
		}
		else {
			builder.setIcon(R.drawable.alert32);
			builder.setTitle(R.string.s3_settings_save_button); 
			builder.setMessage(R.string.s3_settings_alert_error);
			builder.setPositiveButton(R.string.s3_settings_alert_ok,  new CancelListener(this)); 
		}
		builder.show();		
	}

	public void closeActivity() {
		finish();
	}

	public void saveSettings(String alias) {
		EditText syncLocalDir = (EditText)findViewById(R.id.sync_settings_localdir_path_id);
		EditText syncRemoteDir = (EditText)findViewById(R.id.sync_settings_remotedir_path_id);
		// Both paths are lowercased only for this check; saveFormValues stores the text as typed.
		String syncLocalPath = syncLocalDir.getText().toString().toLowerCase();
		String syncRemotePath = syncRemoteDir.getText().toString().toLowerCase();
		CheckBox discrepanciesCheckbox = (CheckBox)findViewById(R.id.sync_settings_discrepancies_id);
		String mirrorType = (String) S3Settings.MIRROR_MODE_MAP.get(syncTypeSpinner.getSelectedItemPosition());
		// A warning with ConfirmActionListener replaces the direct save only when all of these
		// hold: the local sync path ends in "sdcard" or "sdcard/", the remote path is non-empty,
		// delete-discrepancies is checked, and the sync type is "mirrorremote". For example,
		// "/mnt/SDCard/" lowercases to "/mnt/sdcard/" and matches, but "/sdcard/music" does not.
		if(((syncLocalPath.endsWith("sdcard") || syncLocalPath.endsWith("sdcard"+"/"))
			&& (syncRemotePath!=null && syncRemotePath.length()>0)) 
			&& (discrepanciesCheckbox.isChecked() && mirrorType.equals("mirrorremote"))
			) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.warn32);
			builder.setTitle(R.string.s3_settings_save_button); 
			builder.setMessage(MessageFormat.format(getString(R.string.sync_settings_localdir_forbidden),"sdcard"));
			builder.setPositiveButton(R.string.s3_settings_alert_ok, new ConfirmActionListener(this, alias)); 
			builder.show();
		} else {
			saveAndReport(alias);
		}
	}

	public void showSaveNameDialog() {
		// Asks for the alias to save under. The bucket name is pre-filled as the suggestion, and
		// SaveAliasListener receives the EditText so it can read the name when OK is pressed.
		LayoutInflater inflater = LayoutInflater.from(this);
		View containerView = inflater.inflate(R.layout.singletext_dialog, null);
		TextView label = (TextView)containerView.findViewById(R.id.dialog_text);
		String labelTxt = getString(R.string.s3_settings_save_label);
		label.setText(labelTxt);
		EditText edit = (EditText)containerView.findViewById(R.id.dialog_edit);
		String bucketName = ((EditText)findViewById(R.id.s3_bucket)).getText().toString();
		if(bucketName==null) {
			showAlert(getString(R.string.s3_settings_save_button), getString(R.string.s3_settings_url_error));
			return;
		}
		edit.setText(bucketName);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// No icon or title is set; the inflated label carries the prompt.
		builder.setIcon(null);
		builder.setTitle(null);
		builder.setView(containerView);

		builder.setPositiveButton(R.string.s3_settings_alert_ok,  new SaveAliasListener(this, edit)); 

		builder.show();
	}

	/**
	 * Copies every widget into settings, persists the profile, and broadcasts if the profile has a
	 * widget id. Returns true only when the URL was valid and the preferences write succeeded.
	 */
	protected boolean saveFormValues(String alias) {
		if(settings!=null) {
			settings.setAlias(alias);
			EditText storageUrlText = (EditText)findViewById(R.id.s3_url);
			String storageUrl = storageUrlText.getText().toString();
			// The validity result is kept for the return value. Whether or not the URL is valid,
			// the remaining fields are still copied and saved.
			boolean validUrl = settings.setStorageUrlIfValid(storageUrl);
			
			EditText bucketText = (EditText)findViewById(R.id.s3_bucket);
			settings.setBucket(bucketText.getText().toString());
			
			EditText accesskeyidText = (EditText)findViewById(R.id.s3_accesskeyid);
			settings.setAccessKey(accesskeyidText.getText().toString());
			
			EditText secretkeyText = (EditText)findViewById(R.id.s3_secretkey);
			settings.setSecretKey(secretkeyText.getText().toString());
			
			// This local spinner shadows the field. The selected ACL label text is stored as-is
			// through setSecurityToken.
			Spinner aclSpinner = (Spinner)findViewById(R.id.s3_acl);
			String acl = (String)aclSpinner.getSelectedItem();
			settings.setSecurityToken(acl);
			
			Spinner locationSpinner = (Spinner)findViewById(R.id.s3_location);
			String location = (String)locationSpinner.getSelectedItem();
			// Reverse lookup: REGION_MAP maps region keys to display names, so the first key whose
			// name equals the selected label becomes the region. If nothing matches, the region is
			// left unchanged.
			Set<String> locationKeys = S3Settings.REGION_MAP.keySet();
			for (Iterator iterator = locationKeys.iterator(); iterator.hasNext();) {
				String locationKey = (String) iterator.next();
				if(location.equals(S3Settings.REGION_MAP.get(locationKey))) {
					settings.setRegion(locationKey);
					break;
				}
			}

			// SYNC_INTERVAL_MAP is keyed by spinner position. If the position has no entry, the
			// lookup gives null and the stored retry is left unchanged.
			String retry = (String) S3Settings.SYNC_INTERVAL_MAP.get(retrySpinner.getSelectedItemPosition());
			if(retry!=null) {
				settings.setRetry(retry);
			}			
			
			EditText localDirText = (EditText)findViewById(R.id.s3_local_dir);
			settings.setLocalDir(localDirText.getText().toString());

			EditText remoteDirText = (EditText)findViewById(R.id.s3_remote_dir);
			settings.setRemoteDir(remoteDirText.getText().toString());

			CheckBox resumeCheckbox = (CheckBox)findViewById(R.id.s3_resume);
			if(resumeCheckbox.isChecked()) {
				settings.setResume("true");
			} else {
				settings.setResume("false");
			}
			
			CheckBox bucketCreationCheckbox = (CheckBox)findViewById(R.id.s3_bucketcreation);
			// The checkbox becomes "ifneeded" or "false" in the endpoint field, and loadSettings
			// maps "ifneeded" back to checked. The row is hidden, so normally the loaded value is
			// what gets saved again.
			if(bucketCreationCheckbox.isChecked()) {
				settings.setEndpoint("ifneeded");
			} else {
				settings.setEndpoint("false");
			}

			// The sync type is taken by spinner position through MIRROR_MODE_MAP; a null lookup
			// keeps the old value.
			String framerate = (String) S3Settings.MIRROR_MODE_MAP.get(syncTypeSpinner.getSelectedItemPosition());
			if(framerate!=null) {
				settings.setSyncType(framerate);
			}			

			// The connect-mode row is hidden by setupViews. The spinner still holds the selection
			// loadSettings gave it, so the stored mode round-trips unchanged.
			String nextConnectMode = (String) S3Settings.CONNECT_MODE_MAP.get(connectModeSpinner.getSelectedItemPosition());
			if(nextConnectMode!=null) {
				settings.setConnectMode(nextConnectMode);
			}			
			if(scheduleAdapter!=null) {
				// The period comes from the adapter's selected position through CACHE_HOURS_MAP,
				// because the schedule is picked in a dialog rather than a spinner.
				String schedule = (String) S3Settings.CACHE_HOURS_MAP.get(scheduleAdapter.getSelectedPosition());
				if(schedule!=null) {
					settings.setSyncSchedule(schedule);
				}
				int nextOffset = scheduleAdapter.getOffset();
				// A negative offset is stored as an empty string. For example, offset 3 is stored
				// as "3" and -1 as "". loadSettings parses "" back to -1 through
				// parseLongOrDefault.
				if(nextOffset>=0) {
					settings.setScheduleOffset(String.valueOf(nextOffset));
				} else {
					settings.setScheduleOffset("");
				}
			}

			EditText syncLocalDir = (EditText)findViewById(R.id.sync_settings_localdir_path_id);
			settings.setSyncLocalDir(syncLocalDir.getText().toString());
			EditText syncRemoteDir = (EditText)findViewById(R.id.sync_settings_remotedir_path_id);
			settings.setSyncRemoteDir(syncRemoteDir.getText().toString());
			
			CheckBox includeDirectoriesCheckbox = (CheckBox)findViewById(R.id.sync_settings_includedirectories_id);
			if(includeDirectoriesCheckbox.isChecked()) {
				settings.setIncludeDirectories("true");
			} else {
				settings.setIncludeDirectories("false");
			}

			CheckBox discrepanciesCheckbox = (CheckBox)findViewById(R.id.sync_settings_discrepancies_id);
			if(discrepanciesCheckbox.isChecked()) {
				settings.setDeleteDiscrepancies("true");
			} else {
				settings.setDeleteDiscrepancies("false");
			}

			CheckBox networkCheckbox = (CheckBox)findViewById(R.id.sync_settings_network_connectivity_id);
			// Unchecked boxes store an empty string. loadSettings compares against "wifi" and
			// "powerconnected" ignoring case.
			if(networkCheckbox.isChecked()) {
				settings.setSyncNetwork("wifi");
			} else {
				settings.setSyncNetwork("");
			}

			CheckBox powerCheckbox = (CheckBox)findViewById(R.id.sync_settings_power_connectivity_id);
			if(powerCheckbox.isChecked()) {
				settings.setSyncPower("powerconnected");
			} else {
				settings.setSyncPower("");
			}

			// Same file name and mode 0 (private) as loadSettings, so a profile saved here is the
			// one read back on the next open.
			SharedPreferences settingsPreferences = getSharedPreferences("gsanywhere", 0);
			boolean saved = settings.saveToPrefs(settingsPreferences);
			
			String widgetId = settings.getWidgetId();
			// The broadcast carries the alias under "reports" and the current local time text
			// under "reportsdate". It is sent whether or not the save succeeded.
			if(widgetId!=null && widgetId.length()>0) {
				Intent syncConfigurationIntent = new Intent(SyncService.ACTION_SYNC_CONFIGURATION);
				syncConfigurationIntent.putExtra("reportsdate", new Date(System.currentTimeMillis()).toLocaleString());
				syncConfigurationIntent.putExtra("reports", alias);
				sendBroadcast(syncConfigurationIntent);
			}
			
			return validUrl && saved;
		}
		return false;
	}

	/**
	 * On activity result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For the four pick codes, a RESULT_OK with a non-null data URI updates one text field
		// only; settings are not touched until the user saves.
		DebugLog.debug(logTag, "onActivityResult");
		if(requestCode == s3LocalPickRequest) {
			if (resultCode == RESULT_OK) {
				Uri nextS3LocalPickedUri = data.getData();
				String nextS3LocalPickedUriType = data.getType();
				DebugLog.info(logTag, "Local s3 pick completed: " + nextS3LocalPickedUri+" "+nextS3LocalPickedUriType);
				if(nextS3LocalPickedUri!=null) {
					String nextS3LocalPickedUriStr = nextS3LocalPickedUri.toString();
					String nextS3LocalDirStr = nextS3LocalPickedUriStr;
					if (nextS3LocalPickedUriStr.toLowerCase().startsWith("file://")) {
						File nextS3LocalDirFile = new File(java.net.URI.create(nextS3LocalPickedUriStr));
						nextS3LocalDirStr = nextS3LocalDirFile.getAbsolutePath();
					}
					// Update directory field
					TextView s3LocalDirField = (TextView)findViewById(R.id.s3_local_dir);
					s3LocalDirField.setText(nextS3LocalDirStr);
				}
			}
			else {
				// Handle other cancel operations
				DebugLog.info(logTag, "Back from s3 localdir pick with cancel status");
			}
		}
		else if(requestCode == s3RemotePickRequest) {
			if (resultCode == RESULT_OK) {
				Uri nextS3RemotePickedUri = data.getData();
				String nextS3RemotePickedUriType = data.getType();
				DebugLog.info(logTag, "Remote pick completed: " + nextS3RemotePickedUri+" "+nextS3RemotePickedUriType);
				if(nextS3RemotePickedUri!=null) {
					String nextS3RemotePickedUriStr = nextS3RemotePickedUri.toString();
					String nextS3RemoteDirStr = nextS3RemotePickedUriStr;
					if (nextS3RemotePickedUriStr.toLowerCase().startsWith("file://")) {
						File nextS3RemoteDirFile = new File(java.net.URI.create(nextS3RemotePickedUriStr));
						nextS3RemoteDirStr = nextS3RemoteDirFile.getAbsolutePath();
					}
					// Update directory field
					TextView s3RemoteDirField = (TextView)findViewById(R.id.s3_remote_dir);
					s3RemoteDirField.setText(nextS3RemoteDirStr);
				}
			}
			else {
				// Handle other cancel operations
				DebugLog.info(logTag, "Back from remotedir pick with cancel status");
			}
		}		
		else if(requestCode == localPickRequest) {
			if (resultCode == RESULT_OK) {
				Uri nextLocalPickedUri = data.getData();
				String nextLocalPickedUriType = data.getType();
				DebugLog.info(logTag, "Local pick completed: " + nextLocalPickedUri+" "+nextLocalPickedUriType);
				if(nextLocalPickedUri!=null) {
					String nextLocalPickedUriStr = nextLocalPickedUri.toString();
					String nextLocalDirStr = nextLocalPickedUriStr;
					if (nextLocalPickedUriStr.toLowerCase().startsWith("file://")) {
						File nextLocalDirFile = new File(java.net.URI.create(nextLocalPickedUriStr));
						nextLocalDirStr = nextLocalDirFile.getAbsolutePath();
					}
					TextView syncLocalDirLabel = (TextView)findViewById(R.id.sync_settings_localdir_path_id);
					syncLocalDirLabel.setText(nextLocalDirStr);
				}
			}
			else {
				// Handle other cancel operations
				DebugLog.info(logTag, "Back from localdir pick with cancel status");
			}
		}
		else if(requestCode == syncRemotePickRequest) {
			if (resultCode == RESULT_OK) {
				Uri nextRemotePickedUri = data.getData();
				String nextRemotePickedUriType = data.getType();
				DebugLog.info(logTag, "Remote pick completed: " + nextRemotePickedUri+" "+nextRemotePickedUriType);
				if(nextRemotePickedUri!=null) {
					String nextRemotePickedUriStr = nextRemotePickedUri.toString();
					String nextRemoteDirStr = nextRemotePickedUriStr;
					if (nextRemotePickedUriStr.toLowerCase().startsWith("file://")) {
						File nextRemoteDirFile = new File(java.net.URI.create(nextRemotePickedUriStr));
						nextRemoteDirStr = nextRemoteDirFile.getAbsolutePath();
					}
					TextView syncLocalDirLabel = (TextView)findViewById(R.id.sync_settings_remotedir_path_id);
					syncLocalDirLabel.setText(nextRemoteDirStr);
				}
			}
			else {
				// Handle other cancel operations
				DebugLog.info(logTag, "Back from localdir pick with cancel status");
			}
		}
		else if(requestCode == expertRequest) {
			// The result code is not checked here. Any non-null data applies whichever of the
			// three extras are present; absent extras leave their values unchanged. These values
			// only reach preferences on the next save.
			DebugLog.info(logTag, "Expert settings completed");
			if(data!=null) {
				String redundancy = data.getStringExtra("expert.redundancy");
				if(redundancy!=null) {
					settings.setStorageClass(redundancy);
				}
				String encryption = data.getStringExtra("expert.encryption");
				if(encryption!=null) {
					settings.setEncryption(encryption);
				}
				String virtualHost = data.getStringExtra("expert.virtualhost");
				if(virtualHost!=null) {
					settings.setVirtualHostStyle(virtualHost);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// All view construction and loading happens in setupViews, so a recreated activity reloads
		// from preferences.
		super.onCreate(savedInstanceState);
		DebugLog.debug(logTag, "onCreate");
		setupViews();
	}

	/**
	 * Initialize the views.
	 */
	public void setupViews() {
		if(alretor.gsanywhere.client.util.AppUtils.BLUR_ENABLED) {
			// The blur-behind flag is set before setContentView, and only when the AppUtils switch
			// is on.
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		}
		setContentView(R.layout.s3settings);
		
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// The window is stretched to fill the screen in both directions.
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(params);		

		TabHost tabHost = (TabHost)findViewById(R.id.s3_tabhost);
		// setup is needed before addTab when the TabHost is found by id rather than provided by a
		// TabActivity.
		tabHost.setup();

        // Initialize Actionbar home navigation	
		ActionBar actionBarInstance = getActionBar();
		if(actionBarInstance!=null) {
			actionBarInstance.setDisplayHomeAsUpEnabled(true);
			actionBarInstance.setDisplayShowTitleEnabled(true);
		}
		setTitle(R.string.s3_settings_title_label);

		aclSpinner = (Spinner)findViewById(R.id.s3_acl); 
		// ACL choices come from a resource array; loadSettings selects one by exact label match
		// with the stored value.
		aclAdapter = ArrayAdapter.createFromResource(
				this, R.array.settings_acl, android.R.layout.simple_spinner_item);
		aclAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		aclSpinner.setAdapter(aclAdapter);

		retrySpinner = (Spinner)findViewById(R.id.s3_retry); 
		// Labels are added in the key-set iteration order of SYNC_INTERVAL_MAP, while saving and
		// loading treat the spinner position as the map key. The mapping therefore holds only
		// while the keys iterate as 0, 1, 2 and so on.
		retryAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item);
		retryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Set<Integer> keys = S3Settings.SYNC_INTERVAL_MAP.keySet();
		for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
			Integer key = (Integer) iterator.next();
			String value = (String) S3Settings.SYNC_INTERVAL_MAP.get(key);
			// The interval "0" gets the disabled label. Any other value is formatted into the
			// retry label with the value and the fixed second argument "20".
			if(value.equalsIgnoreCase("0")) {
				retryAdapter.add(getString(R.string.s3_settings_retry_disabled));
			} else {
				String retryLabel = MessageFormat.format(getString(R.string.s3_settings_retry_value), value, "20");
				retryAdapter.add(retryLabel);
			}
		}
		retrySpinner.setAdapter(retryAdapter);

		syncTypeSpinner = (Spinner)findViewById(R.id.sync_type);
		syncTypeAdapter = ArrayAdapter.createFromResource(
				this, R.array.sync_types, android.R.layout.simple_spinner_item);
		syncTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		syncTypeSpinner.setAdapter(syncTypeAdapter);

		connectModeSpinner = (Spinner)findViewById(R.id.sync_connectmode); 
		connectModeAdapter = ArrayAdapter.createFromResource(
				this, R.array.sync_connectmodes, android.R.layout.simple_spinner_item);
		connectModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		connectModeSpinner.setAdapter(connectModeAdapter);

		// Init period adapter
		String[] availableTimes = getResources().getStringArray(R.array.sync_schedules); 
		String[] labelTimes = getResources().getStringArray(R.array.sync_schedules_days); 
		// Two parallel arrays are passed: schedule values and their day labels. The adapter feeds
		// the dialog built below, not a spinner.
		scheduleAdapter = new SyncPeriodAdapter(this, R.layout.syncrow, R.id.sync_period_id, availableTimes, labelTimes);
		scheduleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	
		scheduleButton = (Button)findViewById(R.id.sync_schedule); 
		scheduleButton.setOnClickListener(new ItemsRefreshListener(this));

		// Build schedule dialog
		AlertDialog.Builder scheduleDialogBuilder = new AlertDialog.Builder(this);
		scheduleDialogBuilder.setTitle(R.string.sync_settings_schedule_prompt);
		// -1 leaves no item checked when the dialog opens; the selection is tracked in the adapter
		// instead.
		scheduleDialogBuilder.setSingleChoiceItems(scheduleAdapter, -1, new ChoiceSelectListener(this));
		scheduleDialog = scheduleDialogBuilder.create();
		// The summary view and the dialog are handed to the adapter before loadSettings calls
		// onPeriodSelected on it.
		scheduleAdapter.setSummaryView(scheduleButton);
		scheduleAdapter.setDialog(scheduleDialog);

		locationSpinner = (Spinner)findViewById(R.id.s3_location);
		// Items are the entries of S3Settings.REGION_NAMES. Load and save match them against
		// REGION_MAP values by exact text.
		locationAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, S3Settings.REGION_NAMES);
		locationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		locationSpinner.setAdapter(locationAdapter);
		locationSpinner.setOnItemSelectedListener(new NoOpItemSelectedListener(this));

		// The alias may be null, and then loadSettings generates one. SaveClickListener still
		// receives the intent's alias as given, not the generated one.
		String alias = getIntent().getStringExtra(aliasExtra);
		String copy = getIntent().getStringExtra(copyExtra);

		View urlBut = findViewById(R.id.s3_url_button);
		urlBut.setOnClickListener(new S3UrlPickerListener(this));

		View saveBut = findViewById(R.id.s3_settings_button_save);
		View save2But = findViewById(R.id.s3_settings_button_save2);
		View save3But = findViewById(R.id.s3_settings_button_save3);
		// One listener instance serves all three save buttons.
		SaveClickListener saveClickListener = new SaveClickListener(this, alias, copy);
		saveBut.setOnClickListener(saveClickListener);
		save2But.setOnClickListener(saveClickListener);
		save3But.setOnClickListener(saveClickListener);

		View backBut = findViewById(R.id.s3_settings_button_back);
		View back2But = findViewById(R.id.s3_settings_button_back2);
		View back3But = findViewById(R.id.s3_settings_button_back3);
		ActionClickListener actionClickListener = new ActionClickListener(this);
		backBut.setOnClickListener(actionClickListener);
		back2But.setOnClickListener(actionClickListener);
		back3But.setOnClickListener(actionClickListener);

		// Hide back buttons
		backBut.setVisibility(View.GONE);
		back2But.setVisibility(View.GONE);			
		back3But.setVisibility(View.GONE);			

		CheckBox bucketCreationCheckbox = (CheckBox)findViewById(R.id.s3_bucketcreation);
		bucketCreationCheckbox.setOnCheckedChangeListener(new CheckedChangeListener(this));

		View localBut = findViewById(R.id.s3_settings_localpath_browse_id);
		localBut.setOnClickListener(new FilePickerClickListener(this));

		View localFolderBut = findViewById(R.id.sync_settings_localdir_browse_id);
		localFolderBut.setOnClickListener(new LocalDirPickListener(this));

		View remoteBut = findViewById(R.id.s3_settings_remotedir_browse_id);
		remoteBut.setOnClickListener(new SelectFileListener(this));

		View remoteFolderBut = findViewById(R.id.sync_settings_remotedir_browse_id);
		remoteFolderBut.setOnClickListener(new SelectFolderListener(this));

		CheckBox discrepanciesCheckbox = (CheckBox)findViewById(R.id.sync_settings_discrepancies_id);
		// A click listener is used here, not a checked-change listener, so it reacts to user taps
		// and not to the setChecked calls in loadSettings.
		discrepanciesCheckbox.setOnClickListener(new DiscrepancyCheckListener(this, discrepanciesCheckbox));
		
		View rightLayoutBut = findViewById(R.id.s3_settings_expert_button_id);
		// The expert button is optional in the layout, hence the null check; its result arrives as
		// expertRequest.
		if(rightLayoutBut!=null) {
			rightLayoutBut.setOnClickListener(new ExpertSettingsListener(this));
		}
		
		// Hide connect mode row
		View menuLine = findViewById(R.id.sync_settings_connectmode_id);
		// The connect-mode row is hidden, but its spinner is still loaded and saved.
		menuLine.setVisibility(View.GONE);

		// Hide bucket creation and location rows
		View menuLine1 = findViewById(R.id.s3_settings_bucketcreation_rowid);
		// Bucket creation and location are hidden as well; their widgets keep the loaded values,
		// which saveFormValues writes back.
		menuLine1.setVisibility(View.GONE);
		View menuLine2 = findViewById(R.id.s3_settings_bucketlocation_rowid);
		menuLine2.setVisibility(View.GONE);
		
		TextView infoLabel = (TextView)findViewById(R.id.s3_settings_info_label_id);
		if(infoLabel!=null) {
			infoLabel.setVisibility(View.GONE);
		}

		// This must run after all adapters exist, because loadSettings only sets a spinner
		// selection when the matching adapter is non-null.
		loadSettings(alias);
		if(copy!=null) {
			// Applied after loading so the flag read from preferences is overridden for the copy.
			settings.setWidgetId("");
		}
		updateLocationEnabled(bucketCreationCheckbox);
		// Tabs are added in a fixed order: 0 basic, 1 advanced, 2 sync. The index set below relies
		// on this order.
		TabSpec s3Spec = tabHost.newTabSpec(getString(R.string.s3_basic_settings_title_label));
		s3Spec.setContent(R.id.s3_settings);		
		s3Spec.setIndicator(getString(R.string.s3_basic_settings_title_label), getResources().getDrawable(R.drawable.server32));		
		tabHost.addTab(s3Spec);
		 
		TabSpec optionsSpec = tabHost.newTabSpec(getString(R.string.s3_advanced_settings_title_label));
		optionsSpec.setContent(R.id.s3_advanced_settings);		
		optionsSpec.setIndicator(getString(R.string.s3_advanced_settings_title_label), getResources().getDrawable(R.drawable.settings32));		
		tabHost.addTab(optionsSpec);

		TabSpec syncSpec = tabHost.newTabSpec(getString(R.string.sync_settings_title_label));
		syncSpec.setContent(R.id.s3_sync_settings);		
		syncSpec.setIndicator(getString(R.string.sync_settings_title_label), getResources().getDrawable(R.drawable.sync32));		
		tabHost.addTab(syncSpec);

		String currentTab = getIntent().getStringExtra(currentTabExtra);
		if(currentTab!=null && currentTab.equalsIgnoreCase(syncTabExtra)) {
			tabHost.setCurrentTab(2);
		} else {
			tabHost.setCurrentTab(0);
		}

		EditText titleText = (EditText)findViewById(R.id.s3_bucket);
		titleText.requestFocus();
	}

	//--------------------------------------------------------------------------------------------------
	// Overrides
	//--------------------------------------------------------------------------------------------------

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // The home item just finishes the activity; nothing is saved.
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            // app icon in action bar clicked; close this screen
	        	closeActivity();
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}

	@Override
	public void onDestroy() {
		// Each of these lifecycle overrides only logs after calling super; no state is saved or
		// restored here.
		super.onDestroy();
		DebugLog.debug(logTag, "onDestroy");
	}

	@Override
	public void onPause() {
		super.onPause();
		DebugLog.debug(logTag, "onPause");
	}

	@Override
	public void onRestart() {
		super.onRestart();
		DebugLog.debug(logTag, "onRestart");
	}

	@Override
	public void onResume() {
		super.onResume();
		DebugLog.debug(logTag, "onResume");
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

	private  long parseLongOrDefault(String value) {
		 // Returns -1 for null or non-numeric input. For example, "12" gives 12, while "" and
		 // "abc" both give -1.
		 long result = -1;
		 if(value!=null) {
			 try {
				 result = Long.parseLong(value);
			 }
			 catch (NumberFormatException nfe) {
				 // Not a number
			 }
		 }
		 return result;
	}
	
	protected void loadSettings(String alias) {
		// Each call starts from a fresh object, so values from an earlier load do not carry over.
		settings = new S3Settings();

		boolean isNewSettings = false;
		// If no alias, generate one and set as loaded object has no persistent settings yet	
		if(alias==null) {
			isNewSettings = true;
			alias = String.valueOf(System.currentTimeMillis());
		}

		// Get SharedPreferences object	
		SharedPreferences settingPreferences = getSharedPreferences("gsanywhere", 0);		

		// Load settings from preferences
		settings.loadFromPrefs(settingPreferences, alias);

		EditText storageUrlText = (EditText)findViewById(R.id.s3_url);
		storageUrlText.setText(settings.getStorageUrl());

		EditText bucketText = (EditText)findViewById(R.id.s3_bucket);
		bucketText.setText(settings.getBucket());
		
		EditText accesskeyidText = (EditText)findViewById(R.id.s3_accesskeyid);
		accesskeyidText.setText(settings.getAccessKey());

		EditText secretkeyText = (EditText)findViewById(R.id.s3_secretkey);
		secretkeyText.setText(settings.getSecretKey());

		EditText localDirText = (EditText)findViewById(R.id.s3_local_dir);
		String localDirV = settings.getLocalDir();
		if(isNewSettings) {
			// Only a new profile with an empty local dir gets a default from AppUtils.resolveFile.
			// A null result leaves the field empty.
			if(localDirV==null || localDirV.length()==0){
				File appFile = alretor.gsanywhere.client.util.AppUtils.resolveFile(settings);
				if(appFile!=null) {
					localDirV = appFile.getAbsolutePath();
				}				
			}
		}
		localDirText.setText(localDirV);

		EditText remoteDirText = (EditText)findViewById(R.id.s3_remote_dir);
		remoteDirText.setText(settings.getRemoteDir());
		
		// The stored ACL is selected by exact label match. With no match, the spinner keeps its
		// initial position.
		String acl = settings.getSecurityToken();
		if(acl != null && aclAdapter != null && aclSpinner != null) {
			for (int i = 0; i < aclAdapter.getCount(); i++) {
				if ((((CharSequence)aclAdapter.getItem(i)).toString())
						.equals(acl)) {
					aclSpinner.setSelection(i);
					break;
				}
			}
		}

		// Set region
		String location = (String) S3Settings.REGION_MAP.get(settings.getRegion());
		if(location!=null && locationAdapter != null && locationSpinner != null) {
			for (int i = 0; i < locationAdapter.getCount(); i++) {
				if ((((CharSequence)locationAdapter.getItem(i)).toString())
						.equals(location)) {
					locationSpinner.setSelection(i);
					break;
				}
			}
		}

		String retryPeriod = settings.getRetry();
		// The matching map key is used directly as the spinner position, for example key 2 selects
		// the third label. An unmatched value selects 0, and a null retry leaves the spinner
		// alone.
		if(retryPeriod != null && retryAdapter != null) {
			boolean found = false;
			Set<Integer> keys = S3Settings.SYNC_INTERVAL_MAP.keySet();
			for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
				Integer key = (Integer) iterator.next();
				String value = (String) S3Settings.SYNC_INTERVAL_MAP.get(key);
				if(value.equals(retryPeriod)) {
					retrySpinner.setSelection(key);
					found = true;
					break;
				}
			}
			if(!found) {
				// Set default value
				retrySpinner.setSelection(0);
			}
		}
		
		CheckBox resumeCheckbox = (CheckBox)findViewById(R.id.s3_resume);
		// Stored flags are compared ignoring case, so "TRUE" also checks the box.
		if(settings.getResume().equalsIgnoreCase("true")) {
			resumeCheckbox.setChecked(true);
		} else {
			resumeCheckbox.setChecked(false);
		}

		CheckBox bucketCreationCheckbox = (CheckBox)findViewById(R.id.s3_bucketcreation);
		if(settings.getEndpoint().equalsIgnoreCase("ifneeded")) {
			bucketCreationCheckbox.setChecked(true);
		} else {
			bucketCreationCheckbox.setChecked(false);
		}
		
		String mirror = settings.getSyncType();
		if(mirror != null && syncTypeAdapter != null) {
			boolean found = false;
			Set<Integer> keys = S3Settings.MIRROR_MODE_MAP.keySet();
			for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
				Integer key = (Integer) iterator.next();
				String value = (String) S3Settings.MIRROR_MODE_MAP.get(key);
				if(value.equals(mirror)) {
					syncTypeSpinner.setSelection(key);
					found = true;
					break;
				}
			}
			if(!found) {
				// Set default value
				syncTypeSpinner.setSelection(0);
			}
		}

		String connectMode = settings.getConnectMode();
		if(connectMode != null && connectModeAdapter != null) {
			boolean found = false;
			Set<Integer> keys = S3Settings.CONNECT_MODE_MAP.keySet();
			for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
				Integer key = (Integer) iterator.next();
				String value = (String) S3Settings.CONNECT_MODE_MAP.get(key);
				if(value.equals(connectMode)) {
					connectModeSpinner.setSelection(key);
					found = true;
					break;
				}
			}
			if(!found) {
				// Set default value
				connectModeSpinner.setSelection(0);
			}
		}

		String checkPeriod = settings.getSyncSchedule();
		// The offset is parsed as a long and cast to int; empty, non-numeric or negative values
		// all become -1.
		int checkOffset = (int)parseLongOrDefault(settings.getScheduleOffset());
		if(checkOffset<0) {
			checkOffset = -1;
		}
		if(checkPeriod != null && scheduleAdapter != null && scheduleDialog!=null) {
			boolean found = false;
			Set<Integer> keys = S3Settings.CACHE_HOURS_MAP.keySet();
			for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
				Integer key = (Integer) iterator.next();
				String value = (String) S3Settings.CACHE_HOURS_MAP.get(key);
				// On a match, the key becomes the selected position and the offset is applied.
				// Start times are built from the period parsed as a number, and the start time is
				// set only when the offset lies inside the array; for example, offset 2 with four
				// times selects the third. A period that is not numeric parses to -1 for
				// buildStartTimes.
				if(value.equals(checkPeriod)) {
					scheduleAdapter.setSelectedPosition(key);
					scheduleAdapter.setOffset(checkOffset);
					
					String[] availableTimes = scheduleAdapter.buildStartTimes((int)parseLongOrDefault(checkPeriod));
					if(availableTimes!=null && (checkOffset >= 0 && checkOffset < availableTimes.length)) {
						scheduleAdapter.setSelectedStartTime(availableTimes[checkOffset]);
					}
					scheduleAdapter.onPeriodSelected(key);
					found = true;
					break;
				}
			}
			if(!found) {
				// Set default value
				scheduleAdapter.setSelectedPosition(0);
				scheduleAdapter.setOffset(checkOffset);
				scheduleAdapter.setSelectedStartTime(null);
				scheduleAdapter.onPeriodSelected(0);
			}
		}

		// The sync paths are shown exactly as stored; saveSettings lowercases only its own copies
		// for the sdcard check.
		EditText syncLocalDir = (EditText)findViewById(R.id.sync_settings_localdir_path_id);
		syncLocalDir.setText(settings.getSyncLocalDir());		
		EditText syncRemoteDir = (EditText)findViewById(R.id.sync_settings_remotedir_path_id);
		syncRemoteDir.setText(settings.getSyncRemoteDir());	
		CheckBox includeDirectoriesCheckbox = (CheckBox)findViewById(R.id.sync_settings_includedirectories_id);
		if(settings.getIncludeDirectories().equalsIgnoreCase("true")) {
			includeDirectoriesCheckbox.setChecked(true);
		} else {
			includeDirectoriesCheckbox.setChecked(false);
		}

		CheckBox discrepanciesCheckbox = (CheckBox)findViewById(R.id.sync_settings_discrepancies_id);
		if(settings.getDeleteDiscrepancies().equalsIgnoreCase("true")) {
			discrepanciesCheckbox.setChecked(true);
		} else {
			discrepanciesCheckbox.setChecked(false);
		}
		
		CheckBox wifiCheckbox = (CheckBox)findViewById(R.id.sync_settings_network_connectivity_id);
		if(settings.getSyncNetwork().equalsIgnoreCase("wifi")) {
			wifiCheckbox.setChecked(true);
		} else {
			wifiCheckbox.setChecked(false);
		}

		CheckBox powerCheckbox = (CheckBox)findViewById(R.id.sync_settings_power_connectivity_id);
		if(settings.getSyncPower().equalsIgnoreCase("powerconnected")) {
			powerCheckbox.setChecked(true);
		} else {
			powerCheckbox.setChecked(false);
		}
	}

}
