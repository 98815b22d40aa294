/*
 * Click handler for a dialog button that stores the owning menu but performs no action in onClick.
 */
package alretor.gsanywhere.client.filechooser;

import android.content.DialogInterface;

// Cancel click listener class
class CancelClickListener4 implements android.content.DialogInterface.OnClickListener {
	final BrowserMenu chooser;
	
	CancelClickListener4(final BrowserMenu chooser){
		super();
		this.chooser = chooser;			
	}
	
	public void onClick(DialogInterface dialog, int which) {
	}
}
