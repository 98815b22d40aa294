/*
 * Extracts a video frame for one file item on a background thread and hands the outcome back
 * through a Handler, so the ImageView is only touched on the Handler's thread. ThumbnailHelper
 * creates and starts one loader for each video thumbnail. The posted runners read this loader's
 * final fields for the view, sizes, default icon, context and settings. A usable frame goes
 * through ThumbnailUpdater, a missing frame through ThumbnailFallbackRunner and any exception
 * through ThumbnailErrorRunner.
 */
package alretor.gsanywhere.client.filechooser;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.ImageView;

import alretor.gsanywhere.client.filechooser.combined.CombinedFileChooser;
import alretor.gsanywhere.client.s3design.S3Settings;

final class VideoThumbnailLoader extends Thread {
    final FileItem fileItem;
    final FileSystem fileChooser;
    final Context context;
    final Handler handler;
    final ImageView imageView;
    final int thumbnailWidth, thumbnailHeight, defaultIconResId;
    final S3Settings settings;

    VideoThumbnailLoader(FileItem fileItem, FileSystem fileChooser, Context context, Handler handler, ImageView imageView, int thumbnailWidth, int thumbnailHeight, S3Settings settings, int defaultIconResId) {
        this.fileItem = fileItem;
        this.fileChooser = fileChooser;
        this.context = context;
        this.handler = handler;
        this.imageView = imageView;
        this.thumbnailWidth = thumbnailWidth;
        this.thumbnailHeight = thumbnailHeight;
        this.settings = settings;
        this.defaultIconResId = defaultIconResId;
    }

    @Override
    public void run() {
        try {

            // Video thumbnail.
            Bitmap videoThumbnail = null;

            // Level-2 items in a CombinedFileChooser are read from their mapped local entry; for
            // other items, getName() is the file path.
            if (fileItem.getLevel() == 2 && fileChooser instanceof CombinedFileChooser) {
                videoThumbnail = ThumbnailUtils.createVideoThumbnail(((CombinedFileChooser) fileChooser).toLocalEntry(fileItem).getName(), MediaStore.Images.Thumbnails.MINI_KIND);
            } else {
                videoThumbnail = ThumbnailUtils.createVideoThumbnail(fileItem.getName(), MediaStore.Images.Thumbnails.MINI_KIND);
            }

            if (videoThumbnail != null && videoThumbnail.getWidth() > 0 && videoThumbnail.getHeight() > 0) {
                // Resize video image if required.
                videoThumbnail = ThumbnailUtils.extractThumbnail(videoThumbnail, ThumbnailHelper.dpToPixels(120, context), ThumbnailHelper.dpToPixels(72, context), ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                // When this second check fails nothing is posted, and the view keeps its loading
                // placeholder.
                if (videoThumbnail != null && videoThumbnail.getWidth() > 0 && videoThumbnail.getHeight() > 0) {
                    // Post Bitmap to the main UI thread.
                    Runnable handlerTask = new ThumbnailUpdater(this, videoThumbnail);
                    handler.post(handlerTask);
                }
            } else {
                // Fallback.
                Runnable handlerTask = new ThumbnailFallbackRunner(this);
                handler.post(handlerTask);
            }
        } catch(Exception ex) {
            // Error.
            Runnable handlerTask = new ThumbnailErrorRunner(this);
            handler.post(handlerTask);
        }
    }
}
