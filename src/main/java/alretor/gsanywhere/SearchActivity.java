/*
 * Shows a search form for the local folder named by the launching intent's data URI, and finishes
 * at once when there is none. initFromIntent turns the URI into a FileItemImpl, loads the stored
 * aliases and builds the form. The OK button gets a SearchClickListener holding the spinners, the
 * recursive checkbox and the folder, and Cancel gets a SearchCancelListener. The lifecycle
 * callbacks only log.
 */
package alretor.gsanywhere;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.File;
import java.net.URI;

import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.local.FileItemImpl;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

public class SearchActivity extends Activity {

	private static final String TAG = SearchActivity.class.getName();	
	alretor.gsanywhere.client.s3design.S3Settings settings = null;
	View rootView = null;
	

	public void initFromIntent()
	{
		Intent intent = getIntent();
		Uri uri = intent.getData();
		String title = intent.getStringExtra("search_title");
		intent.getIntExtra("search_icon", AppUtils.ICON_ID);
		if ( uri != null) {
			// The data must be an absolute file URI, because java.io.File(URI) throws
			// IllegalArgumentException otherwise, and that exception escapes onCreate.
			FileItem item = new FileItemImpl(new File(URI.create(uri.toString())));		 
			loadSettings();
			showSearchForm(item);
		} else {
			// finish() does not return early, so the title below is still set.
			closeSearch();
		}
		// The title comes from the "search_title" extra, otherwise from the search menu string.
		setTitle(title != null ? title : getString (R.string.browser_menu_search));
	}
	
	protected void showSearchForm(FileItem file){
		
		// Inflated without a parent because it becomes the whole content view below.
		rootView = LayoutInflater.from(this).inflate(R.layout.searchform, null);
				
		// Configure Target spinner
		Spinner targetspinner = (Spinner)rootView.findViewById(R.id.search_target_id);		
	    ArrayAdapter<CharSequence> targetadapter = ArrayAdapter.createFromResource(this, R.array.search_target, android.R.layout.simple_spinner_item); 	    
	    targetadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	    
	    targetspinner.setAdapter(targetadapter);
	    
	    // Configure Location spinner
	    Spinner locationspinner = (Spinner)rootView.findViewById(R.id.search_location_id);		
	    ArrayAdapter<CharSequence> locationadapter = ArrayAdapter.createFromResource(this, R.array.search_location, android.R.layout.simple_spinner_item); 
	    locationadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	    
	    locationspinner.setAdapter(locationadapter);
	    		
	    // Configure mime-type spinner
	    Spinner mimespinner = (Spinner)rootView.findViewById(R.id.search_mimetype_id);		
	    ArrayAdapter<CharSequence> mimeadapter = ArrayAdapter.createFromResource(this, R.array.search_mimetype, android.R.layout.simple_spinner_item); 
	    mimeadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	    
	    mimespinner.setAdapter(mimeadapter);	    
		
		CheckBox recursivebox =(CheckBox)rootView.findViewById(R.id.search_recursive_id);
		recursivebox.setChecked(true);		
		
		// Must come before this.findViewById, which searches the activity's content view; looking
		// up the buttons earlier would return null.
		setContentView(rootView);	
		View okButton = this.findViewById(R.id.search_button_ok);
		okButton.setEnabled(true);
		okButton.setOnClickListener(new SearchClickListener(this, targetspinner, file, locationspinner, mimespinner, recursivebox));
		this.findViewById(R.id.search_button_cancel).setOnClickListener(new SearchCancelListener(this));
		
		((EditText)rootView.findViewById(R.id.search_keywords_edit)).requestFocus();
		
		// The target row is hidden, so its spinner keeps its first selection when the click
		// listener reads it.
		View targetrow = rootView.findViewById(R.id.search_target_row_id);
		if(targetrow != null){
			targetrow.setVisibility(View.GONE);
		}	

	}
	   
	/**
	 * Only the aliases are loaded from the "gsanywhere" preferences; the settings object is not
	 * passed to the form.
	 */
	protected void loadSettings(){
		settings = new alretor.gsanywhere.client.s3design.S3Settings();
		// Load setting from sharedpreferences		
		SharedPreferences settingsPrefs = this.getSharedPreferences("gsanywhere", 0);		
		// Load aliases
		settings.loadAliases(settingsPrefs);				
	}

	
	public void closeSearch()
	{
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {							
		super.onCreate(savedInstanceState);
		DebugLog.debug(TAG, "onCreate");
		// The form is built in onCreate, so it is rebuilt from the intent each time the activity
		// is created.
		initFromIntent();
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
