package alretor.gsanywhere;

import android.view.View;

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
        // Opens the license manager's activation dialog, with this activity as its host.
        activity.licenseManager.showActivationDialog(activity);
    }
    
}
