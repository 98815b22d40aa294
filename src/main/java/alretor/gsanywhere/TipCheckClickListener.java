/*
 * When the dialog button is pressed, reads the tip checkbox from the dialog's view. If it is
 * ticked, tip is stored as "false" and the settings are saved; an unticked box changes nothing.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

class TipCheckClickListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;
    final View view;

    TipCheckClickListener(SettingsActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CheckBox ch = (CheckBox) view.findViewById(R.id.tip_checkbox_id);
        if (ch.isChecked()) {
            activity.aliasSettings.setTip("false");
            activity.saveSettings();
        }
    }
}
