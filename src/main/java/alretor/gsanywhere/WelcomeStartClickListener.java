/*
 * Click handler that calls showLocationPage on the welcome activity it holds and does nothing
 * else.
 */
package alretor.gsanywhere;

import android.view.View;

class WelcomeStartClickListener implements View.OnClickListener {

    final WelcomeActivity activity;

    WelcomeStartClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLocationPage();
    }

}
