/*
 * Browses device storage as the local side of transfers. The constructor selects the local file
 * system key. onCreate builds that file system and its clipboard list from FileSystemRegistry,
 * initSettings loads aliases and filter preferences, and setupViews adapts the inherited chooser
 * screen for device browsing. Toolbar buttons and two action bar items either open
 * S3FileChooserActivity or confirm an upload of the selection to the registered remote root.
 * onNewIntent repeats file system, settings and view setup for a reused instance, and returning
 * from REQUEST_UPLOAD refreshes the listing.
 */
package alretor.gsanywhere;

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

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

import alretor.gsanywhere.client.filechooser.FileChooserActivity;
import alretor.gsanywhere.client.filechooser.FileChooserLayout;
import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.FileNameFilter;
import alretor.gsanywhere.client.filechooser.FileSystemRegistry;
import alretor.gsanywhere.client.filechooser.local.LocalFileBrowser;
import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.util.DebugLog;

public class LocalFileChooserActivity extends FileChooserActivity {
   public static final String EXTRA_FONT_SCALE = "browser_list_fontscale";
   public static final String EXTRA_LIST_LAYOUT = "browser_list_layout";
   public static final int REQUEST_UPLOAD = 5;

   private static final String TAG = LocalFileChooserActivity.class.getName();
   final String remoteRoot = FileSystemRegistry.PARAM_KEY_2;
   protected S3Settings settings = null;

   /**
    * Sets the inherited chooser fields: local file system key, title, single selection and local
    * mode.
    */
   public LocalFileChooserActivity() {
      fileSystemKey = FileSystemRegistry.PARAM_KEY_1;
      titleResId = R.string.browser_title_device_init_label;
      multipleSelection = false;
      localBrowser = true;
   }

   /**
    * Does nothing until both the inherited fileChooserLayout and settings exist. Font scale and
    * layout come from intent extras when present, otherwise from settings. Colors and the
    * background image are reset to defaults, and then a non-null chooserLayout overrides
    * everything by copying.
    */
   private void applyListState( FileChooserLayout chooserLayout ) {
      if( fileChooserLayout != null && settings != null) {
         String fontScale = null;
         if( getIntent() != null) {
            fontScale = getIntent().getStringExtra(EXTRA_FONT_SCALE);
         }
         if( fontScale == null) {
            fontScale = settings.getFontScale();
         }
         String layout = null;
         if( getIntent() != null) {
            layout = getIntent().getStringExtra(EXTRA_LIST_LAYOUT);
         }
         if( layout == null) {
            layout = settings.getLayout();
         }
         fileChooserLayout.setScale(fontScale);
         fileChooserLayout.setViewMode(layout);
         fileChooserLayout.setBackgroundColor(null);
         fileChooserLayout.setFontColor(null);
         fileChooserLayout.setLineSeparatorColor(null);
         fileChooserLayout.setBackgroundImagePath(null);
         if( chooserLayout != null) {
            fileChooserLayout.copyFrom(chooserLayout);
         }
      }
   }

   @Override
   protected boolean canExcludeAll(List list) {
      boolean result = false;
      if( settings != null) {
         result = settings.canExcludeAll(list);
      }
      return result;
   }
   
   void switchToRemote() {
      Toast toast = Toast.makeText(this, R.string.toolbar_switchtoremote_label , Toast.LENGTH_SHORT);
      toast.show();
      Intent intent = new Intent();
      intent.setClass(this, alretor.gsanywhere.S3FileChooserActivity.class);
      startActivity(intent);
   }
   
   /**
    * Needs a non-empty selection and a registered item for the remote root key, and shows an error
    * if either is missing. The message gets the selection count as {0} and the remote root name as
    * {1}. OK starts the transfer through StartTransferClickListener.
    */
   final void confirmUpload() {
      if(selectedItems != null && selectedItems.size() > 0 ) {
         FileItem remoteItem = FileSystemRegistry.getInstance().getItem(remoteRoot);
         if( remoteItem != null ) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.question32);
            builder.setTitle(R.string.toolbar_upload_label) ;
            String message = MessageFormat.format( getString(R.string.toolbar_upload_confirm), String.valueOf(selectedItems.size()), remoteItem.getName());
            builder.setMessage(message);
            builder.setPositiveButton(R.string.browser_menu_ok, new StartTransferClickListener(this));
            builder.setNegativeButton(R.string.browser_menu_cancel, new ChooserDialogClickListener(this));
            builder.show();
         } else {
            showError(getString(R.string.toolbar_upload_target_error),null);
         }
      } else {
         showError(getString(R.string.browser_menu_selection_empty_error),null);
      }
   }

   /**
    * Enables both toolbar buttons only when at least one alias is stored. It relies on settings
    * already loaded by initSettings.
    */
   private void updateButtons() {
      Button transferButton = (Button)findViewById(R.id.toolbar_transfer_label_id);
      Button switchButton = (Button)findViewById(R.id.toolbar_switch_label_id);
      if( settings.getAliases() == null || settings.getAliases().size() == 0 ) {
         if( transferButton != null ) {
            transferButton.setEnabled(false);
         }
         if( switchButton != null ) {
            switchButton.setEnabled(false);
         }
      } else {
         if( transferButton != null ) {
            transferButton.setEnabled(true);
         }
         if( switchButton != null ) {
            switchButton.setEnabled(true);
         }
      }
   }
   
   @Override
   public void setupViews() {
      // List state is applied before the base class builds its views, and then the three toolbar
      // buttons are relabelled and rewired for device browsing.
      applyListState( null);
      super.setupViews();
      Button switchButton = (Button)findViewById(R.id.toolbar_switch_label_id);
      switchButton.setText(R.string.toolbar_remote_label);
      switchButton.setOnClickListener(new LocalFileChooserNavigateListener(this));
      Button transferButton = (Button)findViewById(R.id.toolbar_transfer_label_id);
      transferButton.setText(getString(R.string.toolbar_upload_label));
      transferButton.setOnClickListener(new LocalFileChooserRefreshListener(this));
      Button exitButton = (Button)findViewById(R.id.toolbar_exit_label_id);
      exitButton.setText(R.string.toolbar_device_exit_label);
      exitButton.setOnClickListener(new LocalFileChooserCancelListener(this));
      TextView titleView = (TextView)findViewById(R.id.browser_title);
      titleView.setText(titleResId);
      ScrollView statusScrollView = (ScrollView)findViewById(R.id.scroll_status);
      // A height of 0 collapses the status area but keeps it in the layout. The line bar, bottom
      // bar and toolbar are removed with GONE.
      statusScrollView.getLayoutParams().height = 0;
      TableLayout bottomlinebarLayout = (TableLayout)findViewById(R.id.browser_bottomlinebar);
      bottomlinebarLayout.setVisibility(TableLayout.GONE);
      TableLayout bottombarLayout = (TableLayout)findViewById(R.id.browser_bottombar);
      bottombarLayout.setVisibility(TableLayout.GONE);
      findViewById(R.id.browser_toolbar).setVisibility(View.GONE);
      updateButtons();
   }

   @Override
   protected void refresh(boolean reset) {
      super.refresh(reset);
   }

   /**
    * Reloads settings from the gsanywhere preferences and applies them to the current fileSystem.
    * Callers must set fileSystem first, as onCreate and onNewIntent do.
    */
   protected void initSettings() {
      settings = new S3Settings();
      SharedPreferences preferences = getSharedPreferences("gsanywhere", Context.MODE_PRIVATE);
      // Load stored settings
      settings.loadAliases(preferences);
      // Setup local file filter
      if( getIntent().getStringExtra("extensionfilterwl") == null && getIntent().getStringExtra("extensionfilterbl") == null && getIntent().getStringExtra("typefilter") == null ) {
         // Check hidden files extension
         String hiddenFileToken = settings.getHiddenFile();
         // The hidden-file filter is decided only when the intent has none of the extension or
         // type filter extras. Only the value false, in any case, installs the include filter;
         // null or any other value clears fileFilter.
         if( hiddenFileToken == null || !hiddenFileToken.equalsIgnoreCase("false")) {
            fileFilter = null;
         } else {
            // Hide hidden entries
            FileNameFilter filter = new FileNameFilter();
            filter.setIncludeSpec(".*");
            fileFilter = filter;
         }
      }
      // cpextension becomes true for any stored value except null or false. The file system must
      // be a LocalFileBrowser for the cast that attaches settings.
      if( fileSystem != null ) {
         // Store download copy preference
         if( settings.getCpExtension() != null && !settings.getCpExtension().equalsIgnoreCase("false")) {
            fileSystem.getProperties().put("cpextension", "true");
         } else {
            fileSystem.getProperties().put("cpextension", "false");
         }
         // Associate settings
         ((LocalFileBrowser)fileSystem).setStorage(settings);
      }
      // Hook for subclasses, called after each settings load; it is empty here.
      onInitialized();
   }
   
   protected void onInitialized() {
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Call super class
      super.onActivityResult(requestCode, resultCode, data);
      DebugLog.debug(TAG, "onActivityResult");
      // REQUEST_UPLOAD is 5, and the listing is refreshed for either result code.
      if (requestCode == REQUEST_UPLOAD) {
         // Get back from upload, refresh
         if( resultCode == RESULT_OK) {
            DebugLog.info(TAG, "Upload completed");
         } else {
            DebugLog.info(TAG, "Back from upload");
         }
         // Refresh display
         refresh();
         
      }      
   }
   

   @Override 
   public void onCreate(Bundle bundle){
      // The file system and clipboard are built and settings loaded before super.onCreate, so they
      // exist when the base class starts.
      fileSystem = FileSystemRegistry.getInstance().createFileSystem(fileSystemKey, (Context) this, (HashMap) null);
      clipboard = FileSystemRegistry.getInstance().getFileList(fileSystemKey);
      initSettings();
      super.onCreate(bundle);
   }
   

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      // Item ids 29 and 30 must match the cases in onOptionsItemSelected.
      MenuItem item = menu.add(0, 29, 0, R.string.toolbar_remote_label);
      item.setIcon(R.drawable.cloud32);
      item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
      MenuItem uploadItem = menu.add(0, 30, 0, R.string.toolbar_upload_label);
      uploadItem.setIcon(R.drawable.upload32);
      uploadItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
      return super.onCreateOptionsMenu(menu);
   }
   
   @Override
   protected void onNewIntent(Intent intent) {
      DebugLog.debug(TAG, "onNewIntent: " + this);
      // The stored intent is replaced first so that initSettings and setupViews read the new
      // extras; intentChanged is set for the base class.
      setIntent(intent);
      intentChanged = true;
      fileSystem = FileSystemRegistry.getInstance().createFileSystem(fileSystemKey, (Context) this, (HashMap) null);
      initSettings();
      setupViews();
      super.onNewIntent(intent);
   }

   @Override 
   public boolean onOptionsItemSelected(MenuItem item ){
      switch (item.getItemId()) {
          case 29:
             switchToRemote();
             return true;
          case 30:
             confirmUpload();
             return true;
          default:
             return super.onOptionsItemSelected(item );
      }
   }
}
