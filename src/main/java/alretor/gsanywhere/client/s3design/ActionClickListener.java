/*
 * Closes the settings screen when the bound view is clicked, by calling the activity's
 * closeActivity.
 */
package alretor.gsanywhere.client.s3design;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	
	final S3SettingsActivity activity;

	ActionClickListener(S3SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeActivity();
	}

}
