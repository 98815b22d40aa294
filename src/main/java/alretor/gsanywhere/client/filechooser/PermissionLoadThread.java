/*
 * Fetches an item's access control policy in the background through S3FileSystem.getAcl, then
 * posts PermissionDialogRunnable to the given handler so the dialog is built there. The cast
 * requires the activity's file system to be an S3FileSystem; any other type throws
 * ClassCastException.
 */
package alretor.gsanywhere.client.filechooser;

import android.os.Handler;
import android.view.View;

import alretor.gsanywhere.client.filechooser.s3.AccessControlPolicy;
import alretor.gsanywhere.client.filechooser.s3.S3FileSystem;

class PermissionLoadThread extends Thread{
	final BrowserMenu chooser;
	final FileItem item;
	final Handler handler;
	final View view;
	
	PermissionLoadThread(BrowserMenu chooser, FileItem item, Handler handler, View view){
		super();
		this.chooser=chooser;
		this.item=item;
		this.handler=handler;
		this.view=view;
	}
	
	public void run(){
		// Get permissions
		AccessControlPolicy acp = ((S3FileSystem)this.chooser.activity.fileSystem).getAcl(this.item);
		this.handler.post(new PermissionDialogRunnable(this, acp));
	}
}
