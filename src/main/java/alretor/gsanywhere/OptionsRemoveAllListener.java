/*
 * Confirm handler for removing all data. On the UI thread it shows a spinner progress dialog and
 * starts RemoveAllThread, which later posts RemoveAllFinishTask back to dismiss the dialog and
 * close.
 */
package alretor.gsanywhere;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;

/**
 * Listener used for removing all data.
 */
class OptionsRemoveAllListener implements DialogInterface.OnClickListener {

    final OptionsActivity activity;
    
    OptionsRemoveAllListener(OptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The Handler is created here, on the thread delivering the click, so tasks the worker
        // posts run on that thread's Looper.
        final Handler handler = new Handler();
        // Create progress dialog and display it:
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(activity.getString(R.string.settings_remove_progress));
        progressDialog.show();
        // Run the thread in background:
        new RemoveAllThread(this, handler, progressDialog).start();
    }
}
