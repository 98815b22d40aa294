/*
 * Binds the transfer activity to the transfer service: once connected, it registers its event
 * listener, marks the service state done and starts the service with the stored intent. It keeps
 * the current transfer session, set by the event listener, so that stop can reset it; unbind
 * releases the activity's connection once.
 */
package alretor.gsanywhere;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import alretor.gsanywhere.client.core.TransferSession;
import alretor.gsanywhere.client.util.DebugLog;

/** Transfer connection. */
class TransferConnection implements ServiceConnection {

	/** Listener. */
	TransferListener listener;
	/** Intent. */
	Intent intent;

	/** Service. */
	S3TransferService service;
	/** Task. */
	TransferSession transferTask;
	
	/** Activity. */
	final S3TransferActivity activity;
	
	/** Constructor. */
	TransferConnection(S3TransferActivity activity, Handler handler, Intent intent) {		
		this.service=null;
		this.transferTask=null;
		this.activity=activity;
		this.listener=null;
		this.intent=null;
		this.intent=intent;
		// The listener keeps this progress view to attach it to each session.
		ProgressView pv = (ProgressView)this.activity.findViewById(R.id.progress_view);
		this.listener=new TransferEventListener(this, activity, handler, pv);
	}
	
	/** Stop. */
	public void stop() {
		if(this.service!=null) {
			this.service.getState().setState(ActionResult.STATE_DONE);
		}
		if(this.transferTask!=null) {
			this.transferTask.reset();
		}
	}
	
	/** Unbind. */
	public void unbind() {
		// The field is cleared after unbinding, so a second call does nothing.
		if(this.activity.serviceConnection!=null) {
			DebugLog.debug(S3TransferActivity.TAG, "unbindService: "+this.activity.serviceConnection);
			this.activity.unbindService(this.activity.serviceConnection);
			this.activity.serviceConnection=null;
		}
	}
	
	/** On service connected. */
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The binder must be the service's ServiceBinder, or the cast throws.
		this.service = ((ServiceBinder)service).getService();
		DebugLog.debug(S3TransferActivity.TAG, "onServiceConnected: "+this.service);
		this.service.setActivityClass(this.activity.activityClass);
		this.service.addListener(this.listener);
		this.service.getState().setState(ActionResult.STATE_DONE);
		this.activity.startService(this.intent);
	}

	/** On service disconnected. */
	public void onServiceDisconnected(ComponentName name) {
		DebugLog.debug(S3TransferActivity.TAG, "onServiceDisconnected: "+this.service);
		this.service.removeListener(this.listener);
		this.service = null;
	}
	
}
