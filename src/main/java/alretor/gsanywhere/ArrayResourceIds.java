/*
 * Holds int identifiers for array resources as compile-time constants, one per array name, listed
 * by name rather than value.
 */
package alretor.gsanywhere;

/**
 * Array resources.
 */
public final class ArrayResourceIds
{

	/**
	 * The sixteen values together fill 0x7f0b0000 (tips_array) to 0x7f0b000f with no gap and no
	 * repeat.
	 */
	public static final int font_scale = 0x7f0b000a;

	public static final int s3_expertsettings_virtualhost_options = 0x7f0b000f;

	public static final int search_location = 0x7f0b000c;

	public static final int search_mimetype = 0x7f0b000e;

	public static final int search_target = 0x7f0b000d;

	public static final int settings_acl = 0x7f0b0002;

	public static final int settings_url = 0x7f0b0001;

	public static final int sync_compares = 0x7f0b0006;

	public static final int sync_connectmodes = 0x7f0b0004;

	public static final int sync_reports = 0x7f0b0005;

	public static final int sync_schedules = 0x7f0b0007;

	public static final int sync_schedules_days = 0x7f0b0008;

	public static final int sync_types = 0x7f0b0003;

	public static final int tips_array = 0x7f0b0000;

	public static final int view_layout = 0x7f0b0009;

	public static final int wake_lock = 0x7f0b000b;

}
