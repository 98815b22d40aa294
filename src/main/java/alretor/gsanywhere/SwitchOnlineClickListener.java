/*
 * Switches an alias to online mode: it loads the alias's settings, sets the connect mode to
 * "online" and saves them. When the adapter has a cached entry for the alias, it marks both items
 * online and opens a file chooser.
 */
package alretor.gsanywhere;

import android.content.Context;
import android.content.DialogInterface;

import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.storage.StorageItem;

class SwitchOnlineClickListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;
    final String alias;
    final StorageItem item;

    SwitchOnlineClickListener(SettingsActivity activity, String alias, StorageItem item) {
        this.activity = activity;
        this.alias = alias;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.aliasSettings.loadFromPrefs(activity.getSharedPreferences("gsanywhere", Context.MODE_PRIVATE), alias);
        activity.aliasSettings.setConnectMode("online");
        activity.aliasSettings.saveToPrefs(activity.getSharedPreferences("gsanywhere", Context.MODE_PRIVATE));
        // If findItem returns null, the preferences still record "online", but neither item is
        // updated and no chooser opens.
        StorageItem cachedItem = activity.settingsAdapter.findItem(alias);
        if (cachedItem != null) {
            item.setOnline(true);
            cachedItem.setOnline(true);
            activity.settingsAdapter.notifyDataSetChanged();
            // With UNIFIED_FILE_CHOOSER set, the unified chooser opens; otherwise the local
            // chooser does. Both receive the current alias settings.
            if (AppUtils.UNIFIED_FILE_CHOOSER) {
                activity.openChooser(activity.aliasSettings, UnifiedFileChooserActivity.class);
            } else {
                activity.openChooser(activity.aliasSettings, LocalFileChooserActivity.class);
            }
        }
    }
}
