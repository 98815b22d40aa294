/*
 * Web view client that holds back the report dialog until its HTML has loaded. The helper prepares
 * an AlertDialog builder, attaches this client and loads the page. When the page finishes, this
 * client posts a task to the helper's handler, and that task creates and shows the dialog from the
 * builder.
 */
package alretor.gsanywhere;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import alretor.gsanywhere.client.util.DebugLog;

// Shows the report dialog once the page has finished loading
class ReportWebViewClient extends WebViewClient {
    final SyncDialogHelper helper;
    final WebView webView;
    final AlertDialog.Builder builder;
    ReportWebViewClient(SyncDialogHelper hp, WebView wv, AlertDialog.Builder b){helper=hp;webView=wv;builder=b;}
    /**
     * Each finished page load posts one task, so the dialog is built only after the content is in
     * the view.
     */
    public void onPageFinished (WebView view, String url) {
        super.onPageFinished(webView, url);
        DebugLog.debug(SyncDialogHelper.LOG_TAG,"onPageFinished getContentHeight: " + webView.getContentHeight());
        helper.handler.post(new ShowReportDialogTask(this));
    }
}
