/*
 * Dialog button handler that reports 0 to the shared ActionResult; the review dialog uses it as
 * its cancel button.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

class CancelClickListener3 implements DialogInterface.OnClickListener {
    final SyncDialogHelper helper;
    final ActionResult result;
    CancelClickListener3(SyncDialogHelper h, ActionResult r) {helper = h;result = r;}
    public void onClick(DialogInterface dialog, int which) {result.setResult(0);}
}
