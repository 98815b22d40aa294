/*
 * Background thread that passes the listener's items and recursive flag to the menu's
 * updateClipboard.
 */
package alretor.gsanywhere.client.filechooser;

// Delete thread
class DeleteThread2 extends Thread{
	final DeleteClickListener2 listener;
	
	DeleteThread2(final DeleteClickListener2 listener){
		super();
		this.listener = listener;
	}
	
    public void run(){
    	listener.chooser.updateClipboard(listener.items, listener.recursive);
    }
}
