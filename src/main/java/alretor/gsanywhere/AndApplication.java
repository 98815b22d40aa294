/*
 * Sets up the shared image loader once when the process starts, before any activity runs, so
 * thumbnails are cached in memory and on disk at one fixed size.
 */
package alretor.gsanywhere;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import alretor.gsanywhere.client.filechooser.ThumbnailHelper;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

/**
 * Application object allowing to initialize image cache
 */
public class AndApplication extends Application {
   private static final String TAG = AndApplication.class.getName();
   
	@Override
	public void onCreate() {
		super.onCreate();
		Context context = getApplicationContext();
	    File thumbDir = AppUtils.getThumbnailDir();
	    // Falls back to the library's default cache folder when the app's thumbnail folder is null
	    // or does not exist.
	    if( thumbDir == null || !thumbDir.exists()) {
	       // Use default cache folder
	       thumbDir = com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(context);
	    }
	    // Thumbnails are 120x72 dp, converted to pixels for this screen's density, and that size
	    // is used for both memory and disk cache entries.
	    int thumbnailWidth =ThumbnailHelper.dpToPixels(120, context);
	    int thumbnailHeight =ThumbnailHelper.dpToPixels(72, context);
	    DebugLog.info(TAG, "Loading GSAnywhere 1.2  (Density: " + this.getResources().getDisplayMetrics().density + " thumbnail " + thumbnailWidth  + "x" + thumbnailHeight + ")");

		// The memory cache is capped at 2 MiB and keeps one size per image. The disk cache stores
		// JPEG at quality 75 and is limited to 50 MiB in total. Three loader threads take tasks in
		// FIFO order.
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
				.memoryCacheExtraOptions(thumbnailWidth, thumbnailHeight)
				.memoryCacheSize(2097152)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheExtraOptions(thumbnailWidth, thumbnailHeight, Bitmap.CompressFormat.JPEG, 75)
				.discCache(new com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache(thumbDir, 52428800))
				.threadPoolSize(3).tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.FIFO)
				.build();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
	}

}
