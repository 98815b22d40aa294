/*
 * Runnable posted when RemoveSettingsThread finishes. It dismisses the progress dialog, sets
 * RESULT_OK and then closes the options activity, in that order.
 */
package alretor.gsanywhere;

import android.app.Activity;

class RemoveSettingsFinishTask implements Runnable {

    final RemoveSettingsThread thread;

    RemoveSettingsFinishTask(RemoveSettingsThread thread) {
        this.thread = thread;
    }

    public void run() {
        thread.progressDialog.dismiss();
        thread.listener.activity.setResult(Activity.RESULT_OK);
        thread.listener.activity.close();
    }

}
