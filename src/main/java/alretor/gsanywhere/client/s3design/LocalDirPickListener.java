/*
 * Opens a directory picker that starts at the folder resolved from the current settings, with the
 * request code that marks it as the local directory choice.
 */
package alretor.gsanywhere.client.s3design;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import alretor.gsanywhere.PickFileChooserActivity;
import alretor.gsanywhere.R;
import alretor.gsanywhere.client.util.AppUtils;

class LocalDirPickListener implements View.OnClickListener {
    final S3SettingsActivity activity;

    LocalDirPickListener(S3SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // PICK action with a directory MIME type; setClassName below sends it to the app's own
        // chooser activity, whatever else could handle it.
        intent.setAction("android.intent.action.PICK");
        intent.setDataAndType(
                Uri.fromFile(AppUtils.resolveFile(this.activity.settings)),
                "vnd.android.cursor.dir/alretor.andexplorer.directory");
        intent.putExtra("explorer_title",
                this.activity.getString(R.string.sync_settings_localdir_title));
        // Passed as a string extra that the chooser reads for its list background.
        intent.putExtra("browser_list_background_color", "99000000");
        intent.setClassName(this.activity, PickFileChooserActivity.class.getName());
        // Request code 5 marks the returned result as the local directory pick.
        this.activity.startActivityForResult(intent, 5);
    }
}
