/*
 * Click handler that calls startSettings on the welcome activity it holds and does nothing else.
 */
package alretor.gsanywhere;

import android.view.View;

class WelcomeRefreshListener implements View.OnClickListener {

    final WelcomeActivity activity;

    WelcomeRefreshListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startSettings();
    }

}
