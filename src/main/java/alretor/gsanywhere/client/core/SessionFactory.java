/*
 * Lazily created singleton that builds TransferSession objects from a class name by reflection.
 */
package alretor.gsanywhere.client.core;

import java.lang.reflect.Constructor;

import alretor.gsanywhere.client.util.DebugLog;

public class SessionFactory{
    private static final String TAG = SessionFactory.class.getName();
	private static SessionFactory INSTANCE = null;

	private SessionFactory() {
	}

	public static synchronized SessionFactory getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new SessionFactory();
		}
		return INSTANCE;
	}
	
	/**
	 * The class needs a public no-argument constructor and must implement TransferSession. An
	 * unknown class, a failed construction or a failed cast is logged and returns null, as does a
	 * null name, so callers must check for null.
	 */
	public TransferSession createSession(String uploadSessionClass) {
		if (uploadSessionClass != null) {
	        try {
	        	Class clazz = Class.forName(uploadSessionClass);
	            Constructor constructor = clazz.getConstructor();
	            return (TransferSession) constructor.newInstance((Object[]) null);
	        } catch (Exception e) {
	        	DebugLog.error(TAG, e.getMessage());
	        	return null;
	        }
		}else{
			return null;
		}
	}
}
