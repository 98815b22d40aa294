/*
 * Completion callback for MediaScanner that only logs the scanned path under MediaScanner's tag.
 */
package alretor.gsanywhere.client.media;

import android.media.MediaScannerConnection;
import android.net.Uri;

import alretor.gsanywhere.client.util.DebugLog;

final class ScanListener implements MediaScannerConnection.OnScanCompletedListener {
	@Override
	public void onScanCompleted(String path, Uri uri) {
		DebugLog.info(MediaScanner.TAG, "Scanned " + path);
	}
}
