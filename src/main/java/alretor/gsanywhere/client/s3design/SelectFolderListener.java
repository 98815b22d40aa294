/*
 * Starts the shared pick intent with request code 6, which tells the returned result apart from
 * the file pick's code 8.
 */
package alretor.gsanywhere.client.s3design;

import android.view.View;

class SelectFolderListener implements View.OnClickListener {
    final S3SettingsActivity activity;

    SelectFolderListener(S3SettingsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.startActivityForResult(this.activity.createPickIntent(), 6);
    }
}
