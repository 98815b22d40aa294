/*
 * Dialog button handler whose callback is empty, so clicking a button wired to it changes no
 * settings state.
 */
package alretor.gsanywhere.client.s3design;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final S3SettingsActivity activity;

    DismissListener(S3SettingsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
