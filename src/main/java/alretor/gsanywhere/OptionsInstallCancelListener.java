/*
 * Dialog button handler for declining the install. Its onClick does nothing, so the click only
 * lets the AlertDialog dismiss itself, and no install step runs.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

/**
 * Listener used for cancelling pro version installation.
 */
class OptionsInstallCancelListener implements DialogInterface.OnClickListener {

    @SuppressWarnings("unused")
    final OptionsActivity activity;
    
    OptionsInstallCancelListener(OptionsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
    
}
