/*
 * Runnable that creates a dialog from the report client's prepared builder and shows it; the
 * dialog is not recorded as the helper's current dialog.
 */
package alretor.gsanywhere;

import android.app.Dialog;

import alretor.gsanywhere.client.util.DebugLog;

class ShowReportDialogTask implements Runnable{
    final ReportWebViewClient webViewClient;
    ShowReportDialogTask(ReportWebViewClient r){webViewClient=r;}
    public void run() {
        Dialog bdialog = webViewClient.builder.create();
        DebugLog.debug(SyncDialogHelper.LOG_TAG,"Dialog " + bdialog);
        bdialog.show();
    }
}
