/*
 * Runnable posted for a review event. It first closes and clears the helper's current dialog, then
 * opens the review dialog, so the tracked dialog is gone before the review appears.
 */
package alretor.gsanywhere;

import java.util.HashMap;

import alretor.gsanywhere.client.sync.SyncState;
import alretor.gsanywhere.client.sync.SyncTask;

class ShowReviewDialogTask implements Runnable {
    final SyncDialogHelper helper;
    final SyncTask task;
    final SyncState syncState;
    final ActionResult result;
    final HashMap properties;
    ShowReviewDialogTask(SyncDialogHelper h, SyncTask s, SyncState d, ActionResult r, HashMap p) {helper = h;task = s;syncState = d;result = r;properties = p;}
    public void run() {
        helper.dismissDialog();
        helper.showReviewDialog(task, syncState, result, properties);
    }
}
