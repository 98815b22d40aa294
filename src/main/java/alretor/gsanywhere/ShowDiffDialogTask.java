/*
 * Runnable that, on the handler's thread, opens a spinner dialog for a starting sync and stores it
 * as the helper's current dialog, so later events can dismiss it.
 */
package alretor.gsanywhere;

import alretor.gsanywhere.client.sync.SyncTask;

class ShowDiffDialogTask implements Runnable {
    final SyncDialogHelper owner;
    final String title, message;
    final SyncTask syncItem;
    ShowDiffDialogTask(SyncDialogHelper o, String t, String m, SyncTask s){owner = o;title = m == null ? t : t;message=m;syncItem = s;}
    public void run() {owner.currentDialog = owner.showProgressDialog(title, message, syncItem);}
}
