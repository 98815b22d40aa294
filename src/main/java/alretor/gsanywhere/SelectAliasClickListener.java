/*
 * Dialog button handler that calls syncAlias with the alias captured when the dialog was built.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

class SelectAliasClickListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;
    final String alias;

    SelectAliasClickListener(SettingsActivity activity, String alias) {
        this.activity = activity;
        this.alias = alias;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.syncAlias(alias);
    }
}
