/*
 * A file chooser activity that joins a remote S3 file system and a local file browser under one
 * CombinedFileChooser. onCreate builds and wires all three before the base class runs. A tapped or
 * selected item's level decides its path: either it is opened or passed on from its local copy, or
 * a confirmation dialog is shown and the download runs first. The settings field and the
 * pendingFile/pendingFiles fields are shared state. The pending fields carry items from the dialog
 * to onActivityResult, which matches the request code, finishes the deferred open or send, and
 * refreshes the view. The options menu adds network-status, download, sync and request-content
 * items based on the connection state.
 */
package alretor.gsanywhere;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import alretor.gsanywhere.client.filechooser.FileChooserActivity;
import alretor.gsanywhere.client.filechooser.FileChooserLayout;
import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.FileNameFilter;
import alretor.gsanywhere.client.filechooser.FileSystem;
import alretor.gsanywhere.client.filechooser.FileSystemRegistry;
import alretor.gsanywhere.client.filechooser.combined.CombinedFileChooser;
import alretor.gsanywhere.client.filechooser.local.FileItemImpl;
import alretor.gsanywhere.client.filechooser.local.LocalFileBrowser;
import alretor.gsanywhere.client.http.HttpSession;
import alretor.gsanywhere.client.filechooser.s3.S3FileSystem;
import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.util.DebugLog;

public class UnifiedFileChooserActivity extends FileChooserActivity {
	
	private static final String TAG = UnifiedFileChooserActivity.class.getName();
	
	/**
	 * Built by initSettings() during onCreate; stays null when enabled is false, yet most handlers
	 * below dereference it without a check.
	 */
	protected alretor.gsanywhere.client.s3design.S3Settings settings = null;

	/**
	 * Item waiting for a cache download before it is opened; consumed and cleared in
	 * onActivityResult for REQUEST_CACHE_OPEN.
	 */
	private FileItem pendingFile = null;
	/**
	 * Copy of the selection made when a send needs a download first; re-selected on
	 * REQUEST_CACHE_SEND success, then cleared.
	 */
	private List pendingFiles = null;
	
	/**
	 * When false, onCreate skips all file-system wiring and onCreateOptionsMenu adds none of its
	 * own items.
	 */
	protected boolean enabled = true;
	
	
	/**
	 * Request codes travel through showConfirmDialog into DownloadConfirmListener and come back as
	 * requestCode in onActivityResult, which picks its branch by them.
	 */
	public static final int REQUEST_DOWNLOAD = 4;
	public static final int REQUEST_CACHE_OPEN = 41;
	public static final int REQUEST_CACHE_SEND = 42;

	/**
	 * Intent extras that, when present, override the layout and font scale stored in settings
	 * inside applyBrowserOptions.
	 */
	public static final String LAYOUT_EXTRA = "browser_list_layout";
	public static final String FONTSCALE_EXTRA = "browser_list_fontscale";

	{
		// Instance initializer, so these base-class fields are set before onCreate; fileSystemKey
		// later selects the combined file system and clipboard in the registry.
		fileSystemKey = FileSystemRegistry.PARAM_KEY_3;
		titleResId = R.string.browser_title_device_init_label;
		showTitleBar = true;
		showStatusBar = false;		
	}

	/* Confirmation dialog */

	private void showConfirmDialog(final List sourceFiles, final int request, final boolean op, String title, String prompt,
			String ok, String ko) {
		// The error shows only when both lists are empty; the download menu passes null
		// sourceFiles, so then selectedItems alone decides. For example, null sources with two
		// selected items go on to the dialog.
		if ((sourceFiles == null || sourceFiles.size() <= 0) && (selectedItems == null || selectedItems.size() <= 0)) {
			showError(getString(R.string.browser_menu_selection_empty_error), null);
		} else {
			// The target is the combined chooser's local directory; when it is null, no dialog is
			// shown and the target error is reported instead.
			FileItemImpl targetFolder = ((CombinedFileChooser) fileSystem).getLocalDirectory();
			if (targetFolder != null) {
				// The target folder and the current selection are put in the registry before the
				// dialog opens. The positive button gets the request code and the op flag, so the
				// answer reaches onActivityResult.
				FileSystemRegistry.getInstance().setItem(FileSystemRegistry.PARAM_KEY_1, targetFolder);
				FileSystemRegistry.getInstance().setItemList(FileSystemRegistry.PARAM_KEY_2, selectedItems);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setIcon(R.drawable.question32);
				builder.setTitle(title);
				builder.setMessage(prompt);
				builder.setPositiveButton(ok, new DownloadConfirmListener(this,op,sourceFiles,targetFolder,request));
				builder.setNegativeButton(ko, new UnifiedFileChooserDismissListener(this));
				builder.show();
			} else {
				showError(getString(R.string.toolbar_download_target_error), null);
			}
		}
	}	

	/* Font scale and layout come from the intent or the settings, colors and background are reset */

	private void applyBrowserOptions(FileChooserLayout remoteLayout) {
		// Does nothing until both the layout and settings exist, so calls made before initSettings
		// are ignored.
		if (fileChooserLayout != null && settings != null) {
			String fontscale = null;
			if (getIntent() != null) {
				fontscale = getIntent().getStringExtra(FONTSCALE_EXTRA);
			}			
			// An intent extra wins over settings. For example, an extra of "1.2" is used as is;
			// with no extra, settings.getFontScale() is used.
			if (fontscale != null) {
			} else {
				fontscale = settings.getFontScale();
			}

			String layoutmode = null;
			if (getIntent() != null) {
				layoutmode = getIntent().getStringExtra(LAYOUT_EXTRA);			
			}
			if (layoutmode != null) {
			} else {
				layoutmode = settings.getLayout();
			}

			fileChooserLayout.setScale(fontscale);
			fileChooserLayout.setViewMode(layoutmode);
			// Colors and the background image are cleared first, so a null remoteLayout leaves
			// them unset and a non-null one supplies its own values through copyFrom.
			fileChooserLayout.setBackgroundColor(null);
			fileChooserLayout.setFontColor(null);
			fileChooserLayout.setLineSeparatorColor(null);
			fileChooserLayout.setBackgroundImagePath(null);
			
			if (remoteLayout != null) {
				fileChooserLayout.copyFrom(remoteLayout);
			}
		}
	}
	
	/* Launch synchronization interface */

	private void startSyncSettings() {
		try {
			Intent i = new Intent();
			// The timestamp gives every sync intent a distinct action string, and SettingsActivity
			// receives the sync action id and an alias URL.
			i.setAction("sync-" + System.currentTimeMillis());
			i.putExtra("action_id", SettingsActivity.actionSync);
			i.putExtra("s3_url", "alias://" + settings.getAlias());
			i.setClassName(this, SettingsActivity.class.getName());
			// This activity finishes right after the start. Any exception is logged and shown as a
			// short toast, and the activity stays open.
			startActivity(i);
			finish();
		} catch (Exception e) {
			DebugLog.error(TAG, e.getMessage(), e);
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/* Specific behaviors */
	
	@Override
	protected void onItemTapped(FileItem file) {
		// Null items and level -1 items go to the base class; any other level is opened as a
		// one-item list.
		if (file != null && file.getLevel() != -1) {
			List itemlist = new ArrayList();
			itemlist.add(file);
			openSingleFile(itemlist);
		} else {
			super.onItemTapped(file);
		}
	}

	/* File opening */

	private void openCachedFile(FileItem source) {
		// Only sources that exist are opened. The local copy gets its MIME type from the source
		// label before it is refreshed.
		if (source != null && source.exists()) {
			// Maps the remote item to its local counterpart; nothing happens when that local copy
			// does not exist.
			FileItem cached = ((CombinedFileChooser) fileSystem).toLocalEntry(source);
			if (cached.exists()) {
				((FileItemImpl) cached).setMimeType(fileSystem.getOptions().getContentTypeFor(source.getLabel()));
				browser.openItem(cached);
			}
		}
	}

	private void openSingleFile(List items) {
		// Exactly one item is required: an empty list, a null list or two items all give the
		// only-one error.
		if (items != null && items.size() == 1) {
			// Cleared first so a stale item from an earlier request is never opened by
			// onActivityResult.
			pendingFile = null;
			FileItem file = (FileItem) items.get(0);
			// Levels 0 and 3 need a download before opening; every other level is opened straight
			// from the local cache.
			if ( file.getLevel() != 0
					&& file.getLevel() != 3) {

				openCachedFile(file);
			} else {
				// Download confirmation 
				pendingFile = file;
				// pendingFile is kept so the REQUEST_CACHE_OPEN result can open it once the
				// download reports RESULT_OK.
				showConfirmDialog(items, REQUEST_CACHE_OPEN, true,
						getString(R.string.toolbar_download_label),
						getString(R.string.sync_process_prompt_message_open),
						getString(R.string.browser_menu_yes), 
						getString(R.string.browser_menu_no));				
			}
		} else {
			showError(getString(R.string.browser_menu_selection_onlyone_error), null);
		}
	}

	private void requestContent(List file) {
	}

	@Override
	protected void updateConnectionState(boolean online) {
		super.updateConnectionState(online);

		// Going offline drops the selected root; going online re-applies browser options with that
		// root's layout copied on top.
		if (!online) {
			settings.setSelectedRoot(null);
		} else {
			applyBrowserOptions(settings.getSelectedRoot());
		}

		TextView connectstate = (TextView) findViewById(R.id.browser_subtitle_id);
		// The disconnected subtitle, naming the alias, appears only when the app is not
		// online-and-connected while the connect mode is "online" in any case; otherwise it is
		// hidden.
		if (!alretor.gsanywhere.client.util.AppUtils.isOnlineAndConnected(settings, this)) {
			String connectmode = settings.getConnectMode();
			if ("online".equalsIgnoreCase(connectmode)) {
				String today = MessageFormat.format(getString(R.string.browser_menu_disconnected),
						settings.getAlias());
				connectstate.setText(today);
				connectstate.setVisibility(View.VISIBLE);
			} else {
				connectstate.setVisibility(View.GONE);
			}
		} else {
			connectstate.setVisibility(View.GONE);
		}
	}

	@Override
	protected boolean canExcludeAll(List items) {
		// Without settings, excluding all is refused.
		return settings != null ? settings.canExcludeAll(items) : false;
	}

	protected void initSettings() {
		settings = new S3Settings();
		// Aliases are read from the private "gsanywhere" preferences, the same file
		// WelcomeActivity and onCreate use.
		SharedPreferences prefs = getSharedPreferences("gsanywhere", Context.MODE_PRIVATE);
		settings.loadAliases(prefs);
		// The hidden-file filter is set only when the intent supplies no extension or type filter.
		// Otherwise fileFilter is left as it is.
		if (getIntent().getStringExtra("extensionfilterwl") == null
				&& getIntent().getStringExtra("extensionfilterbl") == null
				&& getIntent().getStringExtra("typefilter") == null) {
			String showhiddenarg = settings.getHiddenFile();
			// Only a value of "false", in any case, installs the ".*" include filter; null or any
			// other value removes the filter.
			if (showhiddenarg != null && showhiddenarg.equalsIgnoreCase("false")) {
				fileFilter = new FileNameFilter();
				fileFilter.setIncludeSpec(".*"); 
			} else {
				fileFilter = null;
			}
		}
	}

	@Override
	protected void onItemsSelected(List userfiles) {
		// Items are sorted by level. Level -1 is skipped; levels 1 and 2 become local entries; all
		// others need a download first. samemode stays true only when every item is level -1 or
		// the list is empty.
		List fileList = new ArrayList();
		List pendingList = new ArrayList();
		boolean samemode = true;

		Iterator iterator = userfiles.iterator();
		while (iterator.hasNext()) {
			FileItem fi = (FileItem) iterator.next();
			if (fi.getLevel() == -1) {
			} else if ( fi.getLevel() != 2 
					&& fi.getLevel() != 1) {
				// Any item that needs a download makes the whole selection wait for the
				// confirmation dialog.
				pendingList.add(fi);
				samemode = false;
			} else {
				FileItemImpl d = ((CombinedFileChooser) fileSystem).toLocalEntry(fi);
				// Existence is checked on the local entry's name as a path; missing copies are
				// only logged and left out.
				if ((new File(d.getName())).exists()) {
					fileList.add(d);
				} else {
					DebugLog.error(TAG, "Missing file:" + d.getName());
				}
				samemode = false;
			}
		}
		
		// Example: a level-2 item with a local copy plus a level-0 item puts one entry in each
		// list. Because pendingList is non-empty, the dialog is shown and fileList is discarded.
		if (samemode) {
			super.onItemsSelected(userfiles);
		} else if (pendingList.size() > 0) {
			// Copies selectedItems, not userfiles, so the whole selection is re-sent after the
			// download.
			pendingFiles = new ArrayList(selectedItems);
			showConfirmDialog(pendingList, REQUEST_CACHE_SEND, true,
					getString(R.string.toolbar_download_label),
					getString(R.string.sync_process_prompt_message_send),
					getString(R.string.browser_menu_yes), 
					getString(R.string.browser_menu_no));
		} else {
			// Every item has a usable level, so the local entries, not the originals, are handed
			// on.
			super.onItemsSelected(fileList);
			pendingFiles = null;
		}		
	}

	/**
	 * Both helpers write the same "OPTION_TOPFOLDER" key, but each on its own file system. A null
	 * or empty setting leaves the property untouched.
	 */
	protected void applyTopFolder(FileSystem fileSystem) {
		if (fileSystem != null) {
			String topfolder = settings.getRemoteDir();
			if (topfolder != null && topfolder.length() > 0) {
				fileSystem.getProperties().put("OPTION_TOPFOLDER", topfolder);
			}
		}
	}
	
	protected void applyBottomFolder(FileSystem fileSystem) {
		if (fileSystem != null) {
			String localtopfolder = settings.getLocalDir();
			if (localtopfolder != null && localtopfolder.length() > 0) {
				fileSystem.getProperties().put("OPTION_TOPFOLDER", localtopfolder);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		DebugLog.debug(TAG, "onActivityResult");
		// Every download branch ends with refresh(); the cache-open branch clears pendingFile
		// whether or not the result was OK.
		if (requestCode == REQUEST_DOWNLOAD) {
			if (resultCode == Activity.RESULT_OK) {
				DebugLog.info(TAG, "Back from download: RESULT_OK");
			} else {
				DebugLog.info(TAG, "Back from download");
			}
			refresh();
		} else if (requestCode == REQUEST_CACHE_OPEN) {
			if (resultCode == Activity.RESULT_OK) {
				DebugLog.info(TAG, "Back from cache download: RESULT_OK");
				openCachedFile(pendingFile);
			} else {
				DebugLog.info(TAG, "Back from cache download: RESULT_KO");
			}
			pendingFile = null;
			refresh();
		} else if (requestCode == REQUEST_CACHE_SEND) {
			if (resultCode == Activity.RESULT_OK) {
				DebugLog.info(TAG, "Back from cache download: RESULT_OK");
				if (pendingFiles != null) {
					Iterator iterator = pendingFiles.iterator();
					while (iterator.hasNext()) {
						FileItem fi = (FileItem) iterator.next();
						// Level 2 makes the second onItemsSelected pass map these items to their
						// local copies instead of asking for another download.
						fi.setLevel(2);
					}
					// The items are set to level 2 and selected again. pendingFiles is nulled
					// after the call, so any list this call stores there is dropped as well.
					onItemsSelected(pendingFiles);
					pendingFiles = null;
				}
			} else {
				DebugLog.info(TAG, "Back from cache download: RESULT_KO");
			}
			refresh();
		} else if (requestCode == 0) {
			DebugLog.info(TAG, "Back from open file");
		}
	}

	@Override
	public void setupViews() {		
		// Pending items are dropped whenever the views are rebuilt, and browser options are
		// applied before the base setup runs.
		pendingFile = null;
		pendingFiles = null;
		
		applyBrowserOptions(null);
		
		super.setupViews();

		((TextView) findViewById(R.id.browser_title)).setText(titleResId);
		
		ScrollView webscroll = (ScrollView) findViewById(R.id.scroll_status);
		LayoutParams lp1 = webscroll.getLayoutParams();
		// A zero height collapses the status scroll area; the two bottom bars and the toolbar are
		// hidden as well.
		lp1.height = 0;
		TableLayout treelinebar = (TableLayout) findViewById(R.id.browser_bottomlinebar);
		treelinebar.setVisibility(View.GONE);
		TableLayout treeview = (TableLayout) findViewById(R.id.browser_bottombar);
		treeview.setVisibility(View.GONE);
		View toolbarview = findViewById(R.id.browser_toolbar);
		toolbarview.setVisibility(View.GONE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The file systems are wired before super.onCreate() so fileSystem and clipboard are set
		// when it runs. When enabled is false, settings stays null.
		if (enabled) {
			initSettings();
			// Remote side: the object created under PARAM_KEY_2 must be both an S3FileSystem and
			// an HttpSession for these casts to succeed.
			HashMap topContext = S3FileChooserActivity.buildParams(settings, getIntent(),
					getSharedPreferences("gsanywhere", Context.MODE_PRIVATE));
			FileSystem topfs = FileSystemRegistry.getInstance().createFileSystem(
					FileSystemRegistry.PARAM_KEY_2, this, topContext);
			((S3FileSystem) topfs).setConfig(settings);
			((HttpSession)topfs).getFileChooser().loadExtensionMap(alretor.gsanywhere.client.util.AppUtils.MIME_TYPES);
			applyTopFolder(topfs);

			// Local side: the object created under PARAM_KEY_1 with no parameters must be a
			// LocalFileBrowser.
			FileSystem bottomfs = FileSystemRegistry.getInstance().createFileSystem(
					FileSystemRegistry.PARAM_KEY_1, this, (HashMap) null);
			((LocalFileBrowser) bottomfs).setStorage(settings);
			((LocalFileBrowser) bottomfs).getOptions().loadExtensionMap(alretor.gsanywhere.client.util.AppUtils.MIME_TYPES);
			applyBottomFolder(bottomfs);

			// The combined chooser and clipboard come from fileSystemKey, set in the initializer,
			// and must exist before super.onCreate() runs.
			fileSystem = FileSystemRegistry.getInstance().createFileSystem(fileSystemKey, this, null);
			clipboard = FileSystemRegistry.getInstance().getFileList(fileSystemKey);

			((CombinedFileChooser) fileSystem).setRemoteSource(topfs);
			((CombinedFileChooser) fileSystem).setLocalSource(bottomfs);
			((CombinedFileChooser) fileSystem).setClientContext(settings);
	
			((CombinedFileChooser) fileSystem).setContext(this);
			((CombinedFileChooser) fileSystem).setHandler(new Handler());
		}
		// Runs whether or not enabled is set.
		super.onCreate(savedInstanceState);
	}

	/* Options */

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (enabled) {
			// Item 32 is always added, with an icon that shows the state. Download (30) appears
			// only online, and sync (31) only online with a connect mode other than "online"; a
			// null mode counts as other. Request content (33) is always added. Online in "offline"
			// mode gives all four.
			boolean online = alretor.gsanywhere.client.util.AppUtils.isOnlineAndConnected(settings, this);

			MenuItem gitem = menu.add(0, 32, 0, R.string.menu_networkstatus);
			gitem.setIcon(R.drawable.connected32);
			if (!online) {
				gitem.setIcon(R.drawable.disconnected32);
			}
			gitem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			
			if (online) {
				MenuItem dlitem = menu.add(0, 30, 0, R.string.browser_menu_download);
				dlitem.setIcon(R.drawable.download32);
				dlitem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			}

			String equalize = settings.getConnectMode();
			if (online && (equalize == null || !equalize.equalsIgnoreCase("online"))) {
				MenuItem syncitem = menu.add(0, 31, 0, R.string.settings_sync_button);
				syncitem.setIcon(R.drawable.syncmi32);
				syncitem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			}

			MenuItem edititem = menu.add(0, 33, 0, R.string.browser_menu_requestcontent);
			edititem.setIcon(R.drawable.edit32);
			edititem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);			
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		switch (item.getItemId()) {
		// Id 7 is not added here and opens the current selection as a single file.
		case 7:
			openSingleFile(selectedItems);
			result= true;
			break;
		case 30:
			// Null source files make showConfirmDialog check selectedItems; the prompt shows the
			// selection count, 0 when null, and the target folder name, empty when null.
			FileItem targetFolder = ((CombinedFileChooser) fileSystem).getLocalDirectory();
			showConfirmDialog(null, REQUEST_DOWNLOAD, false,
					getString(R.string.toolbar_download_label),
					MessageFormat.format(getString(R.string.toolbar_download_confirm),
							String.valueOf(selectedItems == null ? 0 : selectedItems.size()),
							targetFolder == null ? "" : targetFolder.getName()),
					getString(R.string.browser_menu_yes), 
					getString(R.string.browser_menu_no));
			result = true;
			break;
		case 31:
			startSyncSettings();
			result = true;			
			break;
		case 33:
			requestContent(selectedItems);
			result = true;			
			break;
		case 32: {
			// When the app is not counted as not-offline, it switches to "online" only if a
			// network is available. Otherwise it persists "offline". The menu is then invalidated
			// so onCreateOptionsMenu rebuilds the network icon.
			if (!alretor.gsanywhere.client.util.AppUtils.isNotOffline(settings)) {
				if (!alretor.gsanywhere.client.util.AppUtils.isNetworkAvailable(this)) {
					String msg = getString(R.string.sync_process_overall_online_error_disconnected);
					Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
				} else {					
					alretor.gsanywhere.client.util.AppUtils.persistSetting(settings, this, "online");
					String msg = getString(R.string.sync_process_overall_online);
					Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();					
				}
			} else {
				alretor.gsanywhere.client.util.AppUtils.persistSetting(settings, this, "offline");
				String msg = getString(R.string.sync_process_overall_offline);
				Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			}
			refresh();
			invalidateOptionsMenu();
			result = true;						
			break;
		}
		default:
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {		
		super.onPrepareOptionsMenu(menu);

	    MenuItem item = menu.findItem(28);
	    if (item != null) {
			// Unlike the other checks, this comparison is case-sensitive: item 28 is hidden only
			// for exactly "online".
			if ("online".equals(settings.getConnectMode())) {
				item.setVisible(false);
			} else {
				item.setVisible(true);
			} 
	    }

		// Always true, so the menu is shown whatever the base class returned.
		return true;
	}

}
