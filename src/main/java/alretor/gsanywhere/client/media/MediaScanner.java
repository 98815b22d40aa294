/*
 * Asks the platform to scan one file through the static MediaScannerConnection.scanFile. The MIME
 * type is left to the scanner and completion is logged by ScanListener; exceptions are logged, not
 * thrown.
 */
package alretor.gsanywhere.client.media;

import android.content.Context;
import android.media.MediaScannerConnection;

import alretor.gsanywhere.client.util.DebugLog;

/**
 * Scans the file for the media database.
 *
 */
public class MediaScanner {
	static final String TAG = MediaScanner.class.getName();	
	
	public static void scanFile(Context context, String fileName) {
		try{
			String[] fileNames = {fileName};
			MediaScannerConnection.scanFile(context, fileNames, null, new ScanListener());
		}catch(Exception e) {
			DebugLog.error(TAG, e.getMessage(), e);
		}
	}
}
