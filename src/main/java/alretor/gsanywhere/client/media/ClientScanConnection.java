/*
 * Requests a scan of one path through its own MediaScannerConnection. The constructor connects,
 * onMediaScannerConnected asks for the scan, and onScanCompleted logs and disconnects, so callers
 * only construct the object.
 */
package alretor.gsanywhere.client.media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import alretor.gsanywhere.client.util.DebugLog;

public class ClientScanConnection implements MediaScannerConnection.MediaScannerConnectionClient {
	private static final String TAG = MediaScannerConnection.MediaScannerConnectionClient.class.getName();	
	
	private MediaScannerConnection connection;
	private String path;

	public ClientScanConnection(Context context, String path) {
		this.path = path;
		connection = new MediaScannerConnection(context, this);
		connection.connect();
	}

	@Override
	public void onMediaScannerConnected() {
		if(connection != null){
			// A null MIME type lets the scanner work out the type from the file.
			connection.scanFile(path, null);
		}
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		if(connection != null){
			DebugLog.info(TAG, "Scanned " + this.path);
			connection.disconnect();
		}
	}
}
