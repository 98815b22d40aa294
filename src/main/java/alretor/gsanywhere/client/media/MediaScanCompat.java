/*
 * Reads the platform API level once at class load, then sends scan requests to
 * ClientScanConnection below level 8 and to MediaScanner otherwise.
 */
package alretor.gsanywhere.client.media;

import android.content.Context;

import java.lang.reflect.Field;

import alretor.gsanywhere.client.util.DebugLog;

/**
 * Requests a media scan of a file, using the scanning API available on the running platform.
 *
 */
public class MediaScanCompat {
	private static final String TAG = MediaScanCompat.class.getName();	
	
	/**
	 * Filled by reflection from SDK_INT, falling back to parsing the older SDK string. It stays -1
	 * if both fail, which routes scans to ClientScanConnection.
	 */
	public static int sdkVersion = -1; 
	static {
		 try {
			  Field SDK_INT = Class.forName("android.os.Build$VERSION").getField("SDK_INT");
			  sdkVersion = SDK_INT.getInt(SDK_INT);
		} catch (Exception e) {
			try {
				  Field SDK_INT = Class.forName("android.os.Build$VERSION").getField("SDK");
				  sdkVersion = Integer.parseInt((String) SDK_INT.get(SDK_INT));
			} catch (Exception e1) {
				sdkVersion = -1;
			}
		}
	}
	
	public static void scanFile(Context context, String fileName) {
		try{
			// The static MediaScannerConnection.scanFile used by MediaScanner exists only from API
			// level 8.
			if(sdkVersion < 8) {
				new ClientScanConnection(context, fileName);
			}else {
				MediaScanner.scanFile(context, fileName);
			}
		}catch(Exception e) {
			DebugLog.error(TAG, e.getMessage(), e);
		}
	}
}
