/*
 * Dialog button handler for the unified file chooser. Its onClick does nothing, so pressing the
 * button only lets the AlertDialog close itself.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

class UnifiedFileChooserDismissListener implements DialogInterface.OnClickListener {

    @SuppressWarnings("unused")
    final UnifiedFileChooserActivity activity;

    UnifiedFileChooserDismissListener(UnifiedFileChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }

}
