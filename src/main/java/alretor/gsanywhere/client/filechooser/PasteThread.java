/*
 * Background thread that asks the menu to paste its clipboard into the listener's item.
 */
package alretor.gsanywhere.client.filechooser;

// Paste thread
class PasteThread extends Thread{
	final PasteClickListener listener;
	
	PasteThread(final PasteClickListener listener){
		super();
		this.listener = listener;
	}

	public void run(){
		listener.chooser.pasteClipboard(listener.item);
	}
}
