package alretor.gsanywhere;

import android.view.View;

/**
 * Opens the activation dialog of the owning OptionsActivity on click.
 */
class OptionsActivateListener implements View.OnClickListener  {
	
	final OptionsActivity activity;

	OptionsActivateListener(OptionsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.showActivateDialog();
	}
}
