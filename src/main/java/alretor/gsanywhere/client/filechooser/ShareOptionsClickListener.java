/*
 * Confirm handler for sending share links. It shows a spinner progress dialog on the shared
 * BrowserMenu and starts SendThread, which creates links from this listener's checkbox, calendar
 * and files and offers them through an ACTION_SEND chooser.
 */
package alretor.gsanywhere.client.filechooser;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;

import java.util.Calendar;
import java.util.List;

import alretor.gsanywhere.R;

class ShareOptionsClickListener implements DialogInterface.OnClickListener{
	final BrowserMenu chooser;
	final CheckBox checkBox;
	final Calendar calendar;
	final List files;
	
	ShareOptionsClickListener(BrowserMenu chooser, CheckBox checkBox, Calendar calendar, List files){
		super();
		this.chooser=chooser;
		this.checkBox=checkBox;
		this.calendar=calendar;
		this.files=files;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) {
		chooser.progressDialog = chooser.createProgressDialog(this.chooser.activity.getString(R.string.browser_menu_share_wait), ProgressDialog.STYLE_SPINNER);
		chooser.progressDialog.show();
		new SendThread(this).start();
	}

}
