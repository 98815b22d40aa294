/*
 * Confirm handler for sharing. It shows a spinner progress dialog on the shared BrowserMenu and
 * starts ShareThread, which creates links for the files using this listener's checkbox and
 * calendar and displays the result in a dialog.
 */
package alretor.gsanywhere.client.filechooser;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;

import java.util.Calendar;
import java.util.List;

import alretor.gsanywhere.R;

class ShareClickListener implements DialogInterface.OnClickListener{
	final BrowserMenu chooser;
	final CheckBox checkBox;
	final Calendar calendar;
	final List files;
	
	ShareClickListener(BrowserMenu chooser, CheckBox checkBox, Calendar calendar, List files){
		super();
		this.chooser=chooser;
		this.checkBox=checkBox;
		this.calendar=calendar;
		this.files=files;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) {
		chooser.progressDialog = chooser.createProgressDialog(this.chooser.activity.getString(R.string.browser_menu_share_wait), ProgressDialog.STYLE_SPINNER);
		chooser.progressDialog.show();
		new ShareThread(this).start();
	}

}
