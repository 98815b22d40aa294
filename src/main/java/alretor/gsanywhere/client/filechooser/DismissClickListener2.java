/*
 * Click handler for a dialog button that stores the owning menu but performs no action in onClick.
 */
package alretor.gsanywhere.client.filechooser;

import android.content.DialogInterface;

// Dismiss click listener class
class DismissClickListener2 implements android.content.DialogInterface.OnClickListener {
	final BrowserMenu chooser;
	
	DismissClickListener2(final BrowserMenu chooser){
		super();
		this.chooser = chooser;			
	}
	
	public void onClick(DialogInterface dialog, int which) {
	}
}
