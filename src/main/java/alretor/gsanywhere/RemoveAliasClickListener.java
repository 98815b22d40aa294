/*
 * Confirms an alias removal: it shows a spinner progress dialog and starts a RemoveAliasThread,
 * which reports completion through a Handler created here.
 */
package alretor.gsanywhere;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;

class RemoveAliasClickListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;
    final String alias;
    /**
     * Passed unchanged to setSelectedAlias by the worker thread.
     */
    final boolean flag;

    RemoveAliasClickListener(SettingsActivity activity, String alias, boolean flag) {
        this.activity = activity;
        this.alias = alias;
        this.flag = flag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A no-argument Handler binds to the calling thread's looper; for a dialog click that is
        // the UI thread, where RemoveAliasDoneRunnable later dismisses the progress dialog.
        Handler handler = new Handler();
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setMessage(activity.getString(R.string.settings_remove_progress));
        progress.show();
        new RemoveAliasThread(RemoveAliasClickListener.this, handler, progress).start();
    }
}
