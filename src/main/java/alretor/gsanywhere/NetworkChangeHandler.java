/*
 * Turns any broadcast it receives into an app-specific NETWORKSTATE_CHANGED broadcast whose
 * boolean extra says whether a network is available. The action and extra names are prefixed with
 * this class's full name. Any exception is logged and swallowed, so nothing is rebroadcast in that
 * case.
 */
package alretor.gsanywhere;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

/**
 * Network status change handler
 */
public class NetworkChangeHandler extends BroadcastReceiver {
   private static final String TAG = NetworkChangeHandler.class.getName();
   public static final String ACTION_NETWORKSTATE_CHANGED = TAG + ".action.NETWORKSTATE_CHANGED";
   public static final String EXTRA_NETWORKSTATE_STATUS = TAG + ".NETWORKSTATE_CHANGED_STATUS";

   @Override
   public void onReceive( Context context, Intent intent) {
      try {
         boolean connected = AppUtils.isNetworkAvailable(context);
         Intent broadcastIntent = new Intent();
         broadcastIntent.setAction(ACTION_NETWORKSTATE_CHANGED);
         broadcastIntent.putExtra(EXTRA_NETWORKSTATE_STATUS, connected);
         // Rebroadcast
         context.sendBroadcast(broadcastIntent);
      } catch(Exception ex) {
         DebugLog.error(TAG, ex.getMessage(), ex);
      }
   }
}
