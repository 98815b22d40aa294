/*
 * Dialog button handler that releases the search result activity's file system when any button is
 * pressed.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	
	DialogDismissListener(SearchResultActivity activity){
		this.activity=activity;
	}
	
	public void onClick(DialogInterface dlg, int i) {
		this.activity.fileSystem.release();
	}

	/** Activity. */
	final SearchResultActivity activity;

}
