package alretor.gsanywhere;

import android.view.View;

import alretor.gsanywhere.client.util.AppUtils;

class FileChooserClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    FileChooserClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // The unified chooser replaces the S3 chooser when UNIFIED_FILE_CHOOSER is set; both receive
        // the current alias settings.
        if (AppUtils.UNIFIED_FILE_CHOOSER) {
            activity.openChooser(activity.aliasSettings, UnifiedFileChooserActivity.class);
        } else {
            activity.openChooser(activity.aliasSettings, S3FileChooserActivity.class);
        }
    }
}
