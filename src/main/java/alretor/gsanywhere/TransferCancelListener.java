/*
 * Handles cancelling the transfer dialog, for example with the back key. It reports 1 to the
 * result when there is one, then resets the transfer session when there is one; a null result or
 * session is simply skipped.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

import alretor.gsanywhere.client.core.TransferSession;

class TransferCancelListener implements DialogInterface.OnCancelListener {

    final SyncDialogHelper helper;
    final ActionResult result;
    final TransferSession session;

    TransferCancelListener(SyncDialogHelper d, ActionResult r, TransferSession s) {
        helper = d;
        result = r;
        session = s;
    }

    public void onCancel(DialogInterface dialog) {
        if (result != null) {
            result.setResult(1);
        }
        if (session != null) {
            session.reset();
        }
    }
}
