/*
 * Maps each drawable resource name to a fixed int identifier. The fields are compile-time
 * constants, so Java copies their values into every class that reads them when that class is
 * compiled. Changing a value here without recompiling those readers leaves them holding the old
 * number. Fields are listed in name order, and no two share a value.
 */
package alretor.gsanywhere;

/**
 * Drawable resources.
 */
public final class DrawableResourceIds
{

	/**
	 * In name order, the fields rise by one from 0x7f020000 here to 0x7f02007f at widgeticon32,
	 * apart from seven entries placed above that range, which are noted where they appear.
	 */
	public static final int add24 = 0x7f020000;

	public static final int add32 = 0x7f020001;

	public static final int afolder32 = 0x7f020002;

	public static final int alert32 = 0x7f020003;

	public static final int badge24 = 0x7f020004;

	public static final int blankicon57 = 0x7f020005;

	public static final int blankicon72 = 0x7f020006;

	/**
	 * blue falls outside the running sequence; it sits with red, green and yellow in 0x7f020080 to
	 * 0x7f020083, where red is lowest, then blue, green and yellow.
	 */
	public static final int blue = 0x7f020081;

	public static final int check32 = 0x7f020007;

	public static final int cloud18 = 0x7f020008;

	public static final int cloud32 = 0x7f020009;

	/**
	 * Twenty-four common_signin_btn entries follow, 0x7f02000a to 0x7f020021: icon and text
	 * groups, each with a bare dark and light pair plus dark and light pairs for the suffixes
	 * normal, pressed, focus, disabled and disabled_focus.
	 */
	public static final int common_signin_btn_icon_dark = 0x7f02000a;

	public static final int common_signin_btn_icon_disabled_dark = 0x7f02000b;

	public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02000c;

	public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02000d;

	public static final int common_signin_btn_icon_disabled_light = 0x7f02000e;

	public static final int common_signin_btn_icon_focus_dark = 0x7f02000f;

	public static final int common_signin_btn_icon_focus_light = 0x7f020010;

	public static final int common_signin_btn_icon_light = 0x7f020011;

	public static final int common_signin_btn_icon_normal_dark = 0x7f020012;

	public static final int common_signin_btn_icon_normal_light = 0x7f020013;

	public static final int common_signin_btn_icon_pressed_dark = 0x7f020014;

	public static final int common_signin_btn_icon_pressed_light = 0x7f020015;

	public static final int common_signin_btn_text_dark = 0x7f020016;

	public static final int common_signin_btn_text_disabled_dark = 0x7f020017;

	public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020018;

	public static final int common_signin_btn_text_disabled_focus_light = 0x7f020019;

	public static final int common_signin_btn_text_disabled_light = 0x7f02001a;

	public static final int common_signin_btn_text_focus_dark = 0x7f02001b;

	public static final int common_signin_btn_text_focus_light = 0x7f02001c;

	public static final int common_signin_btn_text_light = 0x7f02001d;

	public static final int common_signin_btn_text_normal_dark = 0x7f02001e;

	public static final int common_signin_btn_text_normal_light = 0x7f02001f;

	public static final int common_signin_btn_text_pressed_dark = 0x7f020020;

	public static final int common_signin_btn_text_pressed_light = 0x7f020021;

	public static final int connected32 = 0x7f020022;

	public static final int copy24 = 0x7f020023;

	public static final int core = 0x7f020024;

	public static final int delete24 = 0x7f020025;

	public static final int details24 = 0x7f020026;

	public static final int disconnected32 = 0x7f020027;

	public static final int download32 = 0x7f020028;

	public static final int edit24 = 0x7f020029;

	public static final int edit32 = 0x7f02002a;

	public static final int exit24 = 0x7f02002b;

	public static final int export24 = 0x7f02002c;

	/**
	 * The file* entries from file32 to filexml32 take fifteen consecutive values, 0x7f02002d to
	 * 0x7f02003b.
	 */
	public static final int file32 = 0x7f02002d;

	public static final int fileapk32 = 0x7f02002e;

	public static final int filearchive32 = 0x7f02002f;

	public static final int fileaudio32 = 0x7f020030;

	public static final int filedoc32 = 0x7f020031;

	public static final int fileexcel32 = 0x7f020032;

	public static final int fileimage32 = 0x7f020033;

	public static final int filepdf32 = 0x7f020034;

	public static final int fileppt32 = 0x7f020035;

	public static final int fileshared32 = 0x7f020036;

	public static final int fileunknown32 = 0x7f020037;

	public static final int filevideo32 = 0x7f020038;

	public static final int fileweb32 = 0x7f020039;

	public static final int fileword32 = 0x7f02003a;

	public static final int filexml32 = 0x7f02003b;

	public static final int folder32 = 0x7f02003c;

	public static final int gears32 = 0x7f02003d;

	public static final int gradient = 0x7f02003e;

	/**
	 * green sits in the upper block at 0x7f020082, so greenlockkey right after it continues the
	 * main sequence at 0x7f02003f.
	 */
	public static final int green = 0x7f020082;

	public static final int greenlockkey = 0x7f02003f;

	public static final int greenunlock = 0x7f020040;

	public static final int help32 = 0x7f020041;

	/**
	 * The four ic_plusone entries take 0x7f020042 to 0x7f020045.
	 */
	public static final int ic_plusone_medium_off_client = 0x7f020042;

	public static final int ic_plusone_small_off_client = 0x7f020043;

	public static final int ic_plusone_standard_off_client = 0x7f020044;

	public static final int ic_plusone_tall_off_client = 0x7f020045;

	/**
	 * icon16 to icon72 take 0x7f020046 to 0x7f02004a, while the blankicon57 and blankicon72
	 * entries earlier use 0x7f020005 and 0x7f020006.
	 */
	public static final int icon16 = 0x7f020046;

	public static final int icon32 = 0x7f020047;

	public static final int icon57 = 0x7f020048;

	public static final int icon64 = 0x7f020049;

	public static final int icon72 = 0x7f02004a;

	public static final int ifolder32 = 0x7f02004b;

	public static final int import24 = 0x7f02004c;

	public static final int info32 = 0x7f02004d;

	public static final int loadingfileimage72 = 0x7f02004e;

	public static final int loadingfilepdf72 = 0x7f02004f;

	public static final int loadingfilevideo72 = 0x7f020050;

	public static final int mcard = 0x7f020051;

	public static final int missing18 = 0x7f020052;

	public static final int mkdir24 = 0x7f020053;

	public static final int open24 = 0x7f020054;

	public static final int options24 = 0x7f020055;

	public static final int options32 = 0x7f020056;

	public static final int permission24 = 0x7f020057;

	public static final int phone32 = 0x7f020058;

	public static final int powered_by_google_dark = 0x7f020059;

	public static final int powered_by_google_light = 0x7f02005a;

	public static final int question32 = 0x7f02005b;

	/**
	 * red holds 0x7f020080, the lowest of the seven values above the main sequence.
	 */
	public static final int red = 0x7f020080;

	public static final int redlock = 0x7f02005c;

	public static final int refresh24 = 0x7f02005d;

	public static final int rename24 = 0x7f02005e;

	public static final int rflogo256 = 0x7f02005f;

	public static final int root32 = 0x7f020060;

	/**
	 * screen_background_black takes 0x7f020084, the next value after the red, blue, green and
	 * yellow run.
	 */
	public static final int screen_background_black = 0x7f020084;

	public static final int search24 = 0x7f020061;

	public static final int search32 = 0x7f020062;

	public static final int selectall24 = 0x7f020063;

	public static final int send24 = 0x7f020064;

	public static final int server32 = 0x7f020065;

	public static final int settings32 = 0x7f020066;

	public static final int sfolder24 = 0x7f020067;

	public static final int share24 = 0x7f020068;

	public static final int sortasc24 = 0x7f020069;

	public static final int splashbackground = 0x7f02006a;

	public static final int sync18 = 0x7f02006b;

	public static final int sync32 = 0x7f02006c;

	public static final int syncall24 = 0x7f02006d;

	public static final int syncall32 = 0x7f02006e;

	public static final int syncbutton = 0x7f02006f;

	public static final int syncbutton_inprogress = 0x7f020070;

	public static final int syncexclude18 = 0x7f020071;

	public static final int syncmi32 = 0x7f020072;

	public static final int syncsource18 = 0x7f020073;

	public static final int synctarget18 = 0x7f020074;

	public static final int tool32 = 0x7f020075;

	/**
	 * translucent_background and transparent_background take the last two values, 0x7f020085 and
	 * 0x7f020086.
	 */
	public static final int translucent_background = 0x7f020085;

	public static final int transparent_background = 0x7f020086;

	public static final int up32 = 0x7f020076;

	public static final int upload32 = 0x7f020077;

	public static final int vfolder32 = 0x7f020078;

	public static final int warn18 = 0x7f020079;

	public static final int warn32 = 0x7f02007a;

	public static final int widget_background = 0x7f02007b;

	public static final int widget_background_normal = 0x7f02007c;

	public static final int widget_background_pressed = 0x7f02007d;

	public static final int widget_background_selected = 0x7f02007e;

	/**
	 * widgeticon32 ends the main sequence at 0x7f02007f.
	 */
	public static final int widgeticon32 = 0x7f02007f;

	/**
	 * yellow closes the four-entry run at 0x7f020083, while the largest value in the class remains
	 * transparent_background's 0x7f020086.
	 */
	public static final int yellow = 0x7f020083;

}
