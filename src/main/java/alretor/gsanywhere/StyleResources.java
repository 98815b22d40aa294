/*
 * Integer constants for style resources, 15 entries from 0x7f060000 to 0x7f06000e. They are
 * declared in name order, not value order, e.g. Theme_IAPTheme holds the lowest value 0x7f060000
 * while Text is 0x7f06000b. As static final int constants, they are compiled into every class that
 * reads them.
 */
package alretor.gsanywhere;

public final class StyleResources {
    public static final int Text = 0x7f06000b;
    public static final int TextAppearance_Theme_PlainText = 0x7f060009;
    public static final int Text_Alias = 0x7f06000e;
    public static final int Text_Loading = 0x7f06000c;
    public static final int Text_Sync = 0x7f06000d;
    public static final int Theme = 0x7f060005;
    public static final int Theme_IAPTheme = 0x7f060000;
    public static final int Theme_PlainText = 0x7f060006;
    public static final int Theme_Translucent = 0x7f060007;
    public static final int Theme_Transparent = 0x7f060008;
    public static final int WalletFragmentDefaultButtonTextAppearance = 0x7f060003;
    public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 0x7f060002;
    public static final int WalletFragmentDefaultDetailsTextAppearance = 0x7f060001;
    public static final int WalletFragmentDefaultStyle = 0x7f060004;
    public static final int WidgetBackground = 0x7f06000a;
}
