/*
 * Opens a single-choice dialog of start times for one sync period row; StartTimeChoiceListener
 * handles the pick.
 */
package alretor.gsanywhere.client.s3design;

import android.app.AlertDialog;
import android.view.View;

import alretor.gsanywhere.R;

class StartTimeClickListener implements View.OnClickListener {
    final SyncPeriodAdapter adapter;
    final String[] choices;
    final int position;

    StartTimeClickListener(SyncPeriodAdapter adapter, String[] choices, int position) {
        this.adapter = adapter;
        this.choices = choices;
        this.position = position;
    }

    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity);
        builder.setTitle(R.string.sync_settings_schedule_start_prompt);
        // The adapter has one offset for all rows; it is -1 until a time is chosen, so nothing is
        // preselected, and onPeriodSelected resets it to -1 when the period changes.
        int offset = this.adapter.offset;
        builder.setSingleChoiceItems(this.choices, offset, new StartTimeChoiceListener(this));
        builder.show();
    }
}
