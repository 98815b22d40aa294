package alretor.gsanywhere.client.filechooser;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Status area of the browser (view "status" inside the ScrollView "scroll_status"): a log of
 * file system messages.
 */
public class StatusBox extends TextView {
	public StatusBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows msg, appended to the earlier lines or replacing them. */
	public void showMessage(String msg, boolean append) {
		if (msg != null) {
			setText(append && length() > 0 ? getText() + "\n" + msg : msg);
		}
	}

	public ScrollView getScrollView() {
		return (ScrollView) getParent();
	}
}
