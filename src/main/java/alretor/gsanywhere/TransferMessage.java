/*
 * Event passed from the transfer service to its listeners: a type code plus either a text and an
 * integer value, for messages, or an action result and a transfer session, for state changes.
 */
package alretor.gsanywhere;

import alretor.gsanywhere.client.core.TransferSession;

/** Transfer message. */
public class TransferMessage {
	
	public static int NONE = -1;
	public static int FINISHED = 0;
	public static int RUNNING = 1;
	public static int STOPPED = 2;
	public static int PREPARED = 3;
	public static int CANCELLED = 4;
	public static int MESSAGE = 9;

	/** Message type. */
	private int type=NONE;
	/** Message. */
	private String message=null;
	/** Value. */
	private int value=0;
	/** Controller. */
	private TransferSession controller=null;
	/** Result. */
	private ActionResult result=null;
		
	public TransferMessage(int type){
		// Uses the result-and-session form with both set to null; null cannot fit the int value of
		// the other form, so this is the only match.
		this(type, null, null);
	}
	
	public TransferMessage(int type, String message, int value){
		this.type=type;
		this.message=message;
		// For message events, the value is read as the toast duration.
		this.value=value;
	}

	public TransferMessage(int type, ActionResult result, TransferSession controller){
		this.type=type;
		this.result=result;
		this.controller=controller;
	}

	/** Returns the type. */
	public int getType(){
		return this.type;
	}
	
	/** Returns the message. */
	public String getMessage(){
		return this.message;
	}
	
	/** Returns the value. */
	public int getValue(){
		return this.value;
	}
	
	/** Returns the controller. */
	public TransferSession getController(){
		return this.controller;
	}
	
	/** Returns the result. */
	public ActionResult getResult(){
		return this.result;
	}
}
