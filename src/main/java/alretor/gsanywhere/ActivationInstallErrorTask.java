/*
 * Runnable that reports a failed pro install. When run, it formats the exception message into the
 * install-error string and passes the title and that text to the activity's showMessageDialog.
 */
package alretor.gsanywhere;

import java.text.MessageFormat;

class ActivationInstallErrorTask implements Runnable {

    final OptionsActivity activity;
    final Exception error;

    ActivationInstallErrorTask(OptionsActivity activity, Exception error) {
        this.activity = activity;
        this.error = error;
    }

    public void run() {
        // MessageFormat puts the message into the pattern's placeholder, and a null message
        // appears as the text null.
        activity.showMessageDialog(
            activity.getString(R.string.options_activate_popup_error_title),
            MessageFormat.format(activity.getString(R.string.options_activate_popup_error_install_label), error.getMessage())
            );
    }

}
