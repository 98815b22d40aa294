/*
 * Event passed from the sync service to its listeners. The type is one of the int constants, and
 * listeners compare it with ==. Three construction forms exist: text (message and code), item list
 * (items, options, extras) and task (task down to extras). Each form leaves the other form's
 * fields at their defaults: null, or 0 for code. Getters return the stored references as they are.
 */
package alretor.gsanywhere;

import java.util.HashMap;
import java.util.List;

import alretor.gsanywhere.client.core.TransferSession;
import alretor.gsanywhere.client.sync.SyncState;
import alretor.gsanywhere.client.sync.SyncTask;

/**
 * Sync event message passed to listeners.
 */
public class SyncMessage{
	public static int NONE=-1;
	public static int DONE=0;
	public static int STARTED=1;
	public static int PROGRESS=2;
	public static int FAILED=3;
	public static int CANCELLED=4;
	public static int PAUSED=5;
	public static int RESUMED=6;
	public static int CONNECTED=7;
	public static int DISCONNECTED=8;
	public static int UPDATED=9;
	public static int WARNING=10;
	public static int QUEUED=11;
	
	private int type=NONE;
	private String message=null;
	private int code=0;
	private SyncTask task=null;
	private SyncState session=null;
	private List items=null;
	private HashMap extras=null;
	private ActionResult options=null;
	private TransferSession context=null;
	
	/**
	 * Used by the chooser callback to report a non-quiet result as QUEUED, with the result message
	 * and code 1.
	 */
	public SyncMessage(int type, String message, int code){
		this.type=type;
		this.message=message;
		this.code=code;
	}

	/**
	 * Leaves task, session, context and message null and code 0.
	 */
	public SyncMessage(int type, List items, ActionResult options, HashMap extras){
		this.type=type;
		this.items=items;
		this.options=options;
		this.extras=extras;
	}
	
	/**
	 * This and the next three constructors each pass null for one more trailing argument until the
	 * six-argument form is reached. For example, (DONE, task) ends as (DONE, task, null, null,
	 * null, null).
	 */
	public SyncMessage(int type, SyncTask task){
		this(type, task, null);
	}

	public SyncMessage(int type, SyncTask task, SyncState session){
		this(type, task, session, null);
	}

	public SyncMessage(int type, SyncTask task, SyncState session, ActionResult options){
		this(type, task, session, options, null);
	}

	public SyncMessage(int type, SyncTask task, SyncState session, ActionResult options, TransferSession context){
		this(type, task, session, options, context, null);
	}
	
	/**
	 * Items stay null and code stays 0; message is explicitly null.
	 */
	public SyncMessage(int type, SyncTask task, SyncState session, ActionResult options, TransferSession context, HashMap extras){
		this.type=type;	
		this.task=task;
		this.session=session;
		this.options=options;
		this.context=context;
		this.extras=extras;
		this.message=null;
	}
	
	public int getType(){
		return type;
	}
	
	public String getMessage(){
		return message;
	}
	
	public int getCode(){
		return code;
	}

	public HashMap getExtras(){
		return extras;
	}

	public SyncTask getTask(){
		return task;
	}

	public SyncState getSession(){
		return session;
	}
	
	public List getItems(){
		return items;
	}
	
	public ActionResult getOptions(){
		return options;
	}

	public TransferSession getContext(){
		return context;
	}
}
