/*
 * Background thread that makes sure the bucket named in the S3 settings exists at the storage URL,
 * creating it when missing. It does this through the activity's file system, cast to
 * AbstractS3Uploader. A TransferException is logged and reported by posting an ErrorToastRunnable
 * to the activity's handler, and the browser item is refreshed afterwards in every case.
 */
package alretor.gsanywhere;

import alretor.gsanywhere.client.core.TransferException;
import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.s32.AbstractS3Uploader;
import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.util.DebugLog;

class S3ConnectThread extends Thread {

    final S3FileChooserActivity activity;
    final S3Settings session;
    final FileItem fileTransfer;

    S3ConnectThread(S3FileChooserActivity s3FileChooserActivity, S3Settings s3Settings, FileItem fileItem) {
        activity = s3FileChooserActivity;
        session = s3Settings;
        fileTransfer = fileItem;
    }

    @Override
    public void run() {
        String url = session.getStorageUrl();
        String bucket = session.getBucket();
        try {
            // Create the bucket when it does not exist yet
            if (!((AbstractS3Uploader) activity.fileSystem).bucketExists(url, bucket)) {
                ((AbstractS3Uploader) activity.fileSystem).createBucket(url, bucket, null);
            }
        } catch (TransferException e) {
            // Prefer the exception's own message, then its cause's message, else null; e.g. a
            // wrapper with no message but a cause yields the cause's text.
            final String message = null != e.getMessage() ? e.getMessage() : (null != e.getCause() ? e.getCause().getMessage() : null);
            DebugLog.error(S3FileChooserActivity.TAG, message, e.getCause());
            activity.handler.post(new ErrorToastRunnable(this, message));
        }
        finally {
            // Runs in finally, so the item is refreshed after success, after a reported
            // TransferException, and even when another exception escapes.
            activity.browser.refreshItem(fileTransfer);
        }
    }
}
