/*
 * Dialog button handler that reports 1 to the ActionResult; the sync report dialog uses it as its
 * close button.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {
    final SyncDialogHelper helper;
    final ActionResult result;
    OkClickListener(SyncDialogHelper h, ActionResult r) {helper = h;result = r;}
    public void onClick(DialogInterface dialog, int which) {result.setResult(1);}
}
