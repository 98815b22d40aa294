/*
 * Posted by VideoThumbnailLoader when frame extraction throws; shows the default icon with
 * overlays, reading the parameters from the loader's fields.
 */
package alretor.gsanywhere.client.filechooser;

class ThumbnailErrorRunner implements Runnable {
    final VideoThumbnailLoader loader;

    ThumbnailErrorRunner(VideoThumbnailLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // Error.
        ThumbnailHelper.showDefaultIcon(loader.fileItem, loader.thumbnailWidth, loader.thumbnailHeight, loader.defaultIconResId, loader.imageView, loader.context, loader.settings);
    }
}
