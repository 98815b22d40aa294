/*
 * Dialog button handler with an empty onClick. An AlertDialog closes itself when a button is
 * pressed, so this button only dismisses the popup.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

/**
 * Listener used for popup dismiss.
 */
class OptionsDismissListener implements DialogInterface.OnClickListener {

    @SuppressWarnings("unused")
    final OptionsActivity activity;
    
    OptionsDismissListener(OptionsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
    
}
