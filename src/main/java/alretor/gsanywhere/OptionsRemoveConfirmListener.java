/*
 * Confirm handler for clearing settings. It shows a spinner progress dialog and starts
 * RemoveSettingsThread. That thread clears the stored preferences and posts
 * RemoveSettingsFinishTask through the Handler to dismiss the dialog and close.
 */
package alretor.gsanywhere;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;

/**
 * Listener used for confirming settings removal.
 */
class OptionsRemoveConfirmListener implements DialogInterface.OnClickListener {

    final OptionsActivity activity;
    
    OptionsRemoveConfirmListener(OptionsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With null settings the click does nothing: no dialog appears, no thread starts, and the
        // activity stays open.
        if (activity.settings != null) {
            final Handler handler = new Handler();
            // Create progress dialog and display it:
            ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(activity.getString(R.string.settings_remove_progress));
            progressDialog.show();

            // Run the thread in background:
            new RemoveSettingsThread(this, handler, progressDialog).start();
        }
    }
}
