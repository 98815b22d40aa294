/*
 * Click handler that asks the OptionsActivity given at construction to show its changelog.
 */
package alretor.gsanywhere;

import android.view.View;

class OptionsChangelogListener implements View.OnClickListener  {
	
	final OptionsActivity activity;

	OptionsChangelogListener(OptionsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.showChangelog();
	}
}
