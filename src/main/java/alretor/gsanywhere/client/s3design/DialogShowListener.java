/*
 * View click handler that shows a dialog built in advance; the expert settings screen shares one
 * instance between a row and its summary text, so a tap on either opens the same dialog.
 */
package alretor.gsanywhere.client.s3design;

import android.app.AlertDialog;
import android.view.View;

class DialogShowListener implements View.OnClickListener {
    final S3SettingsExpertActivity activity;
    final AlertDialog dialog;

    DialogShowListener(S3SettingsExpertActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.show();
    }
}
