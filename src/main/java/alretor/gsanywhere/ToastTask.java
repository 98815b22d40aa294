/*
 * Runnable that shows a toast with the captured message and duration, using the SyncDialogHelper's
 * context. Toast needs a thread with a Looper, so run it on the UI thread, for example through a
 * Handler.
 */
package alretor.gsanywhere;

import android.widget.Toast;

class ToastTask implements Runnable {

    final SyncDialogHelper controller;
    final String message;
    final int duration;

    ToastTask(SyncDialogHelper controller, String message, int duration) {
        this.controller = controller;
        this.message = message;
        this.duration = duration;
    }

    public void run() {
        Toast toast = Toast.makeText(controller.context, message, duration);
        toast.show();
    }

}
