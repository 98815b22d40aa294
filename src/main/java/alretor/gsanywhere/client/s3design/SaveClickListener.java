/*
 * Handles the save button: it checks the bucket field, then either saves under the alias given at
 * construction or asks for a new name. alias and remotePath are fixed when the listener is built,
 * and the bucket alert's listeners read them back through their parent field.
 */
package alretor.gsanywhere.client.s3design;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import alretor.gsanywhere.R;

class SaveClickListener implements View.OnClickListener {
	
	final S3SettingsActivity activity;
	final String alias;
	final String remotePath;

	SaveClickListener(S3SettingsActivity activity, String alias, String remotePath) {
		this.activity = activity;
		this.alias = alias;
		this.remotePath = remotePath;
	}

	@Override
	public void onClick(View v) {
		EditText bucketField = (EditText) activity.findViewById(R.id.s3_bucket);
		// An invalid bucket name doesn't block saving outright: OK in the alert continues through
		// BucketAlertOkListener, and cancel drops the save.
		if (!activity.settings.isValidBucketName(bucketField.getText().toString())) {
			// Display alert dialog.
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
			dialogBuilder.setIcon(R.drawable.warn32);
			dialogBuilder.setTitle(R.string.s3_settings_save_button);
			dialogBuilder.setMessage(R.string.s3_settings_alert_bucket);
			dialogBuilder.setPositiveButton(R.string.s3_settings_alert_ok, new BucketAlertOkListener(this));
			dialogBuilder.setNegativeButton(R.string.s3_settings_alert_cancel, new BucketAlertCancelListener(this));
			dialogBuilder.show();
		} else if (alias == null || alias.length() <= 0) {
			if (activity.settings != null) { activity.settings.setWidgetId(""); }
			activity.showSaveNameDialog();
		} else if (remotePath == null){
			activity.saveSettings(alias);
		} else {
			// With a remote path the widget link is blanked and a new name is asked for, even
			// though an alias exists.
			if (activity.settings != null) { activity.settings.setWidgetId(""); }
			activity.showSaveNameDialog();
		}
	}
}
