/*
 * Spinner selection listener whose two callbacks are both empty, so changing or clearing the
 * selection triggers no action here.
 */
package alretor.gsanywhere.client.s3design;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final S3SettingsActivity activity;

    NoOpItemSelectedListener(S3SettingsActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView parent, View view, int pos, long id) {
    }

    public void onNothingSelected(AdapterView adapter) {
    }
}
