/*
 * OK handler of the invalid-bucket alert that goes on with the save anyway, using the same alias
 * and remote-path choice as SaveClickListener but without blanking the widget id.
 */
package alretor.gsanywhere.client.s3design;

import android.content.DialogInterface;

class BucketAlertOkListener implements DialogInterface.OnClickListener {
	final SaveClickListener parent;
	BucketAlertOkListener(SaveClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (parent.alias == null || parent.alias.length() <= 0) {
			parent.activity.showSaveNameDialog();
		} else if (parent.remotePath == null){
			parent.activity.saveSettings(parent.alias);
		} else {
			parent.activity.showSaveNameDialog();
		}
	}
}
