/*
 * Finishes asynchronous image thumbnails started by setThumbnail, carrying the item, sizes,
 * default icon, context and settings that the helper needs later. A completed load gets the item's
 * overlays drawn over the loaded image. A failed or cancelled load gets the default icon with its
 * overlays in place of the loading stub. The start callback does nothing.
 */
package alretor.gsanywhere.client.filechooser;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import alretor.gsanywhere.client.s3design.S3Settings;

final class ThumbnailLoadListener implements com.nostra13.universalimageloader.core.assist.ImageLoadingListener {
    final FileItem fileItem;
    final int thumbnailWidth, thumbnailHeight, defaultIconResId;
    final Context context;
    final S3Settings settings;

    ThumbnailLoadListener(FileItem fileItem, int thumbnailWidth, int thumbnailHeight, int defaultIconResId, Context context, S3Settings settings) {
        this.fileItem = fileItem;
        this.thumbnailWidth = thumbnailWidth;
        this.thumbnailHeight = thumbnailHeight;
        this.defaultIconResId = defaultIconResId;
        this.context = context;
        this.settings = settings;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Nothing.
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The cast holds because setThumbnail passes an ImageView to displayImage. Overlays are
        // drawn from loadedImage, not from whatever the view currently shows.
        ThumbnailHelper.applyOverlays(fileItem, loadedImage, thumbnailWidth, thumbnailHeight, (ImageView)view, context, settings);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        // Without this, the loading stub would stay in the view after a failed load.
        ThumbnailHelper.showDefaultIcon(fileItem, thumbnailWidth, thumbnailHeight, defaultIconResId, (ImageView)view, context, settings);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // A cancelled load is treated the same as a failure.
        ThumbnailHelper.showDefaultIcon(fileItem, thumbnailWidth, thumbnailHeight, defaultIconResId, (ImageView)view, context, settings);
    }
}
