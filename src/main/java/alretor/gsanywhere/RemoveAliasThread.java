/*
 * Calls setSelectedAlias with the click listener's alias and flag off the UI thread. It then posts
 * RemoveAliasDoneRunnable so the progress dialog is closed on the handler's thread.
 */
package alretor.gsanywhere;

import android.app.ProgressDialog;
import android.os.Handler;

class RemoveAliasThread extends Thread {

    final RemoveAliasClickListener listener;
    final Handler handler;
    final ProgressDialog dialog;

    RemoveAliasThread(RemoveAliasClickListener listener, Handler handler, ProgressDialog dialog) {
        this.listener = listener;
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        listener.activity.setSelectedAlias(listener.alias, listener.flag);
        handler.post(new RemoveAliasDoneRunnable(this));
    }
}
