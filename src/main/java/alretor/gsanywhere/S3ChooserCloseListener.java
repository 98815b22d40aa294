/*
 * Click listener that finishes the file chooser activity it was built with, closing that screen.
 */
package alretor.gsanywhere;

import android.view.View;

class S3ChooserCloseListener implements View.OnClickListener {

    final S3FileChooserActivity activity;

    S3ChooserCloseListener(S3FileChooserActivity s3FileChooserActivity) {
        activity = s3FileChooserActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
