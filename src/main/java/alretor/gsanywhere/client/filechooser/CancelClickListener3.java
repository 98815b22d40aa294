/*
 * Cancel button listener for the rename dialog; clicking it does nothing besides the dialog's own
 * dismissal.
 */
package alretor.gsanywhere.client.filechooser;

import android.content.DialogInterface;

class CancelClickListener3 implements DialogInterface.OnClickListener {
	final BrowserMenu menu;
	CancelClickListener3(BrowserMenu menu){
		super();
		this.menu = menu;
	}
	public void onClick(DialogInterface dialog, int which) {
	}
}
