/*
 * Opens the folder picker when the bound view is clicked. It sends an ACTION_PICK intent aimed
 * explicitly at PickFileChooserActivity, starting at the folder that AppUtils.resolveFile derives
 * from the activity's settings.
 */
package alretor.gsanywhere.client.s3design;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import alretor.gsanywhere.PickFileChooserActivity;
import alretor.gsanywhere.R;
import alretor.gsanywhere.client.util.AppUtils;

class FilePickerClickListener implements View.OnClickListener {
	
	final S3SettingsActivity activity;

	FilePickerClickListener(S3SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Open file picker.
		Intent myIntent = new Intent();
		myIntent.setAction(Intent.ACTION_PICK);
		// The start folder goes as the data URI with a directory MIME type, and a title from
		// resources and a background color string go as extras.
		myIntent.setDataAndType(Uri.fromFile(AppUtils.resolveFile(activity.settings)), 
				"vnd.android.cursor.dir/alretor.andexplorer.directory");
		myIntent.putExtra("explorer_title", activity.getString(R.string.sync_settings_localdir_title));
		myIntent.putExtra("browser_list_background_color", "99000000");
		myIntent.setClassName(activity, PickFileChooserActivity.class.getName());
		// Request code 7 identifies this pick when the result is delivered back to the activity.
		activity.startActivityForResult(myIntent, 7);
	}

}
