/*
 * Forwards every checked-state change of a compound button to the activity's
 * updateLocationEnabled, passing the button itself; the checked flag is not forwarded.
 */
package alretor.gsanywhere.client.s3design;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	
	final S3SettingsActivity activity;
	CheckedChangeListener(S3SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.updateLocationEnabled(buttonView);
	}

}
