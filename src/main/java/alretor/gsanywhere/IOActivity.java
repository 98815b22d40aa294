/*
 * Exports the app's stored preferences without showing any UI. onCreate calls exportPreferences,
 * which copies every entry of the gsanywhere preferences into Properties text, encrypts it with
 * PbeCrypto and returns it as a hex string to the calling activity, then finishes.
 */
package alretor.gsanywhere;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import alretor.gsanywhere.client.util.DebugLog;
import alretor.gsanywhere.client.util.PbeCrypto;

public class IOActivity extends Activity {
   private static final String TAG = IOActivity.class.getName();

   public void exportPreferences() {
      Intent intent = new Intent();
      try {

         // Serves both as the preferences file name and as the result extra that carries the hex
         // string.
         String key = "gsanywhere";
         Map<String, ?> prefsMap = getSharedPreferences("gsanywhere", Context.MODE_PRIVATE).getAll();
         // Add preferences
         Properties preferences = new Properties(); 
         Set<String> keys = prefsMap.keySet();
         Iterator<String> it = keys.iterator();;
         while( it.hasNext()) {
            String prefKey = it.next();
            // Each value is cast to String. A stored value of any other type throws here, and the
            // catch below turns that into a cancelled result.
            String prefValue = (String)prefsMap.get(prefKey);
            preferences.put(prefKey, prefValue);
         }
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         // Properties.store writes ISO 8859-1 text with escapes, preceded by a timestamp comment
         // line. Passing null adds no header comment of its own.
         preferences.store(baos, null);
         baos.close();
         byte[] buf = baos.toByteArray();
         // Encrypt data
         PbeCrypto crypto = new PbeCrypto(null);
         byte[] encrypted = crypto.encrypt(null, buf, 0, buf.length);
         String encstr = crypto.toHexString(encrypted);
         intent.putExtra(key, encstr);
      } catch(Exception ex ){
         DebugLog.error(TAG, ex.getMessage(), ex);
         setResult(RESULT_CANCELED);
         close();
         return;
      }
      setResult(RESULT_OK,intent);
      close();
   }
   
   public void close() {
      finish();
   }
   
   @Override 
   public void onCreate(Bundle bundle){
      super.onCreate( bundle);
      DebugLog.debug(TAG, "onCreate");
      exportPreferences();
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
