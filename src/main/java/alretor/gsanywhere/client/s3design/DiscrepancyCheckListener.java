/*
 * Click handler for the discrepancy checkbox that shows a warning dialog only when the box becomes
 * checked.
 */
package alretor.gsanywhere.client.s3design;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import alretor.gsanywhere.R;

class DiscrepancyCheckListener implements View.OnClickListener {
    final S3SettingsActivity activity;
    final CheckBox checkBox;

    DiscrepancyCheckListener(S3SettingsActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    public void onClick(View view) {
        // By the time the click listener runs, the checkbox has already toggled, so this reads the
        // new state and unchecking shows nothing.
        if (this.checkBox.isChecked()) {
            AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
            b.setTitle(R.string.sync_settings_discrepancies_checkbox);
            b.setMessage(R.string.sync_settings_discrepancies_warn);
            // The OK button only dismisses the alert; the checkbox stays checked.
            b.setPositiveButton(R.string.s3_settings_alert_ok, new EmptyOkListener(this));
            AlertDialog alert = b.create();
            alert.show();
        }
    }
}
