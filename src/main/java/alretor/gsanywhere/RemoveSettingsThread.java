/*
 * Worker thread started by OptionsRemoveConfirmListener. It clears the preferences file through
 * the activity's settings and calls AppUtils.isCacheAvailable. It then posts
 * RemoveSettingsFinishTask to the Handler so the UI work runs on that Handler's thread.
 */
package alretor.gsanywhere;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import alretor.gsanywhere.client.util.AppUtils;

class RemoveSettingsThread extends Thread {

    final OptionsRemoveConfirmListener listener;
    final Handler handler;
    final ProgressDialog progressDialog;

    RemoveSettingsThread(OptionsRemoveConfirmListener listener, Handler handler, ProgressDialog progressDialog) {
        this.listener = listener;
        this.handler = handler;
        this.progressDialog = progressDialog;
    }

    public void run() {
        // Clear preference
        SharedPreferences preferences = listener.activity.getSharedPreferences("gsanywhere", Context.MODE_PRIVATE);
        listener.activity.settings.clearAllPrefs(preferences);

        AppUtils.isCacheAvailable();
        
        // Dismiss progress dialog and close:
        handler.post(new RemoveSettingsFinishTask(this));
    }
}
