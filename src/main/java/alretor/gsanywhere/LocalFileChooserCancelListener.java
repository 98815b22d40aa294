/*
 * Click handler for the local file chooser that ends the activity by calling finish.
 */
package alretor.gsanywhere;

import android.view.View;

class LocalFileChooserCancelListener implements View.OnClickListener {

    final LocalFileChooserActivity activity;

    LocalFileChooserCancelListener(LocalFileChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
