/*
 * When a spinner entry is chosen, loads that alias's settings from the private "gsanywhere"
 * preferences, writes them back to the same file and refreshes the last-sync label.
 */
package alretor.gsanywhere;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

class AliasSelectedListener implements AdapterView.OnItemSelectedListener {

    final SettingsActivity activity;

    AliasSelectedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView arg0, View arg1, int arg2, long arg3) {
        String alias = (String) activity.serverAdapter.getItem(arg2);
        // The load must come first, because saveToPrefs writes whatever aliasSettings holds after
        // it.
        activity.aliasSettings.loadFromPrefs(activity.getSharedPreferences("gsanywhere",
                Context.MODE_PRIVATE), alias);
        activity.aliasSettings.saveToPrefs(activity.getSharedPreferences("gsanywhere",
                Context.MODE_PRIVATE));
        activity.updateLastSyncLabel();
    }

    /**
     * Clearing the selection leaves aliasSettings as it was last loaded.
     */
    @Override
    public void onNothingSelected(AdapterView arg0) {
        // do nothing
    }
}
