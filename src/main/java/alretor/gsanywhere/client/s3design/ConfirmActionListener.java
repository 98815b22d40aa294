/*
 * Dialog handler that, on any button it is attached to, has the settings activity save and report
 * under the alias captured when the dialog was built.
 */
package alretor.gsanywhere.client.s3design;

import android.content.DialogInterface;

class ConfirmActionListener implements DialogInterface.OnClickListener {
    final S3SettingsActivity activity;
    final String alias;

    ConfirmActionListener(S3SettingsActivity activity, String alias) {
        this.activity = activity;
        this.alias = alias;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.saveAndReport(this.alias);
    }
}
