/*
 * Click handler for the transfer dialog's select button: it closes the helper's tracked dialog,
 * then reports 1 when a result is present.
 */
package alretor.gsanywhere;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final SyncDialogHelper helper;
    final ActionResult result;
    DismissDialogClickListener(SyncDialogHelper h, ActionResult r) {helper = h;result = r;}
    public void onClick(View v) {
    	helper.dismissDialog();
		if (result != null) {
			result.setResult(1);
		}
    }
}
