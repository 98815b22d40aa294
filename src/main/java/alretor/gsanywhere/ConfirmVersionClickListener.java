/*
 * When the dialog button is pressed, records "1.2" as the version in the alias settings and
 * persists it through saveSettings.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

class ConfirmVersionClickListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;

    ConfirmVersionClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.aliasSettings.setVersion("1.2");
        activity.saveSettings();
    }
}
