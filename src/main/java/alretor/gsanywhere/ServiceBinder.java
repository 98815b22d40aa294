/*
 * Binder handing a bound client the transfer service it was created with.
 */
package alretor.gsanywhere;

import android.os.Binder;

public class ServiceBinder extends Binder {
	public ServiceBinder(S3TransferService service){
		this.service=service;
	}
	public S3TransferService getService() {
		return this.service;
	}
	
	/** Service. */
	final S3TransferService service;
}
