/*
 * Refresh button: starts directory synchronization through syncDirectories on the settings
 * activity.
 */
package alretor.gsanywhere;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    RefreshClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.syncDirectories();
    }
}
