/*
 * Posted by VideoThumbnailLoader when no usable video frame came back; shows the default icon with
 * overlays, reading every parameter from the loader.
 */
package alretor.gsanywhere.client.filechooser;

class ThumbnailFallbackRunner implements Runnable {
    final VideoThumbnailLoader loader;

    ThumbnailFallbackRunner(VideoThumbnailLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        ThumbnailHelper.showDefaultIcon(loader.fileItem, loader.thumbnailWidth, loader.thumbnailHeight, loader.defaultIconResId, loader.imageView, loader.context, loader.settings);
    }
}
