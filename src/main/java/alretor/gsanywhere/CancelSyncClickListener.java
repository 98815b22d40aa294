/*
 * Button handler for the sync spinner dialog: a click pauses the given sync task, and with a null
 * task the click changes nothing.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

import alretor.gsanywhere.client.sync.SyncTask;

class CancelSyncClickListener implements DialogInterface.OnClickListener {
    final SyncDialogHelper helper;
    final SyncTask task;
    CancelSyncClickListener(SyncDialogHelper h, SyncTask s) {helper = h;task=s;}
    public void onClick(DialogInterface dialog, int which) {if (task != null) {task.setPaused(true);}}
}
