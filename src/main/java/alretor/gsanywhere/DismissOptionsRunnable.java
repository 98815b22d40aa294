/*
 * Runs on the handler once the options warm-up ends: it dismisses the progress dialog, sets
 * RESULT_OK and closes the settings activity.
 */
package alretor.gsanywhere;

import android.app.Activity;

class DismissOptionsRunnable implements Runnable {

    final OptionsUpdateThread thread;

    DismissOptionsRunnable(OptionsUpdateThread thread) {
        this.thread = thread;
    }

    public final void run() {
        thread.dialog.dismiss();
        thread.activity.setResult(Activity.RESULT_OK);
        thread.activity.closeActivity();
    }
}
