/*
 * Configuration screen opened when a sync widget is placed: it asks the user to pick one saved
 * alias and binds the widget to it. onCreate calls showServerPicker, which builds a single-choice
 * dialog; ServerChoiceListener records the pick in selectedServer and ConfirmServerListener then
 * calls installWidget. That stores the widget id on the alias, redraws the widget through
 * SyncMediumAppWidgetProvider.updateWidgets and returns RESULT_OK with the id. appWidgetId and
 * selectedServer are the state these steps share.
 */
package alretor.gsanywhere.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Collections;
import java.util.List;

import alretor.gsanywhere.R;
import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

public class SyncSettingsActivity extends Activity {

    private static final String TAG = SyncSettingsActivity.class.getName();
    /**
     * Set from the launching intent in showServerPicker; while it stays invalid, installWidget
     * only finishes.
     */
    private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    String selectedServer = null;

	/**
	 * Show error message.
	 */
    private void showError(String errTitle, String errStr) {
        AlertDialog.Builder errorBuilder = new AlertDialog.Builder(SyncSettingsActivity.this);
        errorBuilder.setIcon(R.drawable.alert32);
        errorBuilder.setTitle(errTitle);
        if (errStr != null) {
            errorBuilder.setMessage(errStr);
        }
        errorBuilder.setPositiveButton(R.string.sync_process_review_close, new DismissClickListener(this));
        errorBuilder.show();
    }
    
    /**
     * Show server picker.
     */
    public void showServerPicker() {
        // The result starts as cancelled, so leaving before a successful install reports
        // RESULT_CANCELED and the host discards the widget.
        setResult(RESULT_CANCELED);
        
        setContentView(R.layout.empty);

        Intent intent = getIntent();
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) { }
        
        boolean serverSelectionAvailable = false;

        // Without pro status only the purchase dialog is shown and no picker is built.
        if (!AppUtils.isPro()) {
            AppUtils utils = new AppUtils(null);
            utils.showPurchaseDialog(SyncSettingsActivity.this);
        } else {
            S3Settings settings = new S3Settings();
            SharedPreferences sharedPreferences = getSharedPreferences("gsanywhere", 0);
            settings.loadAliases(sharedPreferences);
            
            // Sort aliases.
            List<String> aliases = settings.getAliases();
            // Sorts the returned list in place ignoring case, so "alpha" comes before "Beta".
            Collections.sort(aliases, new CaseInsensitiveComparator(this));
            
            CharSequence[] arr = new CharSequence[aliases.size()];
            for (int j=0;j<aliases.size();j++) {
            	String alias = (String)aliases.get(j);
            	arr[j] = alias;
            }
            // -1 shows the list with nothing selected; finding the current alias replaces it and
            // also sets selectedServer, so OK works without a tap.
            int checkedItem = -1;
            if (aliases.size() != 0) {
				String alias = settings.getAlias();
				// Any non-empty alias list allows confirmation; the current alias is preselected if present.
				serverSelectionAvailable = true;
            	for (int j=0;j<arr.length;j++) {
            		String str = (String)arr[j].toString();
            		if (str.equals(alias)) {
            			selectedServer = arr[j].toString();
            			checkedItem = j;
						break;
					}
				}
            }
            
            AlertDialog.Builder builder = new AlertDialog.Builder(SyncSettingsActivity.this);
            builder.setIcon(R.drawable.icon32);
            builder.setTitle(getString(R.string.settings_server_list_prompt));
            builder.setSingleChoiceItems(arr, checkedItem, new ServerChoiceListener(this, arr));
            // An empty alias list gets no OK button, leaving only cancel.
            if (serverSelectionAvailable) {
            	builder.setPositiveButton(R.string.settings_ok_button, new ConfirmServerListener(this));
            }
            builder.setNegativeButton(R.string.settings_cancel_button, new ClearAccountListener(this));
            builder.show();
        }
    }

    /**
     * Install sync widget.
     */
    public void installWidget() {
        // Needs both a chosen alias and a valid widget id; otherwise it goes straight to finish.
        if (selectedServer != null && appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            DebugLog.debug(TAG, "AppWidgetID installation: " + appWidgetId);
            try {
            	S3Settings settings = null;
            	settings = new S3Settings();
            	SharedPreferences prefs = getSharedPreferences("gsanywhere",0);
            	// The link is saved before the redraw because updateWidgets finds the alias by
            	// this stored widget id.
            	settings.loadFromPrefs(prefs,selectedServer);
            	
            	settings.setWidgetId(String.valueOf(appWidgetId));
            	settings.saveToPrefs(prefs);
            	
            	int appWigetId = appWidgetId;
	        	int[] appWidgetIds = new int[1];
	        	appWidgetIds[0] = appWigetId;
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
	        	SyncMediumAppWidgetProvider.updateWidgets(this, appWidgetManager, appWidgetIds);

                Intent intent = new Intent();
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                // The host keeps the widget only when RESULT_OK comes back with the widget id in
                // the result intent.
                setResult(RESULT_OK, intent);
                DebugLog.debug(TAG, "AppWidgetID installed: " + appWidgetId);
            } catch (Exception e) {
                DebugLog.debug(TAG, "AppWidgetID installation error: " + appWidgetId, e);
            	showError(getString(R.string.sync_widget_create_error_label), e.getMessage());
                setResult(RESULT_CANCELED);
                return;
            }
        }
        // Finishes on every path except an installation error, which keeps the error dialog shown.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.debug(TAG, "onCreate");
        showServerPicker();
    }

    /**
     * The remaining lifecycle callbacks only log and defer to the base class.
     */
    @Override
    public void onDestroy() {
        DebugLog.debug(TAG, "onDestroy");
        super.onDestroy();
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
