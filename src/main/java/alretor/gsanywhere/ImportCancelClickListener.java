/*
 * Cancel button of the import dialog; it does nothing, so dismissing the dialog is its only
 * effect.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

class ImportCancelClickListener implements DialogInterface.OnClickListener {

    final ImportClickListener listener;

    ImportCancelClickListener(ImportClickListener listener) {
        this.listener = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        // nothing to do
    }
}
