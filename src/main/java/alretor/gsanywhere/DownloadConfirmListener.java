/*
 * Confirmation button handler that builds an explicit intent for S3TransferActivity and starts it
 * for a result. The intent describes a download from the remote file system into a local folder.
 * Each selected item becomes a numbered remote_file extra next to the local folder extra.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.Iterator;
import java.util.List;

import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.FileSystemRegistry;
import alretor.gsanywhere.client.util.AppUtils;

/**
 * Listener that starts the download transfer.
 */
class DownloadConfirmListener implements DialogInterface.OnClickListener {

    final UnifiedFileChooserActivity activity;
    final boolean closeUi;
    final List items;
    final FileItem folder;
    final int requestCode;
    
    DownloadConfirmListener(UnifiedFileChooserActivity activity, boolean closeUi, List items, FileItem folder, int requestCode) {
        this.activity = activity;
        this.closeUi = closeUi;
        this.items = items;
        this.folder = folder;
        this.requestCode = requestCode;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Download file
        Intent data = new Intent();
        data.setClass(activity, S3TransferActivity.class);
        data.putExtra("filesystemimplsrc", FileSystemRegistry.PARAM_KEY_2);
        data.putExtra("filesystemimpltarget", FileSystemRegistry.PARAM_KEY_1);
        data.putExtra("transfercontrollerimpl", FileSystemRegistry.TRANSFER_CONTROLLER_IMPL);
        
        // close_ui is added only when requested, and it is added as the string true rather than a
        // boolean extra.
        if (this.closeUi) {
            data.putExtra("close_ui", "true");
        }
        // With a null or empty list, only the file system and controller extras are sent; no
        // command and no files are included.
        if (items != null && items.size() > 0) {
            data.putExtra("command_type", "download");
            data.putExtra("ta_options", "ta_copy_extra");
            data.putExtra("command_transfer_type", "command_transfer_type_serialized");
            data.putExtra("local_folder", AppUtils.encodeItemUri(folder));
            // Numbering starts at 1, so two items give remote_file1 and remote_file2. Every
            // element must be a FileItem, or the cast throws.
            int counter = 1;
            Iterator it = items.iterator();
            while(it.hasNext()) {
                FileItem aux = (FileItem) it.next();
                data.putExtra("remote_file" + counter, AppUtils.encodeItemUri(aux));
                counter++;
            }
        }
        
        // The result comes back to the chooser activity under requestCode.
        activity.startActivityForResult(data, requestCode);
    }
    
}
