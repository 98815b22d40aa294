/*
 * Runnable that opens a spinner dialog with no task to pause and records it as the helper's
 * current dialog.
 */
package alretor.gsanywhere;

class ShowOperationsDialogTask implements Runnable {
    final SyncDialogHelper helper;
    final String title;
    final String message;
    ShowOperationsDialogTask(SyncDialogHelper h, String t, String m) {helper = h;title = t;message = m;}
    public void run() {helper.currentDialog = helper.showProgressDialog(title, message, null);}
}
