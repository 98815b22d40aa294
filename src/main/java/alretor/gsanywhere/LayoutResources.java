/*
 * Integer constants for layout resources, 26 entries from 0x7f030000 to 0x7f030019. Unlike the
 * view ids, declaration order here matches value order: about is 0x7f030000, browser is
 * 0x7f030001, and each following name is one higher, up to widget_sync_medium at 0x7f030019.
 */
package alretor.gsanywhere;

public final class LayoutResources {
    public static final int about = 0x7f030000;
    public static final int browser = 0x7f030001;
    public static final int browser_content = 0x7f030002;
    public static final int browser_content_grid = 0x7f030003;
    public static final int cell_gridview = 0x7f030004;
    public static final int date_dialog = 0x7f030005;
    public static final int details = 0x7f030006;
    /**
     * Several names here, such as empty, about and splash, also exist in IdResources but hold
     * different values in another range. For example, about is 0x7f030000 here and 0x7f090014
     * there, so the two classes must not be mixed up.
     */
    public static final int empty = 0x7f030007;
    public static final int login = 0x7f030008;
    public static final int options = 0x7f030009;
    public static final int progress = 0x7f03000a;
    public static final int remotesettings = 0x7f03000b;
    public static final int s3expertsettings = 0x7f03000c;
    public static final int s3permissions = 0x7f03000d;
    public static final int s3settings = 0x7f03000e;
    public static final int searchform = 0x7f03000f;
    public static final int settings = 0x7f030010;
    public static final int settings_gridview = 0x7f030011;
    public static final int singletext_dialog = 0x7f030012;
    public static final int splash = 0x7f030013;
    public static final int syncrow = 0x7f030014;
    public static final int tip = 0x7f030015;
    public static final int transfer = 0x7f030016;
    public static final int welcome = 0x7f030017;
    public static final int widget_loading = 0x7f030018;
    public static final int widget_sync_medium = 0x7f030019;
}
