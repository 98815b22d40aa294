/*
 * Dialog button handler that reports 0 to the ActionResult; the review dialog uses it when no
 * changes are pending.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

class CloseClickListener implements DialogInterface.OnClickListener {
    final SyncDialogHelper helper;
    final ActionResult result;
    CloseClickListener(SyncDialogHelper h, ActionResult r) {helper = h;result = r;}
    public void onClick(DialogInterface dialog, int which) {result.setResult(0);}
}
