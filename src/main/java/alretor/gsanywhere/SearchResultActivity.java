/*
 * Shows the results of a file search inside the file chooser screen, with most of its bars hidden.
 * onCreate reads which file system to use from the intent and loads settings. It then builds that
 * file system, either a single one or a combined one fed by a remote source and a local source,
 * before calling the base class's onCreate. loadFolder copies the search parameters from intent
 * extras into fields and posts a refresh. startSearch runs the search on a SearchThread behind a
 * spinner dialog with a cancel button, and sortResults runs on a SortThread; results and errors
 * reach the UI through runnables posted to views.
 */
package alretor.gsanywhere;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import alretor.gsanywhere.client.filechooser.BaseFileAdapter;
import alretor.gsanywhere.client.filechooser.FileChooserActivity;
import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.FileSystem;
import alretor.gsanywhere.client.filechooser.FileSystemRegistry;
import alretor.gsanywhere.client.filechooser.combined.CombinedFileChooser;
import alretor.gsanywhere.client.http.HttpSession;
import alretor.gsanywhere.client.filechooser.s3.S3FileSystem;
import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

public class SearchResultActivity extends FileChooserActivity  {
	static final String TAG = SearchResultActivity.class.getName();
	
	/**
	 * Intent extra keys read by loadFolder, all as strings; KEY_RECURSIVE counts as false only for
	 * the text "false" in any letter case.
	 */
	public static final String KEY_LOCATION = "search_location";
	public static final String KEY_MIMETYPE = "search_mimetype";
	public static final String KEY_RECURSIVE = "search_recursive";
	public static final String KEY_KEYWORD = "search_keyword";
	public static final String KEY_TARGET = "search_target";
	
	/**
	 * Values for the KEY_TARGET extra; KEY_DEVICE is also the starting value of searchTarget.
	 */
	public static final String KEY_ALL = "search_all";
	public static final String KEY_DEVICE = "search_device";
	public static final String KEY_REMOTE = "search_remote";
	
	/**
	 * Intent extras that, when present, take priority over the layout and font scale stored in
	 * s3Settings (see setupViews).
	 */
	public static final String KEY_LAYOUT = "browser_list_layout";
	public static final String KEY_FONTSCALE = "browser_list_fontscale";
	
	/**
	 * Built by initSettings, which onCreate calls before creating any file system, because
	 * buildParams and setConfig both take it.
	 */
	private S3Settings s3Settings = null;

	// Search dialog
	ProgressDialog progressDialog = null;

	// Search results
	List searchResults = null;
	String searchMimeType = null;
	/**
	 * Stays true unless the KEY_RECURSIVE extra is "false"; a missing extra or any other text
	 * leaves it true.
	 */
	boolean searchRecursive = true;
	// Search params
	String keyword = null;
	FileItem searchLocation = null;
	/**
	 * loadFolder overwrites this with the KEY_TARGET extra, so it becomes null when that extra is
	 * absent.
	 */
	String searchTarget = KEY_DEVICE;
	
	/**
	 * The display flags are set in the constructor so they are already in place before any
	 * lifecycle method of the base class runs.
	 */
	public SearchResultActivity() {
        super();
        this.showTitleBar = false;
        this.showToolbar = true;
        this.showBottomBar = false;
        this.showStatusBar = false;
        this.selectable = false;
        this.multipleSelection = false;
        this.showSearchBar = false;
    }

	void sortResults(BaseFileAdapter adapter, List fileList) {
		// The list is disabled while the SortThread works, so rows cannot be used mid-sort;
		// nothing in this method enables it again.
		listView.setEnabled(false);
		if(useTitleProgress){
			setProgressBarIndeterminateVisibility(true);
		}
		// Sort action
		Thread thread = new SortThread(this, adapter, fileList);
		thread.start();		
	}
	
	/**
	 * The title size is in pixels and scaled by the layout, e.g. titleTextSize 20 with scale 1.5
	 * gives 30 px. A search thread starts only for a non-null location whose getType() is 1; any
	 * other location shows the empty-entry error and starts nothing.
	 */
	final void startSearch(FileItem location, String selectedMimeType, String searchText, boolean isRecursive, String _searchTarget){
		if(titleView != null){
			titleView.setText(getString(R.string.browser_menu_search));
			if(fileChooserLayout != null){
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize * fileChooserLayout.getScale());
			}
		}
		if(location != null && location.getType() == 1){
			// The dialog is kept in a field so it can still be reached after this method returns.
			this.progressDialog = createProgressDialog(getString(R.string.browser_menu_search), getString(R.string.browser_menu_search_wait), ProgressDialog.STYLE_SPINNER);
			progressDialog.setButton(getString(R.string.browser_menu_cancel), new DialogDismissListener(this));
			progressDialog.show();
	
			Thread searchThread = new SearchThread(this, location, selectedMimeType, searchText, isRecursive, _searchTarget);
			searchThread.start();
		}
		else{
			showError(getString(R.string.browser_menu_entry_empty_error),null);
		}
	}

	private ProgressDialog createProgressDialog(String title, String message, int progressStyle){
		ProgressDialog p = new ProgressDialog(this);
		p.setIcon(R.drawable.info32);
		p.setTitle(title);
		p.setMessage(message);
		p.setProgressStyle(progressStyle);
		return p;
	}

	// Posts a refresh of the result list to the UI thread.
	private void refreshResults(){
		// loadFolder and openFolder both end here; View.post queues the runnable on the UI thread,
		// so the refresh runs after the current event finishes.
		listView.post(new ResultsRefreshRunnable(this));
	}

	/**
	 * titleView is used without a null check here, unlike in startSearch, so it must exist before
	 * this is called.
	 */
	final void showResultCount(List fileList){
		titleView.post(new ResultCountRunnable(this, fileList));
	}
	
	@Override
	public void setupViews(){
		super.setupViews();
		
		// This local variable shadows the titleView field and only sets the initial title from
		// titleResId, which onCreate chooses.
		TextView titleView = (TextView)findViewById(R.id.browser_title);
		titleView.setText(this.titleResId);
		
		ScrollView statusScrollView = (ScrollView)findViewById(R.id.scroll_status);
		// A height of 0 collapses the status area while leaving the view in the layout.
		statusScrollView.getLayoutParams().height = 0;
		TableLayout bottombarLayout = (TableLayout)findViewById(R.id.browser_bottomlinebar);
		bottombarLayout.setVisibility(View.GONE);
		bottombarLayout = (TableLayout)findViewById(R.id.browser_bottombar);
		bottombarLayout.setVisibility(View.GONE);
		
		// For both font scale and layout, the intent extra wins and the stored setting is used
		// only when the extra is absent; nothing changes if the layout or the settings object is
		// null.
		if(fileChooserLayout != null && s3Settings != null){
			String fontScale = null;
			String fontScaleValue = getIntent().getStringExtra(KEY_FONTSCALE);
			if(fontScaleValue == null){
				fontScale = s3Settings.getFontScale();
			}
			else{
				fontScale = fontScaleValue;
			}
			String resultViewStyle = null;
			String listLayout = getIntent().getStringExtra(KEY_LAYOUT);
			if(listLayout == null){
				resultViewStyle = s3Settings.getLayout();
			}
			else{
				resultViewStyle = listLayout;
			}
			fileChooserLayout.setScale(fontScale);
			fileChooserLayout.setViewMode(resultViewStyle);
		}
		
		// Hide toolbar
		findViewById(R.id.browser_toolbar).setVisibility(View.GONE);
	}

	@Override
	public void showError(final String status, final String progress){
		// Going through listView.post lets code off the UI thread report errors, while the dialog
		// itself is built on the UI thread.
		listView.post(new AlertDialogRunnable(this, status, progress));
	}

	@Override
	protected void loadFolder(FileItem item){
		// The item argument is not used; all search parameters come from the launching intent.
		Intent searchIntent = getIntent();
		String location = searchIntent.getStringExtra(KEY_LOCATION);
		searchMimeType = searchIntent.getStringExtra(KEY_MIMETYPE);
		String recursiveParam = searchIntent.getStringExtra(KEY_RECURSIVE);
		if(recursiveParam != null && recursiveParam.equalsIgnoreCase("false")){
			searchRecursive = false;
		}
		keyword = searchIntent.getStringExtra(KEY_KEYWORD);
		// The path is resolved by whichever file system onCreate created, so the same path string
		// can mean different items for each kind.
		searchLocation = fileSystem.getItemByPath(location);
		searchTarget = searchIntent.getStringExtra(KEY_TARGET);
		
		refreshResults();
	}

	@Override
	protected void openFolder(BaseFileAdapter adapter, FileItem item, int position) {
		refreshResults();		
	}

	@Override
	protected boolean canExcludeAll(List filePaths) {
		// With no settings loaded, nothing can be excluded.
		if(s3Settings != null){
			return s3Settings.canExcludeAll(filePaths);
		}
		return false;
	}

	protected void initSettings() {
		// Init S3 settings to update configuration
		s3Settings = new S3Settings();
		// Mode 0 is Context.MODE_PRIVATE; onCreate passes the same "gsanywhere" preferences to
		// buildParams.
		SharedPreferences settings = getSharedPreferences("gsanywhere", 0);
		s3Settings.loadAliases(settings);	
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The default key is used when the "filesystemimpl" extra is missing or an empty string.
		String fSysName = FileSystemRegistry.PARAM_KEY_1;
		String filesystemimpl = getIntent().getStringExtra("filesystemimpl");
		if(filesystemimpl != null && filesystemimpl.length() > 0){
			fSysName = filesystemimpl;
		}
		// Key, title and flags are assigned before super.onCreate at the end, so they are set by
		// the time the base class runs.
		this.fileSystemKey = fSysName;

		this.titleResId = R.string.browser_title_device_init_label;
		this.showBreadcrumbs = false;
		this.autoLoad = true;
        // This must come before the branches below, since s3Settings feeds buildParams, setConfig
        // and the combined chooser.
        initSettings();
		// The branch logged as remote builds one file system from session parameters; the casts
		// need that object to be both an S3FileSystem and an HttpSession, or they throw
		// ClassCastException.
		if(fSysName.equals(FileSystemRegistry.PARAM_KEY_2)){
			DebugLog.debug(TAG, "Remote search: " + fSysName);
			// Init filesystem from session settings
			HashMap fileSystemParams = S3FileChooserActivity.buildParams(s3Settings, getIntent(), getSharedPreferences("gsanywhere", 0));  
			this.fileSystem = FileSystemRegistry.getInstance().createFileSystem(fSysName, this, fileSystemParams);
			((S3FileSystem)this.fileSystem).setConfig(s3Settings);
			((HttpSession)this.fileSystem).getFileChooser().loadExtensionMap(AppUtils.MIME_TYPES);
		} 
		else if(fSysName.equals(FileSystemRegistry.PARAM_KEY_3)){
			DebugLog.debug(TAG, "Unified search: " + fSysName);
			// The combined chooser is created without parameters. Its remote source and local
			// source are each created and configured separately, then attached, and a Handler made
			// here on the UI thread is passed to it.
			this.fileSystem = FileSystemRegistry.getInstance().createFileSystem(fSysName, this, (HashMap)null);
			// Init S3 filesystem from session settings
			HashMap remoteParams = S3FileChooserActivity.buildParams(s3Settings, getIntent(), getSharedPreferences("gsanywhere", 0));
			FileSystem s3Source = FileSystemRegistry.getInstance().createFileSystem(FileSystemRegistry.PARAM_KEY_2, this, remoteParams);
			((S3FileSystem)s3Source).setConfig(s3Settings);
			((HttpSession)s3Source).getFileChooser().loadExtensionMap(AppUtils.MIME_TYPES);
			((CombinedFileChooser)this.fileSystem).setRemoteSource(s3Source);
			// Init local filesystem from session settings
			FileSystem localSource = FileSystemRegistry.getInstance().createFileSystem(FileSystemRegistry.PARAM_KEY_1, this, (HashMap)null);
			((alretor.gsanywhere.client.filechooser.local.LocalFileBrowser)localSource).setStorage(s3Settings);
			((alretor.gsanywhere.client.filechooser.local.LocalFileBrowser)localSource).getOptions().loadExtensionMap(AppUtils.MIME_TYPES);
			((CombinedFileChooser)this.fileSystem).setLocalSource(localSource);
			// Set context and handler
			((CombinedFileChooser)fileSystem).setClientContext(s3Settings);
			((CombinedFileChooser)fileSystem).setContext(this);
			((CombinedFileChooser)fileSystem).setHandler(new Handler());			
		}else{
			DebugLog.debug(TAG, "Local search: " + fSysName);
			// Any other key, including the default, gets a file system created with no parameters.
			this.fileSystem = FileSystemRegistry.getInstance().createFileSystem(fSysName, this, (HashMap)null);
		}
		// The clipboard list is looked up under the same key as the file system.
		this.clipboard = FileSystemRegistry.getInstance().getFileList(fileSystemKey);
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// Items 14, 15 and 16 set sortMode and flip that column's direction, so choosing one again
		// alternates, e.g. nameSortAscending true becomes false. This runs on the UI thread, so
		// the posted count runnable runs after the flag flips.
		switch(item.getItemId()){
			// Menu item - display hidden
			case 14:
				sortMode = 14;
				nameSortAscending = !nameSortAscending;
				showResultCount(searchResults);
				break;
			// Menu item - display thumbnails
			case 15:
				sortMode = 15;
				showResultCount(searchResults);
				sizeSortAscending = !sizeSortAscending;
				break;
			// Menu item - display directories
			case 16:
				sortMode = 16;
				showResultCount(searchResults);
				dateSortAscending = !dateSortAscending;
				break;
			default:
				// Any other item goes to the base class, and its return value is passed through.
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}

}
