/*
 * Runs on the Handler's thread with the frame that VideoThumbnailLoader extracted, showing it in
 * the loader's view and then drawing the item's overlays over it.
 */
package alretor.gsanywhere.client.filechooser;

import android.graphics.Bitmap;

class ThumbnailUpdater implements Runnable {
    final VideoThumbnailLoader owner;
    final Bitmap bitmap;

    ThumbnailUpdater(VideoThumbnailLoader owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        owner.imageView.setImageBitmap(bitmap);
        ThumbnailHelper.applyOverlays(owner.fileItem, bitmap, owner.thumbnailWidth, owner.thumbnailHeight, owner.imageView, owner.context, owner.settings);
    }
}
