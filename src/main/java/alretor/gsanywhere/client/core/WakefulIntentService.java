package alretor.gsanywhere.client.core;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import alretor.gsanywhere.client.util.DebugLog;

/**
 * Intent service that releases a shared wake lock once each intent has been handled.
 *
 */
public abstract class WakefulIntentService extends IntentService {
	public static final String WAKE_LOCK_TAG = WakefulIntentService.class.getName() + ".Static";
	private static final String TAG = WakefulIntentService.class.getName();
	/**
	 * One lock shared by all instances; getWakeLock creates it lazily, and it is cleared once
	 * the last acquire has been released.
	 */
	private static PowerManager.WakeLock wakeLock = null;
	
	public WakefulIntentService(String name){
		super(name);
	}
	
	/**
	 * Passing -1 never creates a lock; the reference is dropped once no acquire remains, so the
	 * next acquire builds a fresh one.
	 */
	protected static synchronized void releaseWakeLock(Context context){
        try{
	    	PowerManager.WakeLock wl = getWakeLock(context, -1);
	    	if(wl != null && wl.isHeld()) {
	        	wl.release();
	        	DebugLog.info(TAG, "Wake lock released");
	    	} else {
	        	DebugLog.info(TAG, "Wake lock is not held");	    		
	    	}
	    	if(wl != null && !wl.isHeld()) {
	    		wakeLock = null;
	    	}
        } catch (Throwable th) {
        	DebugLog.error(TAG, "Cannot release wake lock", th);
        }
	}
	
    /**
     * Every acquire is counted, so each one needs a matching release before the lock is freed.
     */
    public static synchronized void acquireWakeLock(Context context, int wakeLockType){
		try{
			PowerManager.WakeLock wl = getWakeLock(context, wakeLockType);
			if(wl != null) {
			    wl.acquire();
			    DebugLog.info(TAG, "Wake lock acquired");
			} else {
		    	DebugLog.info(TAG, "Wake lock is held");	    		
		    }
		} catch(Throwable th) {
		    DebugLog.error(TAG, "Cannot acquire wake lock", th);
		}    	
    }
    
    /**
     * Synchronized so concurrent callers share one lock. A negative type only returns the existing
     * lock. Only PARTIAL_WAKE_LOCK and 26 create one; any other type leaves it null, and acquire
     * then does nothing.
     */
    private static synchronized  PowerManager.WakeLock getWakeLock(Context context, int wakeLockType) {
    	if(wakeLock == null && wakeLockType >= 0){
			PowerManager pmgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			if (wakeLockType == PowerManager.PARTIAL_WAKE_LOCK) {				     
				DebugLog.info(TAG, "Wake Lock: Partial");
				wakeLock = pmgr.newWakeLock(wakeLockType, WAKE_LOCK_TAG);
				wakeLock.setReferenceCounted(true);
			}else if (wakeLockType == 26) {
				// 26: full wake lock
				DebugLog.info(TAG, "Wake Lock: Full");
				wakeLock = pmgr.newWakeLock(wakeLockType, WAKE_LOCK_TAG);
				wakeLock.setReferenceCounted(true);
			}else{
				DebugLog.info(TAG, "Wake Lock: Unknown");
			}	        		        	
		}    	
    	return wakeLock;
    }


	public abstract void doWork(Intent intent);
	
	@Override
	protected void onHandleIntent(Intent intent) {
		DebugLog.info(TAG, "Service onHandleIntent started (" + this + ") (" + Thread.currentThread() + ") (" + intent + ")");
		try{
			doWork(intent);
	    } catch (Throwable th) {
	    	DebugLog.error(TAG, "Service cannot perform onHandleIntent", th);		    	
	    }finally{
	    	// Runs in finally so the lock is released even when doWork throws.
	    	WakefulIntentService.releaseWakeLock(this);
			DebugLog.info(TAG, "Service onHandleIntent completed (" + this + ") (" + Thread.currentThread() + ") ");
	    }
	}

}
