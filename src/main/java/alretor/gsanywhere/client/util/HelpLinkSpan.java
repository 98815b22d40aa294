/*
 * Clickable text span that opens a dialog showing url in a WebView, titled title, with one
 * negative button labelled buttonLabel; the helper classes receive this span so they can reach its
 * context.
 */
package alretor.gsanywhere.client.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;

final class HelpLinkSpan extends ClickableSpan {
	final Context context;
	final String title;
	final String url;
	final String buttonLabel;

	HelpLinkSpan(Context context, String title, String url, String buttonLabel) {
		this.context = context;
		this.title = title;
		this.url = url;
		this.buttonLabel = buttonLabel;
	}

	@Override
	public void onClick(View widget) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(title);
		// Not cancelable, so back or an outside tap does not close it; only the button does.
		dialog.setCancelable(false);
		WebView web = new DialogWebView(this,context);
		web.setOnTouchListener(new FocusOnTouchListener(this));
		web.getSettings().setJavaScriptEnabled(true);
		web.requestFocusFromTouch();
		web.setFocusableInTouchMode(true);
		web.setFocusable(true);
		// LoadingWebViewClient shows a progress dialog for the first page and keeps link clicks
		// inside this view.
		web.setWebViewClient(new LoadingWebViewClient(this,web));
		web.loadUrl(url);
		dialog.setView(web);
		dialog.setNegativeButton(buttonLabel,new CancelClickListener(this));
		dialog.show();
	}
}
