/*
 * Runnable that closes the helper's currently tracked dialog when it is posted.
 */
package alretor.gsanywhere;

class DismissDialogTask implements Runnable {
    final SyncDialogHelper helper;
    DismissDialogTask(SyncDialogHelper h) {helper = h;}
    public void run() {helper.dismissDialog();}
}
