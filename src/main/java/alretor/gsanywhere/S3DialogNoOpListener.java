/*
 * Dialog button listener whose onClick ignores the dialog and the button index and runs no code.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

class S3DialogNoOpListener implements DialogInterface.OnClickListener {

    final S3FileChooserActivity activity;

    S3DialogNoOpListener(S3FileChooserActivity s3FileChooserActivity) {
        activity = s3FileChooserActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
