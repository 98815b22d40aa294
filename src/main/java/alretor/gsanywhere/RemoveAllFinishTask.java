/*
 * Runnable posted when RemoveAllThread finishes. It dismisses the progress dialog, sets RESULT_OK
 * and then closes the options activity, in that order.
 */
package alretor.gsanywhere;

import android.app.Activity;

class RemoveAllFinishTask implements Runnable {

    final RemoveAllThread thread;

    RemoveAllFinishTask(RemoveAllThread thread) {
        this.thread = thread;
    }

    public void run() {
        thread.progressDialog.dismiss();
        thread.listener.activity.setResult(Activity.RESULT_OK);
        thread.listener.activity.close();
    }
}
