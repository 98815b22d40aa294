/*
 * Builds and shows an alert dialog with a title, an optional message and a single button, meant to
 * run on the UI thread after being posted.
 */
package alretor.gsanywhere;

import android.app.AlertDialog;

class AlertDialogRunnable implements Runnable {
	
	AlertDialogRunnable(SearchResultActivity activity, String title, String message){
		this.activity=activity;
		this.title=title;
		this.message=message;
	}		
	public void run() {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
		dialogBuilder.setIcon(R.drawable.alert32);
		dialogBuilder.setTitle(this.title);
		// A null message leaves the dialog with a title only.
		if(this.message!=null) {
			dialogBuilder.setMessage(this.message);
		}
		// Close dialog.
		dialogBuilder.setPositiveButton(R.string.browser_menu_ok, new NoOpClickListener(this));
		dialogBuilder.show();
	}
	
	/** Activity. */
	final SearchResultActivity activity;
	/** Title. */
	final String title;
	/** Message. */
	final String message;
}
