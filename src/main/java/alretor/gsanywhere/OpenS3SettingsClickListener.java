/*
 * Opens S3SettingsActivity with no extras, so no alias and no copy flag are passed, and waits for
 * its result under request code 1, separate from the copy flow's code 3.
 */
package alretor.gsanywhere;

import android.content.Intent;
import android.view.View;

import alretor.gsanywhere.client.s3design.S3SettingsActivity;

class OpenS3SettingsClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    OpenS3SettingsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent();
        intent.setClass(activity, S3SettingsActivity.class);
        // start settings activity
        activity.startActivityForResult(intent, 1);
    }
}
