/*
 * Dialog button handler with an empty body: pressing the button only lets the dialog close, and
 * the stored activity is unused.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

class NoOpActivityClickListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;

    NoOpActivityClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no operation
    }
}
