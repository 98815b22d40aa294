/*
 * Click handler that delegates to applyOptions on the options activity; it keeps no state beyond
 * that activity reference.
 */
package alretor.gsanywhere;

import android.view.View;

/**
 * Listener used for handling apply button click.
 */
class OptionsActionListener implements View.OnClickListener {

    final OptionsActivity activity;
    
    OptionsActionListener(OptionsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.applyOptions();
    }
    
}
