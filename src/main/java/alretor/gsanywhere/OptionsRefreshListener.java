/*
 * Click handler that calls close on the options activity it holds and takes no other action.
 */
package alretor.gsanywhere;

import android.view.View;

class OptionsRefreshListener implements View.OnClickListener {

    final OptionsActivity activity;

    OptionsRefreshListener(OptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.close();
    }

}
