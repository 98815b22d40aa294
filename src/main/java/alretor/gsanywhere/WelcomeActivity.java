/*
 * Welcome screen with two ViewFlipper pages: sign-in, shown first, and a home-folder location
 * page. setupViews loads the content view, then settings from the private "gsanywhere"
 * preferences, and wires each button to a listener holding this activity. The home folder is shown
 * through showHomeValue, both on load and when a directory pick returns with REQUEST_PICK_DIR. The
 * lifecycle overrides only log.
 */
package alretor.gsanywhere;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.File;
import java.net.URI;
import java.text.MessageFormat;

import alretor.gsanywhere.client.util.DebugLog;

public class WelcomeActivity extends Activity {

	private static final String TAG = WelcomeActivity.class.getName();
	
	/**
	 * Matched in onActivityResult to handle a returned home-directory pick.
	 */
	public static final int REQUEST_PICK_DIR = 13;

	/**
	 * Null until loadSettings runs; saveSettings does nothing while it is null.
	 */
	alretor.gsanywhere.client.s3design.S3Settings settings = null;

	/* Show home folder */
	
	final void showHomeValue(String homedir, TextView ev) {		
 		// The clear button is visible by default and hidden only for an empty, blank or default
 		// folder.
 		String homevalue = homedir;
		TextView btnclear = (TextView) findViewById(R.id.welcome_home_clean_button_id);
		btnclear.setText(Html.fromHtml(getString(R.string.options_homedir_internal_button)));
		btnclear.setVisibility(View.VISIBLE);

		// An empty, blank or default path is shown as the external storage path. If storage is
		// unavailable, the raw value, possibly null, is kept.
		if (homedir == null || homedir.trim().length() == 0 || isDefaultHomeDir(homedir)) {
			File ext = alretor.gsanywhere.client.util.AppUtils.getExternalStorage();
			if (ext != null) {
				homevalue = ext.getAbsolutePath();
			}
			btnclear.setVisibility(View.GONE);
		} else {
			File extdir = new File(homedir);
			// A custom folder that no longer exists, for example a removed card path, is replaced
			// by the not-available text.
			if (extdir.exists()) {
				homevalue = homedir;
			} else {
				homevalue = getString(R.string.options_homedir_notavailable);
			}
		}
		ev.setText(homevalue);
	}

	private boolean isDefaultHomeDir(String path) {
		String home = null;
		boolean result = false;
		File ext = alretor.gsanywhere.client.util.AppUtils.getExternalStorage();
		if (ext != null) {
			home = ext.getAbsolutePath();
		}
		// Case-insensitive match against the external storage path; false whenever storage or path
		// is null.
		if (home != null && path != null && home.equalsIgnoreCase(path)) {
			result = true;
		}
		return result;
	}

	/* Navigate to alternate pages */

	private void showSignInPage() {
		ViewFlipper flipper = (ViewFlipper) findViewById(R.id.welcome_viewflipper_id);
		// Pages are picked by view id through indexOfChild, so they may be reordered in the
		// layout.
		flipper.setDisplayedChild(flipper.indexOfChild(findViewById(R.id.welcome_viewflipper_signin_id)));
	}

	final void showLocationPage() {
		ViewFlipper flipper = (ViewFlipper) findViewById(R.id.welcome_viewflipper_id);
		flipper.setDisplayedChild(flipper.indexOfChild(findViewById(R.id.welcome_viewflipper_location_id)));
	}

	/* Initialization */

	public void setupViews() {
		setContentView(R.layout.welcome);
		// The action bar can be null, so it is hidden only when present.
		if (getActionBar() != null) {
			getActionBar().hide();
		}
		// Must follow setContentView, since loadSettings looks up the home value views.
		loadSettings();
		
		/* Managed pages */
		showSignInPage();
	
		TextView signintxt = (TextView) findViewById(R.id.welcome_title_textview_id);		
		String linktxt = getString(R.string.options_signin_overall_title_plain_link);
		String homelink = "https://www.appvendor.example";
		alretor.gsanywhere.client.util.AppUtils.linkifyText(signintxt, 
				MessageFormat.format(getString(R.string.options_signin_overall_title_plain), linktxt), linktxt,
				homelink, getString(R.string.options_signin_overall_title_register), getString(R.string.tip_exit_label), this);
		

		View b = findViewById(R.id.welcome_skip_overall_button_id);
		b.setOnClickListener(new WelcomeStartClickListener(this));

		
		b = findViewById(R.id.welcome_home_browser_button_id);
		b.setOnClickListener(new WelcomePickHomeDirListener(this));

		b = findViewById(R.id.welcome_home_clean_button_id);
		b.setClickable(true);
		b.setOnClickListener(new WelcomeHomeClearListener(this));

		b = findViewById(R.id.welcome_home_apply_button_id);
		b.setOnClickListener(new WelcomeHomeSaveListener(this));

		b = findViewById(R.id.welcome_skip_overall_home_button_id);
		b.setOnClickListener(new WelcomeRefreshListener(this));
	}

	protected void loadSettings() {
		settings = new alretor.gsanywhere.client.s3design.S3Settings();
		SharedPreferences prefs = getSharedPreferences("gsanywhere", Context.MODE_PRIVATE);
		settings.loadAliases(prefs);

		String homedir = settings.getHomeDir();
		// The edit field is filled only for a non-empty stored folder, but the label is always
		// updated.
		if (homedir != null && homedir.length() > 0) {
			EditText ev = (EditText) findViewById(R.id.welcome_home_value_id);
			ev.setText(homedir);
		}
		TextView txtv = (TextView) findViewById(R.id.welcome_home_value_label_id);
		showHomeValue(homedir, txtv);
		
	}

	protected void saveSettings() {
		if (settings != null) {
			SharedPreferences prefs = getSharedPreferences(
					"gsanywhere", Context.MODE_PRIVATE);
			settings.saveToPrefs(prefs);
		}
	}

	/* Launch settings activity */
	
	public void startSettings() {
		Intent intent = new Intent();
		intent.setClass(WelcomeActivity.this, SettingsActivity.class);
		// The timestamp gives action_id a distinct "none-" value on each call.
		intent.putExtra("action_id", "none-" + System.currentTimeMillis());
		startActivity(intent);
		// This activity finishes once settings has started.
		WelcomeActivity.this.finish();
	}
	
	/* Back from pick home dir */

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		DebugLog.debug(TAG, "onActivityResult: " + requestCode + ":" + resultCode);
		if (requestCode == REQUEST_PICK_DIR) {
			if (resultCode == RESULT_OK) {
				// On RESULT_OK the returned intent is dereferenced without a null check.
				Uri pickuri = intent.getData();
				String mime = intent.getType();
				DebugLog.info(TAG, "Local pick completed: " + pickuri + " " + mime);
				if (pickuri != null) {
					String pickurivalue = pickuri.toString();
					if (pickurivalue.toLowerCase().startsWith("file://")) {
						File homefile = new File(URI.create(pickurivalue));
						pickurivalue = homefile.getAbsolutePath(); 
					}					
					EditText ev = (EditText) findViewById(R.id.welcome_home_value_id);
					ev.setText(pickurivalue);
					TextView txtv = (TextView) findViewById(R.id.welcome_home_value_label_id);
					showHomeValue(pickurivalue, txtv);
				}
			} else {
				DebugLog.info(TAG, "Back from localdir pick with cancel status");
			}
		}
	}

	/* Lifecycle */
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugLog.debug(TAG, "onCreate");
		// Views are built after super.onCreate so the activity is ready for setContentView.
		setupViews();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		DebugLog.debug(TAG, "onDestroy");
	}

	@Override
	public void onPause() {
		super.onPause();
		DebugLog.debug(TAG, "onPause");
	}

	@Override
	public void onRestart() {
		super.onRestart();
		DebugLog.debug(TAG, "onRestart");
	}

	@Override
	public void onResume() {
		super.onResume();
		DebugLog.debug(TAG, "onResume");
	}

	@Override
	public void onStart() {
		super.onStart();
		DebugLog.debug(TAG, "onStart");
	}

	@Override
	public void onStop() {
		super.onStop();
		DebugLog.debug(TAG, "onStop");
	}


}
