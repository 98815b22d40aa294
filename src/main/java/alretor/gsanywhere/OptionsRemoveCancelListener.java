/*
 * Dialog button handler for cancelling settings removal. Its onClick does nothing, so the dialog
 * simply closes and no settings are cleared.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

/**
 * Listener used for cancelling settings removal.
 */
class OptionsRemoveCancelListener implements DialogInterface.OnClickListener {

    @SuppressWarnings("unused")
    final OptionsActivity activity;

    OptionsRemoveCancelListener(OptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }

}
