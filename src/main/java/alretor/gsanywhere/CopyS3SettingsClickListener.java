/*
 * Opens S3SettingsActivity for the alias selected in the server spinner with the copy flag set,
 * and expects the result under request code 3.
 */
package alretor.gsanywhere;

import android.content.Intent;
import android.view.View;

import alretor.gsanywhere.client.s3design.S3SettingsActivity;

class CopyS3SettingsClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    CopyS3SettingsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent();
        intent.setClass(activity, S3SettingsActivity.class);
        intent.putExtra("s3.alias", (String) activity.serverSpinner.getSelectedItem());
        // The copy flag is stored as the String "true" rather than a boolean extra, so it has to
        // be read as a String extra.
        intent.putExtra("s3.copy", "true");
        // start settings activity (child copy)
        activity.startActivityForResult(intent, 3);
    }
}
