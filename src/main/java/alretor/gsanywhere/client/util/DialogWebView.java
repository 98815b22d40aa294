/*
 * WebView for the help dialog that reports itself as a text editor, so the input method will treat
 * it as an editable view.
 */
package alretor.gsanywhere.client.util;

import android.content.Context;
import android.webkit.WebView;

class DialogWebView extends WebView {
	final HelpLinkSpan helpSpan;

	DialogWebView(HelpLinkSpan helpSpan, Context context) {
		super(context);
		this.helpSpan = helpSpan;
	}

	@Override
	public boolean onCheckIsTextEditor() {
		return true;
	}
}
