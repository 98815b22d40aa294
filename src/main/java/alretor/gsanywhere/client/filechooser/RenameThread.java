/*
 * Builds the renamed item from a parent path and the new name, keeping the old size and type, and
 * passes the old and new items to BrowserMenu.renameItem.
 */
package alretor.gsanywhere.client.filechooser;

import alretor.gsanywhere.client.filechooser.local.FileItemImpl;

class RenameThread extends Thread{
	final RenameClickListener parent;
	final String name;
	
	RenameThread(RenameClickListener parent, String name){
		super();
		this.parent=parent;
		this.name=name;
	}
	
	public void run(){
		String parentPath = "/";
		// For type 0, the parent path is cut out of the full name: for name "/a/b.txt" and label
		// "b.txt", 8-5-1=2 gives "/a". A result of 0 or less keeps "/".
		if(this.parent.item.getType()==0){
			// Remove file name to get parent path
			int parentLength = this.parent.item.getName().length()-this.parent.item.getLabel().length()-1;
			if(parentLength>0){
				parentPath = this.parent.item.getName().substring(0, parentLength);
			}
		}
		// A non-null current folder replaces that derived path.
		if(this.parent.chooser.activity.currentFolder!=null){
			parentPath = this.parent.chooser.activity.currentFolder.getName();
		}
		// Rename item
		FileItemImpl newItem = new FileItemImpl(this.parent.chooser.activity.buildPath(parentPath+"/"+this.name), this.name, System.currentTimeMillis(), this.parent.item.getSize(), this.parent.item.getType());
		this.parent.chooser.renameItem(this.parent.item, newItem);
	}

}
