/*
 * Records the tapped entry of the server list as the activity's selectedServer, taking the item
 * text at index which; it neither confirms nor closes the dialog.
 */
package alretor.gsanywhere.widget;

import android.content.DialogInterface;

class ServerChoiceListener implements DialogInterface.OnClickListener {
	
	final SyncSettingsActivity activity;
	final CharSequence[] items;

	ServerChoiceListener(SyncSettingsActivity activity, CharSequence[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectedServer = items[which].toString();
	}

}
