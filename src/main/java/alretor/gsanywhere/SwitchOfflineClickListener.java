/*
 * Switches an alias to offline mode: it loads the alias's settings, sets the connect mode to
 * "offline" and saves them. It marks the items offline when the adapter has a cached entry, then
 * syncs the alias.
 */
package alretor.gsanywhere;

import android.content.Context;
import android.content.DialogInterface;

import alretor.gsanywhere.storage.StorageItem;

class SwitchOfflineClickListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;
    final String alias;
    final StorageItem item;

    SwitchOfflineClickListener(SettingsActivity activity, String alias, StorageItem item) {
        this.activity = activity;
        this.alias = alias;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.aliasSettings.loadFromPrefs(activity.getSharedPreferences("gsanywhere", Context.MODE_PRIVATE), alias);
        activity.aliasSettings.setConnectMode("offline");
        activity.aliasSettings.saveToPrefs(activity.getSharedPreferences("gsanywhere", Context.MODE_PRIVATE));
        // Both the passed item and the cached one are updated only when findItem finds an entry;
        // if it returns null the flags stay as they were, but the saved mode and the sync still
        // apply.
        StorageItem cachedItem = activity.settingsAdapter.findItem(alias);
        if (cachedItem != null) {
            item.setOnline(false);
            cachedItem.setOnline(false);
            activity.settingsAdapter.notifyDataSetChanged();
        }
        activity.syncAlias(alias);
    }
}
