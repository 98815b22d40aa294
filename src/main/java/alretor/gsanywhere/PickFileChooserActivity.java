/*
 * Reuses the local chooser as a file or folder picker driven by the starting intent. setupViews
 * forces single-selection pick mode, works out the start folder and copies the caller's filter
 * extras into the names the chooser reads. It also applies title and color extras and shows OK and
 * Cancel in a full-window layout. Without a MIME type it finishes at once. onDestroy empties the
 * registry's item list for the local file system.
 */
package alretor.gsanywhere;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import alretor.gsanywhere.client.filechooser.FileSystemRegistry;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

/**
 * Select file from device storage
 */
public class PickFileChooserActivity extends LocalFileChooserActivity {
   private static final String TAG2 = PickFileChooserActivity.class.getName();

   /**
    * Parses hex digits with no prefix and returns -1 when color is null or unparsable, such as
    * "#FF0000". Callers cast the result to int, so "FF000000" gives -16777216, opaque black, and
    * -1 becomes 0xFFFFFFFF, opaque white.
    */
   protected long parseHexColor(String color) {
      long colorLong = -1;
      if( color != null ) {
         try {
            colorLong = Long.parseLong(color, 16);
         } catch(NumberFormatException ex ){
            DebugLog.error(TAG2, ex.getMessage(), ex);
         }
      }
      return colorLong;
   }
   
   @Override
   public void setupViews() {
      showOptionsMenu = false;
      multipleSelection = false;
      pickMode = true;
      autoOpen = false;
      if( AppUtils.BLUR_ENABLED ) {
         getWindow().setFlags( WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
      }
      Intent intent = this.getIntent();
      String mime = intent.getType();
      Uri path = intent.getData();
      // With no data URI the picker starts at external storage, or at the file system root when
      // that is unavailable, so path is never null below.
      if( path == null ) {
         // Init from default root
         File rootFile = AppUtils.getExternalStorage();
         if( rootFile ==  null) {
            rootFile = new File("/");
         }
         path = Uri.fromFile(rootFile);
      }
      // Only the MIME type can fail this check; without it the chooser closes instead of building
      // views.
      if( path != null && mime != null ) {
         String title = intent.getStringExtra("explorer_title");
         intent.getIntExtra("explorer_icon",AppUtils.ICON_ID);
         if( title != null ) {
           setTitle(title);
         }
         intent.putExtra("initfolder", path.toString());
         // A MIME type ending in the directory marker limits the listing to folders.
         if( mime != null && mime.endsWith("alretor.andexplorer.directory")) {
            intent.putExtra("typefilter", "folders_only");
         }
         String fileWhiteList = intent.getStringExtra("browser_filter_extension_whitelist");
         String fileBlackList = intent.getStringExtra("browser_filter_extension_blacklist");
         // Empty lists are ignored. Non-empty ones are copied under the extensionfilterwl and
         // extensionfilterbl names that initSettings checks.
         if( fileWhiteList != null && fileWhiteList.length() > 0 ) {
            // White list filter only
            intent.putExtra("extensionfilterwl", fileWhiteList);
         }
         if( fileBlackList != null && fileBlackList.length() > 0 ) {
            // Black list filter
            intent.putExtra("extensionfilterbl", fileBlackList);
         }
         
         // Runs after the extras are written into the intent, and before the color overrides,
         // which need the inflated views.
         super.setupViews();
         // Set title background color if provided
         String titleBackgroundColor = intent.getStringExtra("browser_title_background_color");
         if( titleBackgroundColor != null ) {
            ((TextView)findViewById(R.id.browser_title)).setBackgroundColor((int)parseHexColor(titleBackgroundColor));
         }
         // Set title text color if provided
         String titleColor = intent.getStringExtra("browser_title_foreground_color");
         if( titleColor != null ) {
            ((TextView)findViewById(R.id.browser_title)).setTextColor((int)parseHexColor(titleColor));
         }
         // Set list background color if provided
         String listBackgroundColor = intent.getStringExtra("browser_list_background_color");
         if( listBackgroundColor != null ) {
            ((ListView)findViewById(R.id.browser_list)).setBackgroundColor((int)parseHexColor(listBackgroundColor));
         }
         ((TableLayout)findViewById(R.id.browser_toolbar)).setVisibility(TableLayout.GONE);
         String showLineBar = intent.getStringExtra("browser_line");
         // Any value of browser_line, even an empty one, enables the line bar. Its text field is
         // pre-filled only when a hint is given and the field exists.
         if( showLineBar != null) {
            lineBarEnabled = true;
            String lineHint = intent.getStringExtra("browser_line_textfield");
            if( lineHint != null && lineTextField != null) {
               lineTextField.setText(lineHint);
            }
            TableLayout bottombarLayout = (TableLayout)findViewById(R.id.browser_bottomlinebar);
            bottombarLayout.setVisibility(TableLayout.VISIBLE);
         }
         TableLayout bottombarLayout = (TableLayout)findViewById(R.id.browser_bottombar);
         bottombarLayout.setVisibility(TableLayout.VISIBLE);
         Button openButton = (Button)findViewById(R.id.bottombar_open_button_id);
         openButton.setText(R.string.browser_menu_ok);
         openButton.setOnClickListener(new FileChooserOkClickListener(this));
         Button cancelButton = (Button)findViewById(R.id.bottombar_cancel_button_id);
         cancelButton.setText(R.string.browser_menu_cancel);
         cancelButton.setOnClickListener(new FileChooserCancelClickListener(this));
         // Stretches the window to fill the screen in both directions.
         Window wnd = getWindow();
         WindowManager.LayoutParams wndAttrs = wnd.getAttributes();
         wndAttrs.height = WindowManager.LayoutParams.FILL_PARENT;
         wndAttrs.width = WindowManager.LayoutParams.FILL_PARENT;
         wnd.setAttributes(wndAttrs);
      } else {
         finishChooser();
      }
   }

   public void finishChooser() {
      finish();
   }
   
   @Override
   public void onCreate(Bundle bundle){
      super.onCreate(bundle);
   }
   
   @Override
   public void onDestroy() {
      super.onDestroy();
      // After the base teardown, the shared item list for this file system key is emptied so
      // entries from this pick do not stay in the registry.
      List list = FileSystemRegistry.getInstance().getItemList(fileSystemKey);
      if( list != null ) {
         list.clear();
      }
   }
   
}
