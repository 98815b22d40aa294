/*
 * Holds the outcome of a task: a status code, an arbitrary payload and tag, a message and a quiet
 * flag. Every value is set once through the constructor and read back through the getters, since
 * there are no setters.
 */
package alretor.gsanywhere.client.filechooser;

/**
 * Task result status.
 */
public class TaskResult {
    /**
     * STATUS_UNSET is the field default, and it is the status that ResultNotifier routes to the
     * status box instead of a toast. These constants are static but not final, so they are not
     * compile-time constants and cannot be used as switch case labels.
     */
    public static int STATUS_UNSET = -1;
    public static int STATUS_1 = 1;
    public static int STATUS_2 = 2;
    public static int STATUS_3 = 3;
    public static int STATUS_4 = 4;
    public static int STATUS_5 = 5;
    public static int STATUS_6 = 6;
    public static int STATUS_7 = 7;
    public static int STATUS_8 = 8;
    public static int STATUS_9 = 9;
    public static int STATUS_10 = 10;
    public static int STATUS_11 = 11;
    public static int STATUS_12 = 12;
    public static int STATUS_13 = 13;
    public static int STATUS_14 = 14;
    public static int STATUS_15 = 15;
    public static int STATUS_16 = 16;
    public static int STATUS_17 = 17;
    private Object payload = null;
    private Object tag = null;
    private int status = STATUS_UNSET;
    /**
     * When true, ResultNotifier skips the toast for a set status; an unset status still reaches
     * the status box.
     */
    private boolean quiet = false;
    private String message = null;

    /**
     * Constructor.
     */
    public TaskResult(Object payload, int status, boolean quiet, String message, Object tag) {
        this.payload = payload;
        this.status = status;
        this.quiet = quiet;
        this.message = message;
        this.tag = tag;
    }

    /**
     * @return Status.
     */
    public int getStatus() {
        return status;
    }

    /**
     * @return Payload.
     */
    public Object getPayload() {
        return payload;
    }

    /**
     * @return Message.
     */
    public String getMessage() {
        return message;
    }

    /**
     * @return Quiet.
     */
    public boolean isQuiet() {
        return quiet;
    }

    /**
     * @return Tag.
     */
    public Object getTag() {
        return tag;
    }
}
