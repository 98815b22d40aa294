/*
 * Single-choice handler for the sync period dialog: it closes the dialog, then passes the clicked
 * index to the schedule adapter, which updates the selection and the summary label.
 */
package alretor.gsanywhere.client.s3design;

import android.content.DialogInterface;

class ChoiceSelectListener implements DialogInterface.OnClickListener {
    final S3SettingsActivity activity;

    ChoiceSelectListener(S3SettingsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.scheduleAdapter.onPeriodSelected(which);
    }
}
