/*
 * OK handler for the activation result dialog. When success is false (no cached pro status), it
 * starts ActivationDownloadThread. When success is true, the click does nothing more than close
 * the dialog.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

/**
 * Listener used for downloading license apk for manual installation.
 */
class ActivationResultDialogListener implements DialogInterface.OnClickListener {

    final ActivationKeyDialogListener parentListener;
    final boolean success;

    ActivationResultDialogListener(ActivationKeyDialogListener parentListener, boolean success) {
        this.parentListener = parentListener;
        this.success = success;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!success) {
            new ActivationDownloadThread(this).start();
        }
    }

}
