/*
 * Background thread that passes the listener's file list to BrowserMenu.deleteItems, so the
 * deletion runs off the UI thread.
 */
package alretor.gsanywhere.client.filechooser;

class DeleteThread extends Thread{
	final DeleteClickListener parent;
	
	DeleteThread(DeleteClickListener parent){
		super();
		this.parent=parent;
	}
	
	public void run(){
		this.parent.chooser.deleteItems(this.parent.files);
	}

}
