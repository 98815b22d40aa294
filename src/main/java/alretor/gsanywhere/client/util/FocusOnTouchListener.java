/*
 * Touch listener that gives the help WebView focus on press or release when it lacks focus.
 */
package alretor.gsanywhere.client.util;

import android.view.MotionEvent;
import android.view.View;

class FocusOnTouchListener implements View.OnTouchListener {
	final HelpLinkSpan helpSpan;
	FocusOnTouchListener(HelpLinkSpan helpSpan) {
		this.helpSpan = helpSpan;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()) {
		case android.view.MotionEvent.ACTION_DOWN:
	    case android.view.MotionEvent.ACTION_UP:
	    	if (!v.hasFocus()) {
	    		v.requestFocus();
	    	}
	      break;
		}
		// Returning false lets the WebView still handle the touch itself, including scrolling and
		// link clicks.
		return false;
	}
}
