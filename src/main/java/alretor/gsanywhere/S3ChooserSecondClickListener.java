/*
 * Click listener that calls confirmDownload on the file chooser activity it holds, whichever view
 * it is attached to.
 */
package alretor.gsanywhere;

import android.view.View;

class S3ChooserSecondClickListener implements View.OnClickListener {

    final S3FileChooserActivity activity;

    S3ChooserSecondClickListener(S3FileChooserActivity s3FileChooserActivity) {
        activity = s3FileChooserActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.confirmDownload();
    }
}
