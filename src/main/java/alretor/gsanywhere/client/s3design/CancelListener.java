/*
 * Dialog button handler whose callback is empty, so a button wired to it changes no state in the
 * settings activity.
 */
package alretor.gsanywhere.client.s3design;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final S3SettingsActivity activity;

    CancelListener(S3SettingsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
