package alretor.gsanywhere;

/**
 * DEBUG is a compile-time constant, so code guarded by it is compiled out while it is false.
 */
public final class BuildFlags {

	/** Flag for debugging. */
	public static final boolean DEBUG = false;
}
