/*
 * Click handler that calls close() on the AboutActivity passed to its constructor.
 */
package alretor.gsanywhere;

import android.view.View;

class AboutClickListener implements View.OnClickListener {

	final AboutActivity activity;

	AboutClickListener(AboutActivity parent) {
		activity = parent;
	}

	@Override
	public void onClick(View view) {
		activity.close();
	}
}
