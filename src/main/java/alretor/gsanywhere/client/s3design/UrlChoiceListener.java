/*
 * Writes the endpoint picked in the URL dialog into the activity's URL field, mapping the list
 * position to a fixed URL string, then closes the dialog. Positions 0 to 3 are mapped; any other
 * position closes the dialog with the field unchanged.
 */
package alretor.gsanywhere.client.s3design;

import android.content.DialogInterface;
import android.widget.EditText;

import alretor.gsanywhere.R;

class UrlChoiceListener implements DialogInterface.OnClickListener {
	final S3UrlPickerListener picker;
	UrlChoiceListener(S3UrlPickerListener picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(DialogInterface dialog, int position) {
		if (position >= 0 && position <=3) {
			EditText urlField = (EditText) this.picker.activity.findViewById(R.id.s3_url);
			if (position == 7) {
				urlField.setText("https://object.storage.network.com");
			} else if (position == 6) {
				urlField.setText("http://object.storage.network.com");
			} else if (position == 5) {
				urlField.setText("https://storage.googleapis.com");
			} else if (position == 4) {
				urlField.setText("http://storage.googleapis.com");
			} else if (position == 3) {
				urlField.setText("https://cs.hosteurope.de");
			} else if (position == 2) {
				urlField.setText("http://cs.hosteurope.de");
			} else if (position == 1) {
				urlField.setText("https://storage.googleapis.com");
			} else {
				urlField.setText("http://storage.googleapis.com");
			}
		}
		// Dismissed explicitly because tapping a single-choice item doesn't close the dialog by
		// itself.
		dialog.dismiss();

	}
}
