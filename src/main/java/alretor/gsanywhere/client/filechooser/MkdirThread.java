/*
 * Background thread that builds a FileItemImpl for the new directory under the current folder and
 * hands it to BrowserMenu.makeDirectory.
 */
package alretor.gsanywhere.client.filechooser;

import alretor.gsanywhere.client.filechooser.local.FileItemImpl;

class MkdirThread extends Thread{
	final MkdirClickListener parent;
	final String name;
	
	MkdirThread(MkdirClickListener parent, String name){
		super();
		this.parent=parent;
		this.name=name;
	}
	
	/**
	 * With no current folder the parent path is "/", so the name "docs" reaches buildPath as
	 * "//docs". Size is -1 and the timestamp is the moment of creation.
	 */
	public void run(){
		// Get current parent directory
		String parentPath = (this.parent.chooser.activity.currentFolder!=null)?this.parent.chooser.activity.currentFolder.getName():"/";	
		// Build the item of the new directory (type 1)
		FileItemImpl dummyItem = new FileItemImpl(this.parent.chooser.activity.buildPath(parentPath+"/"+this.name), this.name, System.currentTimeMillis(), -1, 1);
		// Create directory
		this.parent.chooser.makeDirectory(dummyItem);
	}
}
