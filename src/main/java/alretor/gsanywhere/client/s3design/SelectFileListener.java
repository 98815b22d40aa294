/*
 * Starts the shared pick intent with request code 8, which tells the returned result apart from
 * the folder pick's code 6.
 */
package alretor.gsanywhere.client.s3design;

import android.view.View;

class SelectFileListener implements View.OnClickListener {
    final S3SettingsActivity activity;

    SelectFileListener(S3SettingsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.startActivityForResult(this.activity.createPickIntent(), 8);
    }
}
