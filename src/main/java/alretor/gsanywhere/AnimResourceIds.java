/*
 * Holds int identifiers for animation resources as compile-time constants, one per animation name.
 */
package alretor.gsanywhere;

/**
 * Animation resources.
 */
public final class AnimResourceIds
{

	public static final int fade = 0x7f040000;

	public static final int fade_in = 0x7f040001;

	public static final int layout_fade = 0x7f040002;

	public static final int layout_fade_slow = 0x7f040003;

}
