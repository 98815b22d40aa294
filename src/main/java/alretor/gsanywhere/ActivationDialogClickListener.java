/*
 * Exit button of the activation dialog: it finishes the settings activity, reached through the
 * runnable's check thread.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

class ActivationDialogClickListener implements DialogInterface.OnClickListener {

    final ActivationDialogRunnable runnable;

    ActivationDialogClickListener(ActivationDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        runnable.thread.activity.finish();
    }
}
