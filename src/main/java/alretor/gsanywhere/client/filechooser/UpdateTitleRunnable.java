/*
 * Sets the title to the browser title resource formatted with the current folder's name from the
 * file system, scaling the text size by the layout scale. Nothing happens without a title view or
 * current folder.
 */
package alretor.gsanywhere.client.filechooser;

import java.text.MessageFormat;

import alretor.gsanywhere.R;

class UpdateTitleRunnable implements Runnable {
	final FileChooserActivity activity;

	UpdateTitleRunnable(FileChooserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if ((this.activity.titleView != null) && (this.activity.currentFolder != null)) {
			String str = this.activity.fileSystem.getFileName(this.activity.currentFolder);
			// Without this, MessageFormat would write a null name as the text "null"; an empty
			// string is used instead.
			if (str == null) {
				str = "";
			}
			this.activity.titleView.setText(MessageFormat.format(this.activity.getResources().getString(R.string.browser_title_label), new Object[] { str }));
			if (this.activity.fileChooserLayout != null) {
				this.activity.titleView.setTextSize(0, this.activity.titleTextSize * this.activity.fileChooserLayout.getScale());
			}
		}
	}
}
