/*
 * Shows a static about screen. initViews loads the bundled about.html asset into a WebView, fills
 * in the product name, version and a base address, and wires the back button to finish the
 * activity. onCreate runs initViews once, and the other lifecycle callbacks only log.
 */
package alretor.gsanywhere;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import java.text.MessageFormat;

import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

public class AboutActivity extends Activity {
   static final String TAG = AboutActivity.class.getName();

   /**
    * Builds the whole screen. It must run after super.onCreate because it calls setContentView and
    * then looks up views inside the inflated about layout.
    */
   public void initViews() {
      if( AppUtils.BLUR_ENABLED ) {
         getWindow().setFlags( WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
      }
      setContentView(R.layout.about);
      View aboutLayout = this.findViewById(R.id.about);
      View closeButton = aboutLayout.findViewById(R.id.about_button_back);
      closeButton.setOnClickListener( new View.OnClickListener(){
         public void onClick(View v){
            close();
         }
      });
      // A long press on the back button goes to a separate debug listener instead of closing the
      // screen.
      closeButton.setOnLongClickListener(new AboutDebugClickListener(this));
      WebView helpView = (WebView) aboutLayout.findViewById(R.id.about_help);
      helpView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
      String text = AppUtils.readAssetText( getAssets(),  "about.html" );
      // Every CRLF, CR and LF break is removed before formatting, so the HTML reaches the WebView
      // as a single line.
      text = text.replaceAll("\\r\\n|\\r|\\n", "");

      String version = "GSAnywhere" + " " + "1.2";
      Object[] args = {version, "http://www.vendor.example"};
      // MessageFormat replaces {0} with "GSAnywhere 1.2" and {1} with the base address. Single
      // quotes are escape characters for MessageFormat, so a literal apostrophe in the asset must
      // be written twice.
      text = MessageFormat.format( text, args);
      String mime = "text/html";
      String encoding = "UTF-8";
      helpView.loadDataWithBaseURL("http://www.vendor.example", text, mime, encoding, "http://www.vendor.example" );
      helpView.setClickable(true); 
      // Color 0 is fully transparent, so the layout behind the WebView shows through.
      helpView.setBackgroundColor(0); 
      // Focus on webview select links
      helpView.requestFocus();
   }
   
   public void close() {
      finish();
   }
   
   @Override 
   public void onCreate(Bundle bundle){
      super.onCreate( bundle);
      DebugLog.debug(TAG, "onCreate");
      initViews();
   }
   
   @Override 
   public void onDestroy(){
      super.onDestroy();
      DebugLog.debug(TAG, "onDestroy");
   }

   @Override 
   public void onPause(){
      super.onPause();
      DebugLog.debug(TAG, "onPause");
   }

   @Override 
   public void onRestart(){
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
   public void onStop(){
      super.onStop();
      DebugLog.debug(TAG, "onStop");
   }
   
}
