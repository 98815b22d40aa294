/*
 * Runs a file browser screen over a FileSystem chosen by a registry key or by the intent itself.
 * onCreate gets the file system, the clipboard and the selection list from FileSystemRegistry,
 * builds the list and grid adapters in setupViews, and opens a start folder. Each folder load is
 * handed to a LoadFilesThread while the list is disabled, and the registry remembers the folder so
 * the next screen for the same key starts there. Clicks and the options menu work on selectedItems
 * and pass most actions to BrowserMenu. Fields that a subclass sets before onCreate runs are kept,
 * because each one is only filled while it is still null.
 */
package alretor.gsanywhere.client.filechooser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import alretor.gsanywhere.NetworkChangeHandler;
import alretor.gsanywhere.R;
import alretor.gsanywhere.client.util.DebugLog;

/**
 * Base file browser screen: list/grid of one folder of a FileSystem, item selection, the browser
 * menu actions (BrowserMenu) and the status area.
 */
public class FileChooserActivity extends Activity {
	public static String TAG = FileChooserActivity.class.getName();
	/** Base menu ids: {id, option code (-1 = always), title, icon}. */
	static final int[][] MENU = {
		{1, 0, R.string.browser_menu_selectall, R.drawable.selectall24}, {2, 2, R.string.browser_menu_send, R.drawable.send24},
		{3, 3, R.string.browser_menu_mkdir, R.drawable.mkdir24}, {4, 4, R.string.browser_menu_unshare, R.drawable.share24},
		{5, 5, R.string.browser_menu_rename, R.drawable.rename24}, {6, 6, R.string.browser_menu_copy, R.drawable.copy24},
		{7, 7, R.string.browser_menu_open, R.drawable.open24}, {8, 8, R.string.browser_menu_cut, R.drawable.edit24},
		{9, 9, R.string.browser_menu_delete, R.drawable.delete24}, {10, 10, R.string.browser_menu_custom, R.drawable.edit24},
		{11, 11, R.string.browser_menu_permission, R.drawable.permission24}, {12, 12, R.string.browser_menu_clipboard, R.drawable.copy24},
		{13, 13, R.string.browser_menu_paste, R.drawable.add24}, {14, -1, R.string.browser_menu_sort_name, R.drawable.sortasc24},
		{15, -1, R.string.browser_menu_sort_size, R.drawable.sortasc24}, {16, -1, R.string.browser_menu_sort_date, R.drawable.sortasc24},
		{17, 14, R.string.browser_menu_details, R.drawable.details24}, {18, 17, R.string.browser_menu_share, R.drawable.share24},
		{19, 1, R.string.browser_menu_search, R.drawable.search24}, {20, -1, R.string.browser_menu_refresh, R.drawable.refresh24},
		{28, -1, R.string.browser_menu_excludesync, R.drawable.sfolder24}};

	/**
	 * Key under which FileSystemRegistry keeps the clipboard, the selection list and the last
	 * folder. It is read from the intent extra only when it is still null.
	 */
	public String fileSystemKey = null;
	/**
	 * May stay null when the registry cannot build a file system. getStartFolder then returns
	 * null, and the menu shows only the entries whose option code is -1.
	 */
	public FileSystem fileSystem = null;
	public FileListHolder clipboard = null;
	public FileChooserLayout fileChooserLayout = new FileChooserLayout();
	public FileNameFilter fileFilter = null;
	/**
	 * Marked FileItems. isSelected matches them by name, while toggleSelection removes them with
	 * the list's own equality check.
	 */
	public List selectedItems = new ArrayList();
	/**
	 * Set by openFolder before the load starts, so refresh reloads this folder and does not go
	 * back to the start folder.
	 */
	public FileItem currentFolder = null;
	public BrowserMenu browser = null;
	public Handler handler = null;
	/**
	 * Either the GridView or the ListView, chosen in setupViews. getFileAdapter picks its adapter
	 * from the type of this view.
	 */
	public AbsListView listView = null;
	public TextView titleView = null;
	public float titleTextSize = 0;
	public int titleResId = R.string.browser_title_device_init_label;
	public EditText lineTextField = null;
	public StatusBox statusBox = null;
	public boolean lineBarEnabled = false;
	/**
	 * Only read in pickMode. When it is false, each new mark first clears every other one.
	 */
	public boolean multipleSelection = true;
	public boolean localBrowser = false;
	public boolean showTitleBar = true;
	public boolean useTitleProgress = false;
	public boolean useProgressDialog = false;
	public boolean showStatusBar = true;
	public boolean showToolbar = true;
	public boolean showBottomBar = true;
	public boolean selectable = true;
	public boolean showSearchBar = false;
	public boolean showBreadcrumbs = true;
	public boolean autoLoad = true;
	public boolean showOptionsMenu = true;
	/**
	 * In pickMode a plain tap on a file toggles its mark instead of calling onItemTapped.
	 */
	public boolean pickMode = false;
	public boolean autoOpen = false;
	public boolean standaloneMode = true;
	public boolean startupChecks = true;
	public boolean intentChanged = false;
	public boolean selectOnClick = false;
	/**
	 * True only between onResume and onPause.
	 */
	public boolean active = false;
	public boolean idle = true;
	public boolean countEnabled = true;
	public boolean unixPermissions = false;
	/**
	 * Holds the menu id of the active sort: 14 is name, 15 is size and 16 is date.
	 */
	public int sortMode = 14;
	public boolean nameSortAscending = true;
	public boolean sizeSortAscending = true;
	public boolean dateSortAscending = true;
	/**
	 * The expiry fields are written by the share dialog's date and time listeners before
	 * buildExpirationDate runs.
	 */
	public int expirationYear;
	public int expirationMonth;
	public int expirationDay;
	public int expirationHour;
	public int expirationMinute;
	public int expirationSecond;
	boolean listReady = false;
	BaseFileAdapter listAdapter = null;
	BaseFileAdapter gridAdapter = null;
	/**
	 * Registered in onCreate and removed in onDestroy.
	 */
	final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// When the extra is missing, the state is read as offline (false). The base
			// updateConnectionState reloads either way.
			updateConnectionState(intent.getBooleanExtra(NetworkChangeHandler.EXTRA_NETWORKSTATE_STATUS, false));
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created on the UI thread here, so each Runnable posted to it later runs on the UI
		// thread, even when it is posted from a worker.
		handler = new Handler();
		FileSystemRegistry registry = FileSystemRegistry.getInstance();
		if (fileSystemKey == null) {
			fileSystemKey = getIntent().getStringExtra(FileSystemRegistry.KEY_FILESYSTEM_IMPL);
		}
		if (fileSystem == null) {
			// A known key builds the file system by name. Without a key, the intent itself
			// decides.
			fileSystem = fileSystemKey != null ? registry.createFileSystem(fileSystemKey, this, null) : registry.createFromIntent(getIntent(), this);
		}
		if (clipboard == null) {
			clipboard = registry.getFileList(fileSystemKey);
		}
		registry.setItemList(fileSystemKey, selectedItems);
		// BrowserMenu is built before the views exist. Only its constructor runs at this point.
		browser = new BrowserMenu(this);
		setContentView(R.layout.browser);
		setupViews();
		// Read after setupViews(): the pickers turn their extras into these.
		String wl = getIntent().getStringExtra("extensionfilterwl");
		String bl = getIntent().getStringExtra("extensionfilterbl");
		String tf = getIntent().getStringExtra("typefilter");
		// A filter is built only when at least one of the three extras is present. Otherwise
		// listFolder accepts every child.
		if (wl != null || bl != null || tf != null) {
			fileFilter = new FileNameFilter();
			fileFilter.setExcludeSpec(wl);
			fileFilter.setIncludeSpec(bl);
			if ("folders_only".equals(tf)) {
				fileFilter.setMode(FileNameFilter.MODE_EXCLUDE);
			}
		}
		if (fileSystem != null) {
			// Needs statusBox, so this must stay after setupViews. Without a file system, no
			// status messages are shown.
			fileSystem.setListener(new StatusListener(this, statusBox));
		}
		registerReceiver(networkReceiver, new IntentFilter(NetworkChangeHandler.ACTION_NETWORKSTATE_CHANGED));
		// With autoLoad off, nothing is listed until a subclass, a refresh or a new intent calls
		// loadFolder.
		if (autoLoad) {
			loadFolder(getStartFolder());
		}
	}

	/** Folder to open first: extra initfolder, else the one kept in the registry, else home. */
	protected FileItem getStartFolder() {
		FileItem item = null;
		String init = getIntent().getStringExtra("initfolder");
		if (fileSystem != null) {
			if (init != null) {
				item = fileSystem.getItemByPath(init.startsWith("file:") ? Uri.parse(init).getPath() : init);
			}
			if (item == null) {
				item = FileSystemRegistry.getInstance().getItem(fileSystemKey);
			}
			if (item == null) {
				item = fileSystem.getHome();
			}
			if (item == null) {
				// Last fallback is external storage. The result is still null if the file system
				// does not know that path either.
				item = fileSystem.getItemByPath(Environment.getExternalStorageDirectory().getAbsolutePath());
			}
		}
		return item;
	}

	/** Builds the views of R.layout.browser; subclasses call super, then adjust. */
	public void setupViews() {
		titleView = (TextView) findViewById(R.id.browser_title);
		titleTextSize = titleView.getTextSize();
		lineTextField = (EditText) findViewById(R.id.bottomlinebar_textfield_id);
		statusBox = (StatusBox) findViewById(R.id.status);
		ListView list = (ListView) findViewById(R.id.browser_list);
		GridView grid = (GridView) findViewById(R.id.browser_grid);
		// On a repeat call the items on display move to the new adapter. The first call starts
		// with an empty list.
		List items = listAdapter != null ? getFileAdapter().getItems() : new ArrayList();
		listAdapter = new ListFileAdapter(this, fileSystem);
		gridAdapter = new GridFileAdapter(this, fileSystem);
		listAdapter.setCallback(fileChooserLayout);
		gridAdapter.setCallback(fileChooserLayout);
		list.setAdapter(listAdapter);
		list.setOnItemClickListener(new ItemClickListener(this));
		list.setOnItemLongClickListener(new ItemLongClickListener(this));
		grid.setAdapter(gridAdapter);
		grid.setOnItemClickListener(new AltItemClickListener(this));
		grid.setOnItemLongClickListener(new AltItemLongClickListener(this));
		// ViewFlipper child 0 holds the list and child 1 the grid. The chosen child and listView
		// must stay in step.
		boolean isGrid = fileChooserLayout.getViewMode() == FileChooserLayout.VIEW_GRID;
		((ViewFlipper) findViewById(R.id.browser_viewflipper_id)).setDisplayedChild(isGrid ? 1 : 0);
		listView = isGrid ? grid : list;
		Integer bg = fileChooserLayout.getBackgroundColor();
		if (bg != null) {
			listView.setBackgroundColor(bg);
		}
		getFileAdapter().setItems(items);
	}

	/** Adapter of the view on display. */
	public BaseFileAdapter getFileAdapter() {
		return listView instanceof GridView ? gridAdapter : listAdapter;
	}

	/** Hook: opens a folder (a click on it, the first folder, a refresh). */
	protected void loadFolder(FileItem folder) {
		// A position of -1 means no item is scrolled to after loading.
		openFolder(getFileAdapter(), folder, -1);
	}

	/** Loads folder into adapter on a LoadFilesThread; position is scrolled to when >= 0. */
	protected void openFolder(BaseFileAdapter adapter, FileItem folder, int position) {
		if (folder == null || adapter == null) {
			return;
		}
		// Marks are dropped only when the folder name changes. Reloading the same folder keeps
		// them. String.valueOf turns a null name into "null", so two unnamed folders compare
		// equal.
		if (currentFolder == null || !String.valueOf(folder.getName()).equals(currentFolder.getName())) {
			clearSelection();
		}
		currentFolder = folder;
		// Saved in the registry so that getStartFolder and the next screen with this key return
		// here.
		FileSystemRegistry.getInstance().setItem(fileSystemKey, folder);
		// Posted rather than run directly, so the title changes on the UI thread.
		handler.post(showTitleBar ? (Runnable) new UpdateTitleRunnable(this) : new ResetTitleRunnable(this));
		setListReady(false);
		// The list stays disabled while LoadFilesThread fills the adapter, so clicks cannot reach
		// stale positions.
		listView.setEnabled(false);
		if (useTitleProgress) {
			setProgressBarIndeterminateVisibility(true);
		}
		ProgressDialog dialog = null;
		if (useProgressDialog) {
			dialog = ProgressDialog.show(this, null, getString(R.string.browser_menu_count_wait));
		}
		// dialog is null unless useProgressDialog is set.
		new LoadFilesThread(this, folder, adapter, position, dialog).start();
	}

	/** Lists and filters a folder (worker thread); adds the up entry below the top folder. */
	List listFolder(FileItem folder) {
		// A null listing gives an empty result, apart from a possible up entry.
		List children = fileSystem.listChildren(folder);
		List ret = new ArrayList();
		if (children != null) {
			for (Iterator it = children.iterator(); it.hasNext();) {
				FileItem item = (FileItem) it.next();
				if (fileFilter == null || fileFilter.accepts(item)) {
					// Every fresh FileItem gets its mark from selectedItems by name, so marks
					// survive a reload that creates new objects.
					item.setSelected(isSelected(item));
					ret.add(item);
				}
			}
		}
		try {
			FileItem parent = fileSystem.getParent(folder);
			// The up entry goes in at index 0, and only when the parent has a name that differs
			// from the folder's. Any exception from the file system just leaves it out.
			if (parent != null && parent.getName() != null && !parent.getName().equals(folder.getName()) && !fileSystem.canWriteTo(folder)) {
				ret.add(0, fileSystem.getFolderOf(parent));
			}
		} catch (Exception e) {
			DebugLog.debug(TAG, "No parent: " + e.getMessage());
		}
		return ret;
	}

	private boolean isSelected(FileItem item) {
		for (Iterator it = selectedItems.iterator(); it.hasNext();) {
			// Compares names only. A different FileItem object for the same path counts as
			// selected.
			if (String.valueOf(item.getName()).equals(((FileItem) it.next()).getName())) {
				return true;
			}
		}
		return false;
	}

	void clearSelection() {
		// Each item is unmarked before the list is emptied, so adapter rows that still hold these
		// objects draw as unmarked.
		for (Iterator it = selectedItems.iterator(); it.hasNext();) {
			((FileItem) it.next()).setSelected(false);
		}
		selectedItems.clear();
	}

	/** Item click: folders open; a long press or a selecting click toggles the mark; else the tap hook. */
	void onItemClicked(int position, boolean longClick, boolean select) {
		BaseFileAdapter adapter = getFileAdapter();
		// Positions outside the adapter, such as a stale click during a reload, are ignored.
		if (position < 0 || position >= adapter.getCount()) {
			return;
		}
		FileItem item = (FileItem) adapter.getItem(position);
		int type = item.getType();
		// Root entries are looked up again by name before they open. A long press on a folder or
		// link falls through to the mark toggle.
		if (!longClick && type == FileItem.TYPE_ROOT) {
			loadFolder(fileSystem.getItemByPath(item.getName()));
		} else if (!longClick && (type == FileItem.TYPE_FOLDER || type == FileItem.TYPE_LINK)) {
			loadFolder(item);
		} else if (longClick || select || pickMode) {
			toggleSelection(item);
		} else {
			onItemTapped(item);
		}
	}

	void toggleSelection(FileItem item) {
		// Only files and folders can be marked. Roots and links are ignored.
		if (item.getType() != FileItem.TYPE_FILE && item.getType() != FileItem.TYPE_FOLDER) {
			return;
		}
		boolean on = !item.isSelectable();
		// Single pick mode clears every other mark first, so at most one item stays selected.
		if (pickMode && !multipleSelection) {
			clearSelection();
		}
		item.setSelected(on);
		// Removing before adding keeps the list free of duplicates when the same item is marked
		// twice.
		selectedItems.remove(item);
		if (on) {
			selectedItems.add(item);
		}
		getFileAdapter().notifyDataSetChanged();
	}

	/** Hook: tap on a file. Local browsers open it, others toggle its mark. */
	protected void onItemTapped(FileItem item) {
		if (localBrowser) {
			openFileItem(item);
		} else {
			toggleSelection(item);
		}
	}

	/** Opens a file with the app registered for its MIME type. */
	public void openFileItem(FileItem item) {
		try {
			Uri uri = item.isEditable() ? Uri.parse(item.getName()) : Uri.fromFile(new File(item.getName()));
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, item.getPath() != null ? item.getPath() : "*/*");
			// Request code 0 is used for viewing a file and 1 for sending.
			startActivityForResult(intent, 0);
		} catch (Exception e) {
			DebugLog.error(TAG, "Cannot open", e);
			showError(getString(R.string.browser_menu_open_error), e.getMessage());
		}
	}

	/** Hook: sends the selected files to another app. */
	protected void onItemsSelected(List items) {
		if (items == null || items.isEmpty()) {
			return;
		}
		ArrayList uris = new ArrayList();
		for (Iterator it = items.iterator(); it.hasNext();) {
			FileItem item = (FileItem) it.next();
			uris.add(item.isEditable() ? Uri.parse(item.getName()) : Uri.fromFile(new File(item.getName())));
		}
		// One file is sent with ACTION_SEND and a single stream. Three files, for example, use
		// ACTION_SEND_MULTIPLE with a list of three streams.
		Intent intent = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
		intent.setType("*/*");
		if (uris.size() == 1) {
			intent.putExtra(Intent.EXTRA_STREAM, (Uri) uris.get(0));
		} else {
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		}
		try {
			startActivityForResult(Intent.createChooser(intent, getString(R.string.browser_menu_send)), 1);
		} catch (Exception e) {
			showError(getString(R.string.browser_menu_send_error), e.getMessage());
		}
	}

	/** Hook: whether the items may be excluded from sync. */
	protected boolean canExcludeAll(List items) {
		// The base class returns false, so menu entry 28 does nothing unless a subclass overrides
		// this.
		return false;
	}

	/** Hook: network state changed. */
	protected void updateConnectionState(boolean online) {
		refresh();
	}

	protected void refresh(boolean reset) {
		if (reset) {
			clearSelection();
		}
		// Falls back to the start folder when no folder has been opened yet.
		loadFolder(currentFolder != null ? currentFolder : getStartFolder());
	}

	protected void refresh() {
		refresh(false);
	}

	/** Normalises a path: no doubled or trailing slashes. */
	String buildPath(String path) {
		// Traced: "//sdcard//dir/" becomes "/sdcard/dir/" after this line and "/sdcard/dir" after
		// the next. A lone "/" is kept because of the length check.
		String ret = path.replaceAll("/+", "/");
		return ret.length() > 1 && ret.endsWith("/") ? ret.substring(0, ret.length() - 1) : ret;
	}

	public void showError(String title, String message) {
		showMessage(title, message, R.drawable.alert32);
	}

	public void showMessage(String title, String message, int iconId) {
		// Posting through handler lets worker threads report errors. The alert shows on the UI
		// thread.
		handler.post(new ShowAlertRunnable(this, iconId, title, message));
	}

	void setListReady(boolean ready) {
		listReady = ready;
	}

	void prepareListUpdate() {
		FileChooserLayout folderLayout = new FileChooserLayout();
		// Only local browsers read a per-folder layout file. When the file is missing, the current
		// layout is left as it was.
		if (currentFolder != null && currentFolder.getName() != null && localBrowser) {
			File file = new File(currentFolder.getName(), FileSystem.LAYOUT_FILE_NAME);
			if (file.exists()) {
				folderLayout.loadLayout(file);
				fileChooserLayout.copyFrom(folderLayout);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		active = true;
	}

	@Override
	public void onPause() {
		active = false;
		super.onPause();
	}

	@Override
	public void onDestroy() {
		try {
			// unregisterReceiver throws if the receiver was never registered, for example when
			// onCreate failed early. That case is only logged.
			unregisterReceiver(networkReceiver);
		} catch (Exception e) {
			DebugLog.debug(TAG, e.getMessage());
		}
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent comes first so that getStartFolder reads the new extras. The file system built
		// in onCreate is kept.
		setIntent(intent);
		loadFolder(getStartFolder());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (showOptionsMenu) {
			for (int[] m : MENU) {
				// Code -1 entries always appear. The others appear only when a file system exists
				// and supports that option code.
				if (m[1] == -1 || (fileSystem != null && fileSystem.supportsOption(m[1]))) {
					menu.add(Menu.NONE, m[0], Menu.NONE, m[2]).setIcon(m[3]);
				}
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		int id = menuItem.getItemId();
		// A copy, so the actions get a fixed list even if the marks change while they run.
		List items = new ArrayList(selectedItems);
		FileItem one = items.size() == 1 ? (FileItem) items.get(0) : null;
		boolean needsOne = id == 5 || id == 6 || id == 7 || id == 11 || id == 17;
		boolean needsSome = id == 2 || id == 4 || id == 8 || id == 9 || id == 12 || id == 18 || id == 28;
		// The checks run before any action. For example, rename (5) with two items marked shows
		// the only-one error and returns.
		if (needsOne && one == null) {
			showError(getString(R.string.browser_menu_selection_onlyone_error), null);
			return true;
		}
		if (needsSome && items.isEmpty()) {
			showError(getString(R.string.browser_menu_selection_empty_error), null);
			return true;
		}
		switch (id) {
		case 1:
			// Goes through toggleSelection for every listed item whose isSelectable() is false, so
			// that method's type check and adapter refresh still apply.
			for (Iterator it = getFileAdapter().getItems().iterator(); it.hasNext();) {
				FileItem item = (FileItem) it.next();
				if (!item.isSelectable()) {
					toggleSelection(item);
				}
			}
			break;
		case 2:
			browser.processItems(items);
			break;
		case 3:
			browser.showNewFolderDialog();
			break;
		case 4:
			browser.confirmUnshare(items);
			break;
		case 5:
			browser.showRenameDialog(one);
			break;
		case 6:
			browser.showCopyDialog(one);
			break;
		case 7:
			browser.openItem(one);
			break;
		case 8:
			browser.confirmCopyToClipboard(items, getString(R.string.browser_menu_cut), true);
			break;
		case 9:
			browser.countItems(items);
			break;
		case 10:
			browser.showCustomNameDialog();
			break;
		case 11:
			browser.showPermissions(one);
			break;
		case 12:
			browser.confirmCopyToClipboard(items, getString(R.string.browser_menu_clipboard), false);
			break;
		case 13:
			browser.confirmPasteFromClipboard(currentFolder, getString(R.string.browser_menu_paste));
			break;
		case 14:
		case 15:
		case 16:
			// The same sort again reverses it.
			if (sortMode == id) {
				if (id == 14) {
					nameSortAscending = !nameSortAscending;
				} else if (id == 15) {
					sizeSortAscending = !sizeSortAscending;
				} else {
					dateSortAscending = !dateSortAscending;
				}
			}
			// Traced: from name sort (14), choosing 14 again flips nameSortAscending, while
			// choosing 15 only switches sortMode and keeps sizeSortAscending.
			sortMode = id;
			refresh();
			break;
		case 17:
			browser.showItemDetails(one);
			break;
		case 18:
			browser.showShareDialog(items);
			break;
		case 19:
			browser.openSearch(currentFolder);
			break;
		case 20:
			refresh();
			break;
		case 28:
			// Goes through the hook, so the base class never excludes anything.
			if (canExcludeAll(items)) {
				browser.excludeFromSync(items);
			}
			break;
		default:
			// Ids not handled here are passed to the platform.
			return super.onOptionsItemSelected(menuItem);
		}
		return true;
	}
}
