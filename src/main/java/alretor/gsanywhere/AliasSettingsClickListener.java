/*
 * Opens the S3 settings screen for the alias currently selected in the server spinner; a null
 * selection is passed on as is.
 */
package alretor.gsanywhere;

import android.view.View;

class AliasSettingsClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    AliasSettingsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.openS3Settings((String) activity.serverSpinner.getSelectedItem());
    }
}
