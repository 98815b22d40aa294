/*
 * Dialog button handler with an empty body; the dialog closes by itself and the stored activity is
 * never read here.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

class EmptyActivityClickListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;

    EmptyActivityClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no operation
    }
}
