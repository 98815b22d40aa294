/*
 * Refreshes the sync period rows, then shows the schedule dialog.
 */
package alretor.gsanywhere.client.s3design;

import android.view.View;

class ItemsRefreshListener implements View.OnClickListener {
    final S3SettingsActivity activity;

    ItemsRefreshListener(S3SettingsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Rebinding first makes the rows show the current selected period and start time before
        // the dialog appears.
        this.activity.scheduleAdapter.notifyDataSetChanged();
        this.activity.scheduleDialog.show();
    }
}
