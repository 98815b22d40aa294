package alretor.gsanywhere.client.filechooser;

import android.content.Intent;

import java.util.Date;

import alretor.gsanywhere.R;
import alretor.gsanywhere.client.util.DebugLog;

class SendThread extends Thread{
	final ShareOptionsClickListener parent;
	
	SendThread(ShareOptionsClickListener parent){
		super();
		this.parent=parent;
	}
	
	public void run(){
		
		Date dt = null;
		// An unticked checkbox passes a null date to createShareLink.
		if(parent.checkBox.isChecked()){
			dt = parent.calendar.getTime();
		}
		Object l = parent.chooser.createShareLink(parent.files, dt);
		String resultData = parent.chooser.joinLines(l);
		// Null or empty text sends nothing.
		if(resultData!=null && resultData.length()>0){
			try{
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				DebugLog.info(FileChooserActivity.TAG, "Send: "+resultData+" (text/*)");
				sendIntent.putExtra(Intent.EXTRA_TEXT, resultData);
				sendIntent.setType("text/*");
				parent.chooser.activity.startActivityForResult(Intent.createChooser(sendIntent, parent.chooser.activity.getResources().getString(R.string.browser_menu_send)), 1);
			} catch (Exception ex){
				DebugLog.error(FileChooserActivity.TAG, "Cannot send", ex);
				parent.chooser.activity.showError(this.parent.chooser.activity.getString(R.string.browser_menu_send_error), ex.getMessage());
			}
		}
	}
	

}
