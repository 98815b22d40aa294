/*
 * Background thread that calls cancelUpload on the given Downloader when started.
 */
package alretor.gsanywhere.client.filechooser.s3;

class CancelThread extends Thread {
	final Downloader downloader;
	
	CancelThread(Downloader downloader){
		this.downloader=downloader;
	}
	@Override
	public void run(){
		this.downloader.cancelUpload();
	}
}
