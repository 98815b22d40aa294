/*
 * Browses remote object storage on top of the shared file chooser. onCreate loads saved aliases
 * into an S3Settings, merges the intent's extras into it through buildParams, creates the file
 * system from the registry and attaches the settings, all before the base class starts. Menu items
 * switch to the local browser, confirm a download of the selection, or fetch one item into the
 * cache folder through S3TransferActivity. The registry's cacheKey slot is shared state: it is
 * pointed at the cache folder before that fetch and restored in onActivityResult, where the
 * fetched file is opened on success or deleted otherwise.
 */
package alretor.gsanywhere;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

import alretor.gsanywhere.client.filechooser.FileChooserActivity;
import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.FileNameFilter;
import alretor.gsanywhere.client.filechooser.FileSystemRegistry;
import alretor.gsanywhere.client.filechooser.local.FileItemImpl;
import alretor.gsanywhere.client.filechooser.s3.S3FileSystem;
import alretor.gsanywhere.client.http.HttpSession;
import alretor.gsanywhere.client.s32.AbstractS3Uploader;
import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

public class S3FileChooserActivity extends FileChooserActivity {

  static final String TAG = S3FileChooserActivity.class.getName(); 
  /**
   * Request codes that onActivityResult branches on; 41 is the one the single-item open in
   * onOptionsItemSelected starts with.
   */
  public static final int REQUEST_DOWNLOAD = 4;
  public static final int REQUEST_CACHE_DOWNLOAD = 41; 

  /**
   * Registry slot holding the local download target: confirmDownload reads it as the destination,
   * and the cache open temporarily replaces it.
   */
  final String cacheKey = FileSystemRegistry.PARAM_KEY_1;
  private S3Settings s3Settings = null;
  /**
   * Remote item being fetched into the cache; set just before the cache transfer starts, then read
   * and cleared in onActivityResult.
   */
  private FileItem pendingItem = null;
  /**
   * Value of the cacheKey slot before the cache transfer replaced it, written back afterwards; if
   * it was null, the slot keeps pointing at the cache folder.
   */
  private FileItem previousCacheItem = null;
  
  /**
   * Base-class fields are set before onCreate: fileSystemKey picks which implementation the
   * registry creates, and localBrowser false marks this browser as remote.
   */
  public S3FileChooserActivity() {
   super();
   this.fileSystemKey = FileSystemRegistry.PARAM_KEY_2; 
   this.titleResId = R.string.browser_title_remote_init_label;
   this.localBrowser=false;
  }  

  public static HashMap buildParams(S3Settings s3Settings, Intent intent, SharedPreferences prefs) {
    HashMap initParams = new HashMap();
    String url = s3Settings.getStorageUrl();
    // URL from intent
    String param_s3_url = intent.getStringExtra("s3_url");
    if(param_s3_url != null && param_s3_url.length() > 0) {
      // Cleared first so that nothing from the previously loaded settings mixes with the
      // connection the intent names.
      s3Settings.reset();
      if(param_s3_url.startsWith("alias://")) {
        String alias = param_s3_url.substring("alias://".length(), param_s3_url.length());
        if(s3Settings.findAlias(alias) != null) {
          s3Settings.loadFromPrefs(prefs, alias);
          url = s3Settings.getStorageUrl();
        } else {
          DebugLog.error(TAG, "Alias not available: " + alias);
          url = param_s3_url;
        }
      } else {
        // The settings may reject the URL, but the map still gets the raw string.
        s3Settings.setStorageUrlIfValid(param_s3_url);
        url = param_s3_url;
      }
    }
    // Access key from intent
    String param_s3_keyid = intent.getStringExtra("s3_keyid");
    if(param_s3_keyid != null && param_s3_keyid.length() > 0) {
      s3Settings.setAccessKey(param_s3_keyid);
    }
    // Secret key from intent
    String param_s3_key = intent.getStringExtra("s3_key");
    if(param_s3_key != null && param_s3_key.length() > 0) {
      s3Settings.setSecretKey(param_s3_key);
    }
    // Bucket from intent
    String param_s3_bucket = intent.getStringExtra("s3_bucket");
    if(param_s3_bucket != null && param_s3_bucket.length() > 0) {
      s3Settings.setBucket(param_s3_bucket);
    }
    // An empty or null URL leaves no "url" entry in the map at all.
    if(url != null && url.length() > 0) {
      initParams.put("url", url);
    }
    initParams.put("encoding", "UTF8");
    initParams.put("param7", "relativefilename");
    initParams.put("value7", "true");
    initParams.put("folderdepth", String.valueOf(-1));
    initParams.put("concurrency", "2");
    String resume = s3Settings.getResume();
    if(resume != null && resume.length() > 0) {
      initParams.put("resume", resume);
    }
    // Retry falls back to "0" when the settings give none, so the map always carries a retry
    // entry.
    String retry = s3Settings.getRetry();
    if(retry != null && retry.length() > 0) {
      initParams.put("retry", retry);
    } else {
      initParams.put("retry", String.valueOf(0));
    }
    if ("http://object.storage.network.com".equalsIgnoreCase(url) || "https://object.storage.network.com".equalsIgnoreCase(url)) {
      s3Settings.setProvider("SUN");
    } else if("http://storage.googleapis.com".equalsIgnoreCase(url) || "https://storage.googleapis.com".equalsIgnoreCase(url)) {
      s3Settings.setProvider("GOOGLE");
    } else {
      s3Settings.setProvider("AMAZON");
    }
    return initParams;
  }  

  /**
   * Null or absent files are ignored; the MIME type comes from the file system's options by file
   * name before the browser opens the item.
   */
  private void openFile(File file) {
    if(file != null && file.exists()) {
      FileItemImpl t = new FileItemImpl(file);
      String ct = fileSystem.getOptions().getContentTypeFor(file.getName());
      t.setMimeType(ct);
      browser.openItem(t);
    }
  }
  
  /**
   * Builds cacheDir/label and returns it only if its canonical path lies under the canonical cache
   * folder plus a separator; the separator keeps a sibling such as "cache2" from matching "cache".
   * Example: label "../x" resolves above the cache folder, so the result is null and callers
   * neither open nor delete anything. A null item or an IOException also yields null.
   */
  private File getCacheFile(FileItem t) {
    File target = null;
    if(t!=null) {
      File f = AppUtils.getCacheDir(true);
      target = new File(f.getAbsolutePath() + "/" + t.getLabel());
      try {
        String base = f.getCanonicalPath() + File.separator;
        if(!target.getCanonicalPath().startsWith(base)) {
          DebugLog.error(TAG, "Cache file outside cache folder: " + t.getLabel());
          target = null;
        }
      } catch (IOException e) {
        DebugLog.error(TAG, "Cannot resolve cache file: " + t.getLabel());
        target = null;
      }
    }
    return target;
  }
  
  /**
   * Starts the local browser without finishing this one, so going back returns here.
   */
  final void switchToLocal() {
    Toast.makeText(this, R.string.toolbar_switchtolocal_label, Toast.LENGTH_SHORT).show();
    Intent intent = new Intent();
    intent.setClass(this, LocalFileChooserActivity.class);
    startActivity(intent);
  }
  
  /**
   * Needs a non-empty selection and a target in the cacheKey slot; the prompt is filled with the
   * selection count and the target's name, and OK is handled by S3TransferStartListener.
   */
  final void confirmDownload() {
    if(selectedItems != null && selectedItems.size() > 0) {
      FileItem local = FileSystemRegistry.getInstance().getItem(cacheKey);
      if(local != null) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.question32);
        builder.setTitle(alretor.gsanywhere.R.string.toolbar_download_label);
        builder.setMessage(MessageFormat.format(getString(alretor.gsanywhere.R.string.toolbar_download_confirm), new Object[] { String.valueOf(selectedItems.size()), local.getName() }));
        builder.setPositiveButton(alretor.gsanywhere.R.string.browser_menu_ok, new S3TransferStartListener(this));
        builder.setNegativeButton(alretor.gsanywhere.R.string.browser_menu_cancel, new S3DialogNoOpListener(this));
        builder.show();      
      } else {
        showError(getString(alretor.gsanywhere.R.string.toolbar_download_target_error), null);    
      }
    } else {
      showError(getString(alretor.gsanywhere.R.string.browser_menu_selection_empty_error), null);    
    }
  }

  @Override
  public void setupViews() {
    // Scale and view mode are applied before super.setupViews so the base layout is built with
    // them; this is skipped while the settings are not loaded.
    if(fileChooserLayout !=null && this.s3Settings != null) {
      fileChooserLayout.setScale(s3Settings.getFontScale());
      fileChooserLayout.setViewMode(s3Settings.getLayout());
    }
    super.setupViews();
    // Any pending cache-open state is dropped whenever the views are rebuilt.
    this.pendingItem = null;
    this.previousCacheItem = null;
    Button b1 = (Button) findViewById(alretor.gsanywhere.R.id.toolbar_switch_label_id);
    b1.setText(R.string.toolbar_device_label);
    b1.setOnClickListener(new S3ChooserFirstClickListener(this));
    Button b2 = (Button) findViewById(alretor.gsanywhere.R.id.toolbar_transfer_label_id);
    b2.setText(getString(alretor.gsanywhere.R.string.toolbar_download_label));
    b2.setOnClickListener(new S3ChooserSecondClickListener(this));
    Button b3 = (Button) findViewById(alretor.gsanywhere.R.id.toolbar_exit_label_id);
    b3.setText(R.string.toolbar_remote_exit_label);
    b3.setOnClickListener(new S3ChooserCloseListener(this));
    TextView browserTitle = (TextView) findViewById(alretor.gsanywhere.R.id.browser_title);
    browserTitle.setText(this.titleResId);
    // Status area collapsed to zero height and the bottom bars and toolbar hidden; actions are
    // reached through the options menu instead.
    ScrollView statusBar = (ScrollView) findViewById(R.id.scroll_status);
    statusBar.getLayoutParams().height = 0;
    TableLayout tb2 = (TableLayout)findViewById(R.id.browser_bottomlinebar);
    tb2.setVisibility(View.GONE);
    TableLayout tb3 = (TableLayout)findViewById(R.id.browser_bottombar);
    tb3.setVisibility(View.GONE);
    findViewById(alretor.gsanywhere.R.id.browser_toolbar).setVisibility(View.GONE);
  }
  
  @Override
  protected void loadFolder(FileItem t) {
    // A null folder means the file system's home.
    if( t == null) {
      t = fileSystem.getHome();
    }
    // Assumes the file system is an AbstractS3Uploader. Endpoint "ifneeded" (any case) loads
    // through S3ConnectThread; any other value, null included, refreshes the folder directly.
    S3Settings settings = (S3Settings)((AbstractS3Uploader)fileSystem).getConfig();
    String connectMode = settings.getEndpoint();
    if(connectMode != null && connectMode.equalsIgnoreCase("ifneeded")) {
       new S3ConnectThread(this, settings, t).start();
    } else {
      browser.refreshItem(t);
    }
  }

  @Override
  protected boolean canExcludeAll(List files) {
    boolean result = false;
    if( this.s3Settings != null ) {
      result = s3Settings.canExcludeAll(files);
    }
    return result;
  }
  
  /**
   * A hidden-file setting of "false" (any case) installs a filter including ".*"; any other value,
   * null included, leaves no filter.
   */
  protected void initSettings() {
    s3Settings = new S3Settings() ;
    s3Settings.loadAliases(getSharedPreferences("gsanywhere", Context.MODE_PRIVATE));
    String vh = s3Settings.getHiddenFile();
    if(vh !=null && vh.equalsIgnoreCase("false")) {
      this.fileFilter = new FileNameFilter();
      this.fileFilter.setIncludeSpec(".*");
    } else {
      this.fileFilter = null;
    }
    onSettingsReady();
  }  
  
  /**
   * Hook for subclasses; during onCreate it runs once from initSettings and again after the file
   * system is configured.
   */
  protected void onSettingsReady() {
    
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    DebugLog.debug(TAG,  "onActivityResult");
    // A plain download refreshes the listing whatever its result.
    if(requestCode==REQUEST_DOWNLOAD) {
      if(resultCode==Activity.RESULT_OK) {
        DebugLog.info(TAG, "Back from download: RESULT_OK");
      } else {
        DebugLog.info(TAG, "Back from download");
      }
      refresh();
    } else if(requestCode==REQUEST_CACHE_DOWNLOAD) {
      // The slot is restored before anything else so that later downloads go to the user's target
      // rather than the cache folder.
      if(previousCacheItem != null) {
        FileSystemRegistry.getInstance().setItem(cacheKey, previousCacheItem);
      }
      previousCacheItem = null;
      if(resultCode==Activity.RESULT_OK) {
        DebugLog.info(TAG, "Back from cache download: RESULT_OK");
        File localFile = getCacheFile(pendingItem);
        if(localFile != null && localFile.exists()) {
          openFile(localFile);
        }
      } else {
        // On any result other than OK, whatever was written to the cache file is deleted, using
        // the same path check as the open.
        DebugLog.info(TAG, "Back from cache download: RESULT_KO");
        File localFile = getCacheFile(pendingItem);
        if(localFile != null && localFile.exists()) {
          boolean deleted = localFile.delete();
          DebugLog.debug(TAG, "Deleted: " + deleted + " ("+ localFile.getAbsolutePath() +")");
        }
      }
      pendingItem = null;
      refresh();
    } else if(requestCode==0) {
      DebugLog.info(TAG, "Back from open file");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registers this activity with its start time in the registry's activity map; onDestroy
    // removes it.
    FileSystemRegistry.getInstance().getActivities().put(this, System.currentTimeMillis());
    Toast.makeText(this, R.string.toolbar_connect_label, Toast.LENGTH_SHORT).show();
    // Order matters: settings must exist before buildParams, and the file system is created and
    // configured before super.onCreate, so the base class starts with a working connection. The
    // casts assume the created object implements both HttpSession and S3FileSystem.
    initSettings();
    HashMap params = buildParams(s3Settings, this.getIntent(), getSharedPreferences("gsanywhere", Context.MODE_PRIVATE));
    this.fileSystem = FileSystemRegistry.getInstance().createFileSystem(this.fileSystemKey, this , params);
    HttpSession session = (HttpSession)this.fileSystem;
    S3FileSystem s3config = (S3FileSystem)this.fileSystem;
    s3config.setConfig(s3Settings);
    session.getFileChooser().loadExtensionMap(AppUtils.MIME_TYPES);
    onSettingsReady();
    super.onCreate(savedInstanceState);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuItem mitem;
    // Ids 29 and 30 must match the cases in onOptionsItemSelected.
    mitem = menu.add(Menu.NONE, 29, Menu.NONE, R.string.toolbar_device_label);
    mitem.setIcon(R.drawable.phone32);
    mitem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    mitem = menu.add(Menu.NONE, 30, Menu.NONE, R.string.toolbar_download_label);
    mitem.setIcon(R.drawable.download32);
    mitem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDestroy() {
    FileSystemRegistry.getInstance().getActivities().remove(this);
    if(this.fileSystem!=null) {
      String exit_mode_disconnect = getString(R.string.toolbar_disconnect_label);
      if(exit_mode_disconnect!=null && exit_mode_disconnect.length()>0) {
        Toast.makeText(this, R.string.toolbar_disconnect_label, Toast.LENGTH_SHORT).show();
      }
      // Releases the connection; the toast appears only when the disconnect label is non-empty.
      this.fileSystem.release();
    }
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean res = false;    
    switch(item.getItemId()) {
    case 29: {
      switchToLocal();
      res = true;    
      break;
    }
    case 30: {
      confirmDownload();
      res = true;    
      break;
    }
    // Id 7 is not added in this class; it needs exactly one selected item with a path. The old
    // slot is saved and the slot pointed at the cache folder before the transfer starts, so the
    // transfer writes there; close_ui "true" makes the transfer screen close itself, and the media
    // scanner is turned off.
    case 7: {
      if(selectedItems != null && selectedItems.size() == 1) {
        FileItem ft = (FileItem)selectedItems.get(0);
        File localFile = AppUtils.getCacheDir(true);
        if(ft.getPath()!=null && localFile != null) {
          Intent intent = new Intent();
          intent.setClass(this, S3TransferActivity.class);
          intent.putExtra("filesystemimplsrc", fileSystemKey);
          intent.putExtra("filesystemimpltarget", cacheKey);
          intent.putExtra("transfercontrollerimpl", FileSystemRegistry.TRANSFER_CONTROLLER_KEY);
          intent.putExtra(S3TransferActivity.EXTRA_CLOSE_UI, "true");
          intent.putExtra("mediascanner", "false");
          pendingItem = ft;
          previousCacheItem = FileSystemRegistry.getInstance().getItem(cacheKey);
          FileSystemRegistry.getInstance().setItem(cacheKey, new FileItemImpl(localFile));
          startActivityForResult(intent, REQUEST_CACHE_DOWNLOAD);
        } else {
          showError(getString(R.string.browser_menu_open_error), null);          
        }
      } else {
        showError(getString(R.string.browser_menu_selection_onlyone_error), null);        
      }
      res = true; 
      break;
    }
    default: {
      res = super.onOptionsItemSelected(item);
      break;
    }
    }
    return res;
  }

  @Override
  public void onRestart() {
    super.onRestart();
    // A non-null flag reloads the current folder once; it is cleared first so a later restart does
    // not reload again.
    String reload = FileSystemRegistry.getInstance().getString(FileSystemRegistry.PARAM_KEY_4);
    if(reload!=null) {
      DebugLog.debug(TAG, "Reloading folder after upload");
      FileSystemRegistry.getInstance().setString(FileSystemRegistry.PARAM_KEY_4, null);
      browser.refreshItem(currentFolder);
    }
  }


}
