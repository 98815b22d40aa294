/*
 * When run, builds and shows an alert dialog on the activity. The dialog has the given title, an
 * optional icon and message, and an OK button whose listener does nothing.
 */
package alretor.gsanywhere.client.filechooser;

import android.app.AlertDialog;

import alretor.gsanywhere.R;

class ShowAlertRunnable implements Runnable {
	final FileChooserActivity activity;

	final int iconId;

	final String title;

	final String message;

	ShowAlertRunnable(FileChooserActivity activity, int iconId, String title, String message) {
		this.activity = activity;
		this.iconId = iconId;
		this.title = title;
		this.message = message;
	}

	@Override
	public void run() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity);
		// An iconId of -1 means no icon is set; a null message leaves the dialog without body
		// text.
		if (this.iconId != -1) {
			alertDialog.setIcon(this.iconId);
		}
		alertDialog.setTitle(this.title);
		if (this.message != null) {
			alertDialog.setMessage(this.message);
		}
		alertDialog.setPositiveButton(R.string.browser_menu_ok, new OkClickListener());
		alertDialog.show();
	}
}
