/*
 * View click listener that closes the sync report activity it was created with when tapped.
 */
package alretor.gsanywhere;

import android.view.View;

class SyncReportClickListener implements View.OnClickListener {
	
	final SyncReportActivity activity;

	SyncReportClickListener(SyncReportActivity activity){
		this.activity=activity;
	}

	public void onClick(View v) {
		activity.close();
	}
}
