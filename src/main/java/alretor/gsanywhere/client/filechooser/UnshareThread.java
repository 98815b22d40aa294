/*
 * Background thread that hands the listener's file list to BrowserMenu.unshareItems.
 */
package alretor.gsanywhere.client.filechooser;

class UnshareThread extends Thread{
	final UnshareClickListener parent;
	
	UnshareThread(UnshareClickListener parent){
		super();
		this.parent=parent;
	}
	
	public void run(){
		parent.chooser.unshareItems(parent.files);
	}
}
