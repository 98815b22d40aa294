/*
 * Handles a tap on a storage entry: a shared entry's alias settings are loaded by name, stored as
 * the current alias, and a file chooser is opened for them.
 */
package alretor.gsanywhere;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.storage.StorageItem;

class SettingsItemClickListener implements AdapterView.OnItemClickListener {
	
	SettingsItemClickListener(SettingsActivity activity){
		this.activity=activity;
	}	
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		StorageItem item = (StorageItem)this.activity.settingsAdapter.getItem(position);
		// Entries that are not shared are ignored.
		if(item.isShared()){
			// The chosen alias is loaded from the "gsanywhere" preferences, then saved as the current
			// alias.
			this.activity.aliasSettings.loadFromPrefs(this.activity.getSharedPreferences("gsanywhere", Activity.MODE_PRIVATE), item.getName());
			this.activity.aliasSettings.saveToPrefs(this.activity.getSharedPreferences("gsanywhere", Activity.MODE_PRIVATE));
			// Open file chooser.
			if(AppUtils.UNIFIED_FILE_CHOOSER) {
				this.activity.openChooser(this.activity.aliasSettings, UnifiedFileChooserActivity.class);				
			}else {
				this.activity.openChooser(this.activity.aliasSettings, LocalFileChooserActivity.class);
			}
		}
	}
	
	/** Activity. */
	final SettingsActivity activity;

}
