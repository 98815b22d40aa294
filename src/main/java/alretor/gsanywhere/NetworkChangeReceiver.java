/*
 * Broadcast receiver for the settings screen. The network-state action posts a
 * RefreshSettingsRunnable to the handler; any other action calls refreshAliases directly on the
 * receiving thread. Each call is timed and logged, and exceptions are logged instead of rethrown.
 */
package alretor.gsanywhere;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import alretor.gsanywhere.client.util.DebugLog;

class NetworkChangeReceiver extends BroadcastReceiver {

    final SettingsActivity activity;
    /**
     * May be null, in which case network-state broadcasts are ignored while other actions still
     * refresh aliases.
     */
    Handler handler = null;

    public NetworkChangeReceiver(SettingsActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }


    public void onReceive(Context context, Intent intent) {

        DebugLog.debug(SettingsActivity.logTag, intent.getAction() + " starting");
        long t0 = System.currentTimeMillis();
        try {
            if (NetworkChangeHandler.ACTION_NETWORKSTATE_CHANGED.equals(intent.getAction())) {
                if (handler != null) {
                    handler.post(new RefreshSettingsRunnable(NetworkChangeReceiver.this));
                }
            } else {
                activity.refreshAliases();
            }
        } catch (Exception e) {
            DebugLog.error(SettingsActivity.logTag, e.getMessage(), e);
        }
        // Elapsed wall-clock time: a start at 1000 ms and an end at 1042 ms logs "completed in
        // 42ms".
        long tt = System.currentTimeMillis() - t0;
        DebugLog.debug(SettingsActivity.logTag, intent.getAction() + " completed in " + tt + "ms");
    }
}
