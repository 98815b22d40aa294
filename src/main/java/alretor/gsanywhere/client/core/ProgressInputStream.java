/*
 * Buffered stream that reports each read's byte count to TransferObserver entries through
 * onProgress, and can end reading at a byte limit. The limit and counting apply only to the array
 * read; read() reports 1 per byte, and skip reports only while the limit is -1.
 */
package alretor.gsanywhere.client.core;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

public class ProgressInputStream extends BufferedInputStream{
	/**
	 * May be null, which disables notification; each element is cast to TransferObserver.
	 */
	protected List observers = null;
	protected boolean notifyEnabled = true;
	private long limit = -1;
	private long count = 0;

	public ProgressInputStream(InputStream in, int bufferSize, List observers){
		super(in, bufferSize);
		this.observers = observers;
	}

	public ProgressInputStream(InputStream in, List observers){
		super(in);
		this.observers = observers;
	}

	protected void notifyObservers(long total){
		if(observers != null){
			Iterator iterator = observers.iterator();
			TransferObserver observer = null;
			while(iterator.hasNext()){
				observer = (TransferObserver) iterator.next();
				observer.onProgress(total);
			}
		}
	}

	public void setLimit(long limit){
		this.limit = limit;
	}

	public int read() throws IOException{
		int data = super.read();
		if(notifyEnabled && data != -1){
			notifyObservers(1);
		}
		return data;
	}


	public int read(byte[] buffer, int offset, int length) throws IOException{
		int k = -1;
		// Example: with limit 100 and count 90, a read of 20 makes count 110 and returns 100 - 90
		// = 10. The buffer still holds all 20 bytes, so callers must use only the returned count;
		// every later call returns -1.
		if(limit > 0 && count >= limit){
			k = -1;
		}else{
			k = super.read(buffer, offset, length);
			if(k == -1){
				return k;
			}
			count = count + k; 
			if(limit > 0 && count >= limit){
				k = (int)( limit - (count - k));
			}
			if(notifyEnabled){
				notifyObservers(k);
			}
		}
		return k;
	}

	public long skip(long n) throws IOException{
		long skipped = super.skip(n);
		// Do not report total length if limit has been set
		if(notifyEnabled && limit == -1){
			notifyObservers(skipped);
		}
		return skipped;
	}
}
