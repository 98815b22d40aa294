/*
 * Dialog button handler whose onClick is empty, so the button only dismisses the dialog.
 */
package alretor.gsanywhere.client.util;

import android.content.DialogInterface;

class IgnoreClickListener implements DialogInterface.OnClickListener {
	final AppUtils appHelper;
	IgnoreClickListener(AppUtils appHelper) {
		this.appHelper = appHelper;
	}
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
