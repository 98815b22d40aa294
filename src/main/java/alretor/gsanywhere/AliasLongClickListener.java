/*
 * On a long press of a shared storage item, shows a dialog titled with the item's name that offers
 * cancel and remove. It also offers edit, but only when the alias is online and connected; items
 * that are not shared get no dialog at all.
 */
package alretor.gsanywhere;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.storage.StorageItem;

class AliasLongClickListener implements AdapterView.OnItemLongClickListener {

    final SettingsActivity activity;

    AliasLongClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView arg0, View arg1, int arg2, long arg3) {
        // The position indexes settingsAdapter, and the cast throws if the entry there is not a
        // StorageItem.
        StorageItem item = (StorageItem) activity.settingsAdapter.getItem(arg2);
        if (item.isShared()) {
            final String alias = item.getName();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setIcon(R.drawable.question32);
            builder.setTitle(alias);
            builder.setNegativeButton(R.string.settings_cancel_button, new CancelClickListener2(AliasLongClickListener.this));
            // Edit is offered only when isOnlineAndConnected holds for the current aliasSettings.
            // Otherwise the message switches to the remove-only text, while the remove button
            // below is added in both cases.
            if (AppUtils.isOnlineAndConnected(activity.aliasSettings, activity)) {
                builder.setMessage(activity.getString(R.string.settings_edit_remove));
                builder.setPositiveButton(R.string.settings_edit_button, new EditRemoveClickListener(AliasLongClickListener.this, alias));
            } else {
                builder.setMessage(activity.getString(R.string.settings_remove));
            }
            builder.setNeutralButton(R.string.settings_remove_button, new RemoveButtonClickListener(AliasLongClickListener.this, alias));
            builder.show();
        }
        // Returning true consumes the long press even when no dialog was shown, so no item click
        // follows it.
        return true;
    }
}
