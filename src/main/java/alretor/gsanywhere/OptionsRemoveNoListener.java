/*
 * Dialog button handler for refusing full removal. Its onClick does nothing, so the dialog simply
 * closes and no data is removed.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

/**
 * Listener used for cancelling full removal.
 */
class OptionsRemoveNoListener implements DialogInterface.OnClickListener {

    @SuppressWarnings("unused")
    final OptionsActivity activity;
    
    OptionsRemoveNoListener(OptionsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
    
}
