/*
 * Runs OptionsActivity.warmUp for the current alias settings off the UI thread. It then posts
 * DismissOptionsRunnable, so the progress dialog is dismissed and the activity closed on the
 * handler's thread.
 */
package alretor.gsanywhere;

import android.app.ProgressDialog;
import android.os.Handler;

class OptionsUpdateThread extends Thread {

    final SettingsActivity activity;
    final Handler handler;
    final ProgressDialog dialog;

    OptionsUpdateThread(SettingsActivity activity, Handler handler, ProgressDialog dialog) {
        this.activity = activity;
        this.handler = handler;
        this.dialog = dialog;
    }

    final public void run() {
        OptionsActivity.warmUp(activity, activity.aliasSettings);
        handler.post(new DismissOptionsRunnable(this));
    }
}
