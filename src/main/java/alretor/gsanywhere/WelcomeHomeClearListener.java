/*
 * Click handler that resets the home directory display. It finds the home value label and passes
 * an empty string and that label to showHomeValue; settings are not touched here.
 */
package alretor.gsanywhere;

import android.view.View;
import android.widget.TextView;

/**
 * Listener used for reseting home directory.
 */
class WelcomeHomeClearListener implements View.OnClickListener {

    final WelcomeActivity activity;
    
    WelcomeHomeClearListener(WelcomeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        TextView ts = (TextView) activity.findViewById(R.id.welcome_home_value_label_id);
        activity.showHomeValue("",ts);
    }
    
}
