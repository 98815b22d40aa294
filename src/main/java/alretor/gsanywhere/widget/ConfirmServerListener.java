/*
 * OK handler of the server dialog: installs the widget for the activity's selectedServer, and does
 * nothing when no server was picked or preselected.
 */
package alretor.gsanywhere.widget;

import android.content.DialogInterface;

class ConfirmServerListener implements DialogInterface.OnClickListener {
	
	final SyncSettingsActivity activity;

	ConfirmServerListener(SyncSettingsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Install the widget for the selected server.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.selectedServer != null) {
            activity.installWidget();
		}
	}

}
