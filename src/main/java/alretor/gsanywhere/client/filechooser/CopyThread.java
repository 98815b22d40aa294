/*
 * Builds the copy target off the UI thread, then asks the menu to copy the listener's source item
 * into it.
 */
package alretor.gsanywhere.client.filechooser;

import alretor.gsanywhere.client.filechooser.local.FileItemImpl;

// Copy thread class
class CopyThread extends Thread{
	final CopyClickListener copyListener;
	final String name;
	
	CopyThread(final CopyClickListener copyListener,final String name){
		super();
		this.copyListener = copyListener;
		this.name = name;
	}
	
    public void run(){
    	// Without a current folder the target goes under the root; with folder "/docs" and name
    	// "a.txt" the path is "/docs/a.txt" before buildPath.
    	String cwd = "/";
		if(copyListener.chooser.activity.currentFolder!=null){
			cwd = copyListener.chooser.activity.currentFolder.getName();
		}
		String itemPath = cwd+"/"+name;
		String itemName = name;
		// The target keeps the source's size and type but takes the current time as its date.
		FileItem target = new FileItemImpl(copyListener.chooser.activity.buildPath(itemPath),itemName,System.currentTimeMillis(),copyListener.item.getSize(),copyListener.item.getType());
		copyListener.chooser.copyItem(copyListener.item, target);
    }
}
