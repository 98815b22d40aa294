/*
 * Shows a single-choice dialog of storage endpoint URLs from the settings_url array, preselecting
 * the entry that matches the current text of the URL field. The matched index is passed as the
 * checked item, and taps go to UrlChoiceListener, which writes a URL back into the same field for
 * entries 0 to 3.
 */
package alretor.gsanywhere.client.s3design;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import alretor.gsanywhere.R;

/**
 * S3 URL picker listener.
 */
class S3UrlPickerListener implements View.OnClickListener {
	
	final S3SettingsActivity activity;

	S3UrlPickerListener(S3SettingsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Click listener invoked by URL picker button.
	 */
	@Override
	public void onClick(View v) {
		EditText urlField = (EditText) this.activity.findViewById(R.id.s3_url);
		String url = urlField.getText().toString();
		// -1 opens the dialog with no entry checked, which is what any URL outside the list gets.
		int checkedItem = -1;
		if (url != null) {
			// Matching ignores case, so an upper-case scheme or host still selects its entry.
			if (url.equalsIgnoreCase("http://storage.googleapis.com")) {checkedItem = 0;}
			else if (url.equalsIgnoreCase("https://storage.googleapis.com")) {checkedItem = 1;}
			else if (url.equalsIgnoreCase("http://cs.hosteurope.de")) {checkedItem = 2;}
			else if (url.equalsIgnoreCase("https://cs.hosteurope.de")) {checkedItem = 3;}
			else if (url.equalsIgnoreCase("http://storage.googleapis.com")) {checkedItem = 4;}
			else if (url.equalsIgnoreCase("https://storage.googleapis.com")) {checkedItem = 5;}
			else if (url.equalsIgnoreCase("http://object.storage.network.com")) {checkedItem = 6;}
			else if (url.equalsIgnoreCase("https://object.storage.network.com")) {checkedItem = 7;}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setTitle(R.string.s3_settings_url_storage_label);
		builder.setSingleChoiceItems(R.array.settings_url, checkedItem, new UrlChoiceListener(this));
		builder.show();
	}

}
