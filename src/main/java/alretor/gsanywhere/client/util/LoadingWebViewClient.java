/*
 * WebViewClient for the help dialog that shows a progress dialog while the first page loads, and
 * closes it on page finish or error.
 */
package alretor.gsanywhere.client.util;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import alretor.gsanywhere.R;

class LoadingWebViewClient extends WebViewClient {
	final HelpLinkSpan helpSpan;
	final WebView webView;
	ProgressDialog progressDialog = null;
	/**
	 * Cleared after the first page finishes, so later navigation shows no progress dialog.
	 */
	boolean firstLoad = true;

	LoadingWebViewClient(HelpLinkSpan helpSpan,WebView webView) {
		super();
		this.helpSpan = helpSpan;
		this.webView = webView;
	}

	/**
	 * Safe to call repeatedly, because it only dismisses a showing dialog; it also moves focus
	 * into the WebView each time.
	 */
	private void dismissProgress() {
		if(progressDialog!=null) {
			if(progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		progressDialog = null;
		webView.requestFocus(View.FOCUS_DOWN);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		dismissProgress();
		firstLoad = false;
	}
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Dismissed first so that a second page start never stacks a new dialog on an old one.
		dismissProgress();
		if(firstLoad) {
			progressDialog = ProgressDialog.show(helpSpan.context,
					null,
					helpSpan.context.getString(R.string.remotesettings_title_loading_asset_label));
			progressDialog.setCancelable(true);
		}
	}
	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		dismissProgress();
    	// Shows the WebView's error description to the user for a long duration.
    	Toast.makeText(helpSpan.context,
    			description,
    			Toast.LENGTH_LONG).show();
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loads every link in this same WebView, and returning true stops the system from opening
		// it elsewhere.
		view.loadUrl(url);
		return true;
	}
}
