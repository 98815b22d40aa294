/*
 * Opens S3TransferActivity from the local file chooser under request code 5. It passes the
 * chooser's file system key as the source, its remote root as the target, and the registry's
 * transfer controller constant, each under its own extra key.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;
import android.content.Intent;

import alretor.gsanywhere.client.filechooser.FileSystemRegistry;

class StartTransferClickListener implements DialogInterface.OnClickListener {

    final LocalFileChooserActivity activity;

    StartTransferClickListener(LocalFileChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(activity, S3TransferActivity.class);
        intent.putExtra("filesystemimplsrc", activity.fileSystemKey);
        intent.putExtra("filesystemimpltarget", activity.remoteRoot);
        intent.putExtra("transfercontrollerimpl", FileSystemRegistry.TRANSFER_CONTROLLER_IMPL);
        activity.startActivityForResult(intent, 5);
    }
}
