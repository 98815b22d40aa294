/*
 * Checks the alias typed into the save dialog and either saves the settings under it or shows an
 * error alert explaining why it was refused.
 */
package alretor.gsanywhere.client.s3design;

import android.content.DialogInterface;
import android.widget.EditText;

import alretor.gsanywhere.R;

class SaveAliasListener implements DialogInterface.OnClickListener {
    final S3SettingsActivity activity;
    final EditText input;

    SaveAliasListener(S3SettingsActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    public void onClick(DialogInterface dialog, int which) {
        String alias = this.input.getText().toString();
        // An empty alias gets the save error; a non-empty one must contain no comma, so "home,s3"
        // gets the separator error while "home" is saved.
        if ((alias != null) && (alias.length() > 0)) {
            if (alias.indexOf(",") == -1) {
                this.activity.saveSettings(alias);
            } else {
                this.activity.showAlert(this.activity.getString(R.string.s3_settings_save_button),
                        this.activity.getString(R.string.s3_settings_save_separator_error));
            }
        } else
            this.activity.showAlert(this.activity.getString(R.string.s3_settings_save_button),
                    this.activity.getString(R.string.s3_settings_save_error));
    }
}
