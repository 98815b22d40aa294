package alretor.gsanywhere.client.core;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Manages transfer session exception information.
 *
 */
public class TransferException extends Exception {
    public static final String MSG_TRANSFER_FAILED = "Transfer failed";
	public static final String MSG_INVALID_CREDENTIALS = "Invalid credentials";
	public static final String MSG_CANNOT_CHANGE_DIRECTORY = "Cannot change directory";
	public static final String MSG_CANNOT_MAKE_DIRECTORY = "Cannot make directory";
	public static final String MSG_CONNECTION_DENIED = "Connection denied";
	public static final String MSG_HARD_TIMEOUT = "Hard timeout";	
	public static final String MSG_SERVER_ERROR = "server error";
	public static final String MSG_DIRECTORIES_NOT_ALLOWED = "directories not allowed";
	public static final String MSG_MAX_SIZE_EXCEEDED = "max size exceeded";
	public static final String MSG_COMPRESSED_MAX_SIZE_EXCEEDED = "compressed max size exceeded";
	public static final String MSG_MIN_SIZE_NOT_REACHED = "min size no reached";
	public static final String MSG_EXTENSION_NOT_ALLOWED = "extension not allowed";
	public static final String MSG_HIDDEN_FILE_NOT_ALLOWED = "hidden file not allowed";
	public static final String MSG_MAX_FILES_EXCEEDED = "max files exceeded";
	public static final String MSG_OVERWRITE_NOT_ALLOWED = "overwrite not allowed";
	public static final String MSG_CANNOT_CREATE_ARCHIVE = "Cannot create archive";
	public static final String MSG_CANNOT_ACCESS_LOCAL_FOLDER = "Cannot access local folder";
	public static final String MSG_NOT_IMPLEMENTED = "Not implemented";

	/**
	 * The cause lives in this field, not in the superclass, so getCause, getMessage and
	 * printStackTrace all read it here.
	 */
	private Throwable cause = null;
	private String detail = null;
	/**
	 * Stays -1 unless the three-argument constructor sets a code.
	 */
	private int code = -1;

	/**
	 * Creates a transfer exception.
	 */
	public TransferException() {
		super();
	}

	/**
	 * Creates a transfer exception.
	 * 
	 * @param message message
	 */
	public TransferException(String message) {
		super(message);
	}

	/**
	 * Creates a transfer exception.
	 * 
	 * @param message message
	 * @param detail detail information
	 */
	public TransferException(String message, String detail) {
		super(message);
		this.detail = detail;
	}
	
	/**
	 * Sets message, detail and code; the cause stays null.
	 */
	public TransferException(String message, String detail, int code) {
		this(message, detail);
		this.code = code;
	}	

	/**
	 * Creates a transfer exception.
	 * 
	 * @param message message
	 * @param cause cause throwable
	 */
	public TransferException(String message, Throwable cause) {
		super(message);
		this.cause = cause;
	}

	/**
	 * Creates a transfer exception.
	 * 
	 * @param cause the cause throwable
	 */
	public TransferException(Throwable cause) {
		// No message is set, so getMessage falls back to cause.toString().
		this.cause = cause;
	}

	/**
	 * Get the detail associated with the cause.
	 * 
	 * @return the detail associated with the exception cause
	 */
	public String getDetail() {
		return this.detail;
	}

	public int getCode() {
		return this.code;
	}			
	
	/**
	 * Get the cause.
	 * 
	 * @return the cause of the exception
	 */
	@Override
	public Throwable getCause() {
		return this.cause;
	}

	@Override
	public String getMessage() {
		// Own message first, then the cause's text, else null.
		return super.getMessage() != null ? super.getMessage() : (cause != null ? cause.toString() : null);
	}

	@Override
	public void printStackTrace() {
		printStackTrace(System.err);
	}

	@Override
	public void printStackTrace(PrintStream ps) {
		// Locking the stream keeps other writers from interleaving with the trace.
		synchronized(ps) {
			// Not auto-flushing, so the flush below pushes the text out before the lock is
			// released.
			PrintWriter pw = new PrintWriter(ps, false);
			printStackTrace(pw);
			// Flush the PrintWriter
			pw.flush();
		}
	}

	@Override
	public void printStackTrace(PrintWriter pw) {
		// The cause's trace is written when there is one; otherwise this exception's own
		// stack is printed.
		if (this.cause != null) {
			cause.printStackTrace(pw);
		} else {
			super.printStackTrace(pw);
		}
	}
}
