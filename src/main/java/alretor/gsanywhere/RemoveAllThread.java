/*
 * Worker thread started by OptionsRemoveAllListener. Off the UI thread, it calls
 * OptionsActivity.warmUp with the activity and its settings. It then posts RemoveAllFinishTask so
 * the dialog and activity are handled on the Handler's thread.
 */
package alretor.gsanywhere;

import android.app.ProgressDialog;
import android.os.Handler;

class RemoveAllThread extends Thread {

    final OptionsRemoveAllListener listener;
    final Handler handler;
    final ProgressDialog progressDialog;

    RemoveAllThread(OptionsRemoveAllListener listener, Handler handler, ProgressDialog progressDialog) {
        this.listener = listener;
        this.handler = handler;
        this.progressDialog = progressDialog;
    }

    public void run() {
        OptionsActivity.warmUp(listener.activity, listener.activity.settings);
        // Dismiss progress dialog and close:
        handler.post(new RemoveAllFinishTask(this));
    }
}
