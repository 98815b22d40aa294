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
	    if( thumbDir == null || !thumbDir.exists()) {
	       // Use default cache folder
	       thumbDir = com.a.a.c.e.a(context);
	    }
	    int thumbnailWidth =ThumbnailHelper.dpToPixels(120, context);
	    int thumbnailHeight =ThumbnailHelper.dpToPixels(72, context);
	    DebugLog.info(TAG, "Loading GSAnywhere 1.2  (Density: " + this.getResources().getDisplayMetrics().density + " thumbnail " + thumbnailWidth  + "x" + thumbnailHeight + ")");

		com.a.a.b.h config = new com.a.a.b.j(context)
				.a(thumbnailWidth, thumbnailHeight)
				.c(2097152)
				.a()
				.a(thumbnailWidth, thumbnailHeight, Bitmap.CompressFormat.JPEG, 75)
				.a(new com.a.a.a.a.a.c(thumbDir, 52428800))
				.a(3).a(com.a.a.b.a.k.FIFO)
				.c();
		com.a.a.b.g.a().a(config);
	}

}
