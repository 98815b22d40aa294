package alretor.gsanywhere;

import android.view.View;

/**
 * Opens the activation dialog of the owning OptionsActivity on click.
 */
class OptionsActivateButtonListener implements View.OnClickListener  {
	
	final OptionsActivity activity;

	OptionsActivateButtonListener(OptionsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.showActivateDialog();
	}
}

/**
 * Listener used for handling pro version activation.
 */
class OptionsActivateListener implements View.OnClickListener {

    final OptionsActivity activity;
    
    OptionsActivateListener(OptionsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Opens the license manager's mode dialog (market or support e-mail), with this activity as
        // its host.
        activity.licenseManager.showModeDialog(activity);
    }
    
}
