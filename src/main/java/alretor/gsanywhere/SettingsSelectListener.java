package alretor.gsanywhere;

import android.view.View;

/**
 * Passes the alias chosen in the server spinner to the activity's remove confirmation, with the
 * flag set to false.
 */
class SettingsSelectListener implements View.OnClickListener {
	
	SettingsSelectListener(SettingsActivity activity){
		this.activity=activity;
	}	
	public void onClick(View v) {
		// Select currently selected alias.
		String selectedAlias = (String)activity.serverSpinner.getSelectedItem();
		this.activity.confirmRemove(selectedAlias, false);
	}
	
	final SettingsActivity activity;
}
