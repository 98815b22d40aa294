package alretor.gsanywhere;

import android.content.Intent;

/** Result. */
public class ActionResult {

	/** State idle. */
	public static final int STATE_IDLE = 0;
	/** Sate running. */
	public static final int STATE_RUNNING = 1;
	/** State done. */
	public static final int STATE_DONE = 2;
	/** Result unknwon. */
	public static final int RESULT_NONE = -1;
	/** Result ok. */
	public static final int RESULT_OK = 0;
	/** Result cancelled. */
	public static final int RESULT_CANCELED = 1;

	/** State. */
	private int state = STATE_IDLE;
	/** Result. */
	private int result = RESULT_NONE;
	/** Data. */
	private Intent data=null;
	
	/** Constructor. */
	public ActionResult(int initialState) {
		// The result always starts as RESULT_NONE, whatever the initial state.
		this.state=initialState;
		this.result=RESULT_NONE;
	}
	
	/** Returns the state. */
	public int getState() {
		return this.state;
	}

	/** Set state. */
	public void setState(int state) {
		this.state=state;
	}
	
	/** Set data. */
	public void setData(Intent data){
		this.data=data;
	}
	
	/** Returns the result. */
  public synchronized int getResult() {
    // Only the result accessors are synchronized; state and data are not.
    return this.result;
  }

  /** Sets the result. */
  public synchronized void setResult(int result) {
    // Takes ActionResult codes, which differ from Activity.RESULT_* values (there RESULT_OK is -1
    // and RESULT_CANCELED is 0).
    this.result = result;
  }
    
  /** Returns the data. */
  public Intent getData(){
  	return this.data;  	
  }
}
