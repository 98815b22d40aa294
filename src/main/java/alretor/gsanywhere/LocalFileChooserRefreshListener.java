/*
 * Click handler whose only action is calling confirmUpload on the local file chooser activity it
 * holds.
 */
package alretor.gsanywhere;

import android.view.View;

class LocalFileChooserRefreshListener implements View.OnClickListener {

    final LocalFileChooserActivity activity;

    LocalFileChooserRefreshListener(LocalFileChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmUpload();
    }

}
