/*
 * Gate around android.util.Log: each method logs at its matching level only when enabled is true
 * and the message is non-null.
 */
package alretor.gsanywhere.client.util;

import android.util.Log;

public class DebugLog {
	
	/**
	 * Starts false, so nothing is logged until some code sets it. Callers often pass
	 * x.getMessage(); when that is null, even the throwable overload logs nothing.
	 */
	public static boolean enabled = false;
	
	public static void debug(String CLASS_TAG, String message) {
		if(enabled) {
			if(message!=null) {
				Log.d(CLASS_TAG, message);
			}
		}
	}
	
	public static void debug(String CLASS_TAG, String message, Throwable x) {
		if(enabled) {
			if(message!=null) {
				Log.d(CLASS_TAG, message, x);
			}
		}
	}

	public static void error(String CLASS_TAG, String message) {
		if(enabled) {
			if(message!=null) {
				Log.e(CLASS_TAG, message);
			}
		}
	}

	public static void error(String CLASS_TAG, String message, Throwable x) {
		if(enabled) {
			if(message!=null) {
				Log.e(CLASS_TAG, message, x);
			}
		}
	}

	public static void warn(String CLASS_TAG, String message) {
		if(enabled) {
			if(message!=null) {
				Log.w(CLASS_TAG, message);
			}
		}
	}

	public static void warn(String CLASS_TAG, String message, Throwable x) {
		if(enabled) {
			if(message!=null) {
				Log.w(CLASS_TAG, message, x);
			}
		}
	}

	public static void info(String CLASS_TAG, String message) {
		if(enabled) {
			if(message!=null) {
				Log.i(CLASS_TAG, message);
			}
		}
	}

	public static void info(String CLASS_TAG, String message, Throwable x) {
		if(enabled) {
			if(message!=null) {
				Log.i(CLASS_TAG, message, x);
			}
		}
	}

	public static void verbose(String CLASS_TAG, String message) {
		if(enabled) {
			if(message!=null) {
				Log.v(CLASS_TAG, message);
			}
		}
	}

	public static void verbose(String CLASS_TAG, String message, Throwable x) {
		if(enabled) {
			if(message!=null) {
				Log.v(CLASS_TAG, message, x);
			}
		}
	}
	
}
