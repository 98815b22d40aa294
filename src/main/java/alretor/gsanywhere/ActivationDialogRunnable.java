/*
 * Shows a non-cancelable alert whose message is the server's response text and whose only button
 * finishes the settings activity; it runs on the check thread's handler.
 */
package alretor.gsanywhere;

import android.app.AlertDialog;

class ActivationDialogRunnable implements Runnable {

    final ActivationCheckThread thread;
    final String body;

    ActivationDialogRunnable(ActivationCheckThread thread, String body) {
        this.thread = thread;
        this.body = body;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(thread.activity);
        // With cancel disabled, back cannot close the dialog, so the exit button is the only way
        // out.
        builder.setCancelable(false);
        builder.setTitle(thread.activity.getString(R.string.options_activate_popup_title));
        builder.setMessage(body);
        builder.setPositiveButton(R.string.tip_exit_label, new ActivationDialogClickListener(this));
        builder.show();
    }
}
