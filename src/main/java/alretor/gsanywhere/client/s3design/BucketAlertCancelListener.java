/*
 * Cancel handler of the invalid-bucket alert: it does nothing, so the dialog just closes and no
 * save happens.
 */
package alretor.gsanywhere.client.s3design;

import android.content.DialogInterface;

class BucketAlertCancelListener implements DialogInterface.OnClickListener {
	final SaveClickListener parent;
	BucketAlertCancelListener(SaveClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancel: nothing to do.
	}
}
