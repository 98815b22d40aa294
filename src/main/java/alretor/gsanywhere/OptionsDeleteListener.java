/*
 * Click handler that calls showDeleteDialog() on the OptionsActivity given at construction.
 */
package alretor.gsanywhere;

import android.view.View;

class OptionsDeleteListener implements View.OnClickListener  {
	
	final OptionsActivity activity;

	OptionsDeleteListener(OptionsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.showDeleteDialog();
	}
}
