/*
 * Click handler whose only action is calling switchToRemote on the local file chooser activity it
 * holds.
 */
package alretor.gsanywhere;

import android.view.View;

class LocalFileChooserNavigateListener implements View.OnClickListener {

    final LocalFileChooserActivity activity;
    
    LocalFileChooserNavigateListener(LocalFileChooserActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.switchToRemote();
    }
    
}
