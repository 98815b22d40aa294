/*
 * Connects the settings screen to SyncService. On connect it registers a SettingsResultHandler as
 * a listener, sets the service state to 1 with the stored intent as data, records the current
 * orientation on the activity and starts the service. stopSyncService sets state 2 once a service
 * is connected. unbindSettingsService removes the listener and unbinds through
 * activity.syncConnection, then clears that field and the stored orientation. Once that field is
 * null, further unbind calls do nothing.
 */
package alretor.gsanywhere;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;

import alretor.gsanywhere.client.util.DebugLog;

class SyncServiceConnection implements ServiceConnection {

    final SettingsActivity activity;

    /**
     * Null until onServiceConnected runs and again after a disconnect; stopSyncService and
     * unbindSettingsService check it before use.
     */
    SyncService service = null;
    SyncDialogHelper eventHandler = null;
    SyncMessageListener statusCallback = null;
    Intent serviceIntent = null;


    SyncServiceConnection(SettingsActivity activity, Handler handler, Intent intent) {
        this.activity = activity;

        this.service = null;
        this.eventHandler = null;
        this.statusCallback = null;
        this.serviceIntent = null;

        this.serviceIntent = intent;
        eventHandler = new SyncDialogHelper(activity, handler);
        // statusCallback is the object added to and removed from the service's listeners, so the
        // same instance must be used on both sides.
        statusCallback = new SettingsResultHandler(this, activity, handler);
    }

    public void stopSyncService() {
        // Before the service connects, stopSyncService has no effect.
        if (service != null) {
            service.getState().setState(2);
        }
    }

    public void unbindSettingsService() {
        // Unbinds whatever connection the activity holds and then clears it, so a second call is a
        // no-op.
        if (activity.syncConnection != null) {
            DebugLog.debug(SettingsActivity.logTag, "unbindService: " + activity.syncConnection);
            if (service != null) {
                service.removeListener(statusCallback);
            }
            activity.unbindService(activity.syncConnection);
            // -1 is the platform's unspecified-orientation value, stored in place of the recorded
            // one.
            activity.requestedOrientation = -1;
            activity.syncConnection = null;
        }
    }

    public void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        // The binder must be a SyncBinder, or the cast throws ClassCastException.
        service = ((SyncBinder) ibinder).getService();
        DebugLog.debug(SettingsActivity.logTag, "onServiceConnected: " + service);
        // bind service to current screen
        service.setActivityClass(SettingsActivity.class);
        // The listener, state and data are all set before startService is called below.
        service.addListener(statusCallback);
        service.getState().setState(1);
        service.getState().setData(serviceIntent);
        int currentOrientation = activity.getResources().getConfiguration().orientation;
        // remember current orientation
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        DebugLog.debug(SettingsActivity.logTag, "Initial orientation:" + activity.requestedOrientation);
        // start service
        activity.startService(serviceIntent);
    }

    public void onServiceDisconnected(ComponentName componentname) {
        DebugLog.debug(SettingsActivity.logTag, "onServiceDisconnected: " + service);
        service.removeListener(statusCallback);
        // Clears the recorded orientation and drops the service, so stopSyncService becomes a
        // no-op until the next connect.
        activity.requestedOrientation = -1;
        service = null;
    }
}
