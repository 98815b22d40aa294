/*
 * Dialog button listener that starts S3TransferActivity for a result. It passes the chooser's file
 * system key as the source, its cache key as the target, and the registry's transfer controller
 * key as intent extras.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;
import android.content.Intent;

import alretor.gsanywhere.client.filechooser.FileSystemRegistry;

class S3TransferStartListener implements DialogInterface.OnClickListener {

    final S3FileChooserActivity activity;

    S3TransferStartListener(S3FileChooserActivity s3FileChooserActivity) {
        activity = s3FileChooserActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent i = new Intent();
        i.setClass(this.activity, S3TransferActivity.class);
        i.putExtra("filesystemimplsrc", this.activity.fileSystemKey);
        i.putExtra("filesystemimpltarget", this.activity.cacheKey);
        i.putExtra("transfercontrollerimpl", FileSystemRegistry.TRANSFER_CONTROLLER_KEY);
        // Request code 4 comes back to the chooser's onActivityResult when the transfer screen
        // finishes.
        this.activity.startActivityForResult(i, 4);
    }
}
