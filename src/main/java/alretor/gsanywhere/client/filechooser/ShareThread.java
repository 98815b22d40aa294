/*
 * Builds share links for the files, using the calendar's date only when the checkbox is ticked.
 * When the joined text is non-empty, it posts ShareResultRunnable to the activity handler.
 */
package alretor.gsanywhere.client.filechooser;

import java.util.Date;

class ShareThread extends Thread{
	final ShareClickListener parent;
	
	ShareThread(ShareClickListener parent){
		super();
		this.parent=parent;
	}
	
	public void run(){
		
		Date dt = null;
		if(parent.checkBox.isChecked()){
			dt = parent.calendar.getTime();
		}
		Object l = parent.chooser.createShareLink(parent.files, dt);
		String resultData = parent.chooser.joinLines(l);
		if(resultData!=null && resultData.length()>0){
			parent.chooser.activity.handler.post(new ShareResultRunnable(this, resultData));
		}
	}
	

}
