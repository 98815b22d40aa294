/*
 * Click handler that stores the typed home directory in settings, then saves settings and moves on
 * through startSettings.
 */
package alretor.gsanywhere;

import android.view.View;
import android.widget.EditText;

import java.io.File;

/**
 * Listener used for setting home directory.
 */
class WelcomeHomeSaveListener implements View.OnClickListener {

    final WelcomeActivity activity;
    
    WelcomeHomeSaveListener(WelcomeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        EditText ts = (EditText) activity.findViewById(R.id.welcome_home_value_id);
        String aux = ts.getText().toString();
        // Empty input sets the home directory to an empty string. A path that does not exist
        // leaves the setting unchanged, yet settings are still saved and the next step still
        // starts.
        if (aux != null && aux.length() > 0) {
            File dir = new File(aux);
            if (dir.exists()) {
                activity.settings.setHomeDir(dir.getAbsolutePath());
            }
        } else {
            activity.settings.setHomeDir("");
        }
        activity.saveSettings();
        activity.startSettings();
    }
    
}
