/*
 * Starts a DeleteThread2 when the dialog is confirmed, passing it the chosen items and the
 * recursive flag.
 */
package alretor.gsanywhere.client.filechooser;

import android.content.DialogInterface;

// Delete click listener
class  DeleteClickListener2 implements android.content.DialogInterface.OnClickListener {
	final BrowserMenu chooser;
	final java.util.List items;
	final boolean recursive;
	
	DeleteClickListener2(final BrowserMenu chooser,final java.util.List items,boolean recursive){
		super();
		this.chooser = chooser;	
		this.items = items;
		this.recursive = recursive;
	}
	
	/**
	 * The work runs on a new thread, so the click handler returns at once.
	 */
	public void onClick(DialogInterface dialog, int which) {
    	DeleteThread2 deleteThread = new DeleteThread2(this);
    	deleteThread.start();
	}
}
