/*
 * Worker thread that passes the entered name to BrowserMenu.applyCustomName for the activity's
 * current folder. The folder is read when run() executes, not when the thread is created.
 */
package alretor.gsanywhere.client.filechooser;

class CustomNameThread extends Thread{
	final CustomNameClickListener parent;
	final String name;
	
	CustomNameThread(CustomNameClickListener parent, String name){
		super();
		this.parent=parent;
		this.name=name;
	}
	
	public void run(){
		// Apply custom name on directory
		this.parent.chooser.applyCustomName(this.parent.chooser.activity.currentFolder, this.name);
	}
}
