/*
 * Integer view-id constants, 289 of them, all sharing the high half 0x7f09 and spanning 0x7f090000
 * to 0x7f090120. Names are declared in roughly alphabetical order, so value order is scattered
 * across the file. Ids of one screen still mostly sit in one numeric run, e.g. the login fields
 * occupy 0x7f090050 to 0x7f090056. Each is a static final int constant, so its value is copied
 * into every class that reads it at compile time, and a change here takes effect only once those
 * classes are recompiled.
 */
package alretor.gsanywhere;

public final class IdResources {
    /**
     * The three about ids form the run 0x7f090014 to 0x7f090016; help (0x15) sits between the
     * screen id and its back button (0x16) even though it is listed last.
     */
    public static final int about = 0x7f090014;
    public static final int about_button_back = 0x7f090016;
    public static final int about_help = 0x7f090015;
    /**
     * The short names such as book_now, buy_now, buyButton, none, normal, satellite, classic and
     * monochrome hold the lowest values, 0x7f090000 to 0x7f090013, scattered through the
     * alphabetical list.
     */
    public static final int book_now = 0x7f090010;
    /**
     * The bottom-bar ids fill 0x7f090021 to 0x7f090026: browser_bottomlinebar (0x21) comes before
     * its label (0x22) and text field (0x23), and browser_bottombar (0x24) before its open (0x25)
     * and cancel (0x26) buttons.
     */
    public static final int bottombar_cancel_button_id = 0x7f090026;
    public static final int bottombar_open_button_id = 0x7f090025;
    public static final int bottomlinebar_label_id = 0x7f090022;
    public static final int bottomlinebar_textfield_id = 0x7f090023;
    public static final int browser_bottombar = 0x7f090024;
    public static final int browser_bottomlinebar = 0x7f090021;
    public static final int browser_grid = 0x7f090020;
    /**
     * Item ids run contiguously from browser_item (0x7f090029) through icon, name, size and date
     * (0x2a to 0x2d), then the grid variant browser_item_grid (0x2e) with its icon (0x2f) and name
     * (0x30).
     */
    public static final int browser_item = 0x7f090029;
    public static final int browser_item_date = 0x7f09002d;
    public static final int browser_item_grid = 0x7f09002e;
    public static final int browser_item_grid_icon = 0x7f09002f;
    public static final int browser_item_grid_name = 0x7f090030;
    public static final int browser_item_icon = 0x7f09002a;
    public static final int browser_item_name = 0x7f09002b;
    public static final int browser_item_size = 0x7f09002c;
    /**
     * browser_layout_id starts the run 0x7f090017 to 0x7f090020. That run also covers the toolbar
     * (0x18), its three labels (0x19 to 0x1b), the title, subtitle and view flipper, the list
     * (0x1f) and the grid (0x20).
     */
    public static final int browser_layout_id = 0x7f090017;
    public static final int browser_list = 0x7f09001f;
    /**
     * The details ids span 0x7f090037 to 0x7f09004d. Where a field has a title label, the title is
     * one below its value label, e.g. usage title 0x3a and usage 0x3b. Shared, hits and expiration
     * also have a row id one below the title, e.g. hits row 0x48, title 0x49, label 0x4a.
     */
    public static final int browser_menu_details_expiration_id = 0x7f09004b;
    public static final int browser_menu_details_expiration_label_id = 0x7f09004d;
    public static final int browser_menu_details_expiration_title_label_id = 0x7f09004c;
    public static final int browser_menu_details_group_label_id = 0x7f090042;
    public static final int browser_menu_details_group_title_label_id = 0x7f090041;
    public static final int browser_menu_details_hidden_label_id = 0x7f09003d;
    public static final int browser_menu_details_hits_id = 0x7f090048;
    public static final int browser_menu_details_hits_label_id = 0x7f09004a;
    public static final int browser_menu_details_hits_title_label_id = 0x7f090049;
    public static final int browser_menu_details_lastmodified_label_id = 0x7f09003c;
    public static final int browser_menu_details_mimetype_label_id = 0x7f090044;
    public static final int browser_menu_details_mimetype_title_label_id = 0x7f090043;
    public static final int browser_menu_details_name_label_id = 0x7f090037;
    public static final int browser_menu_details_owner_label_id = 0x7f090040;
    public static final int browser_menu_details_owner_title_label_id = 0x7f09003f;
    public static final int browser_menu_details_path_label_id = 0x7f090038;
    public static final int browser_menu_details_permissions_label_id = 0x7f09003e;
    public static final int browser_menu_details_shared_id = 0x7f090045;
    public static final int browser_menu_details_shared_label_id = 0x7f090047;
    public static final int browser_menu_details_shared_title_label_id = 0x7f090046;
    public static final int browser_menu_details_size_label_id = 0x7f090039;
    public static final int browser_menu_details_usage_label_id = 0x7f09003b;
    public static final int browser_menu_details_usage_title_label_id = 0x7f09003a;
    /**
     * The permission table ids take 0x7f0900a2 to 0x7f0900a4 in the order owner, table, name,
     * inside the S3 settings run rather than next to the details ids.
     */
    public static final int browser_menu_permission_name_id = 0x7f0900a4;
    public static final int browser_menu_permission_owner_id = 0x7f0900a2;
    public static final int browser_menu_permission_table_id = 0x7f0900a3;
    public static final int browser_subtitle_id = 0x7f09001d;
    public static final int browser_title = 0x7f09001c;
    public static final int browser_toolbar = 0x7f090018;
    public static final int browser_viewflipper_id = 0x7f09001e;
    public static final int buyButton = 0x7f09000a;
    public static final int buy_now = 0x7f09000f;
    public static final int buy_with_google = 0x7f09000e;
    /**
     * The cell grid ids are contiguous: gridview 0x7f090031, icon image 0x32, icon text 0x33.
     */
    public static final int cell_gridview_id = 0x7f090031;
    public static final int cell_icon_image = 0x7f090032;
    public static final int cell_icon_text = 0x7f090033;
    public static final int classic = 0x7f090011;
    /**
     * The date dialog uses 0x7f090034 to 0x7f090036 for its checkbox, date picker and time picker.
     * The single-text dialog's text and edit ids lie far away at 0x7f0900fb and 0x7f0900fc.
     */
    public static final int dialog_date_checkbox_id = 0x7f090034;
    public static final int dialog_date_picker_id = 0x7f090035;
    public static final int dialog_edit = 0x7f0900fc;
    public static final int dialog_text = 0x7f0900fb;
    public static final int dialog_time_picker_id = 0x7f090036;
    /**
     * empty (0x7f09004e) and title_label_id (0x7f09004f) sit between the details run and the login
     * run.
     */
    public static final int empty = 0x7f09004e;
    public static final int ftp_expertsettings = 0x7f090097;
    public static final int ftp_settings = 0x7f0900da;
    public static final int grayscale = 0x7f090012;
    public static final int holo_dark = 0x7f090005;
    public static final int holo_light = 0x7f090006;
    public static final int hybrid = 0x7f090004;
    /**
     * Login ids run from the account-id label at 0x7f090050 to the description at 0x7f090056, with
     * the ok button (0x54) before the logo (0x55).
     */
    public static final int login_accesskey_label_id = 0x7f090052;
    public static final int login_accesskey_text_id = 0x7f090053;
    public static final int login_accountid_label_id = 0x7f090050;
    public static final int login_accountid_text_id = 0x7f090051;
    public static final int login_description_id = 0x7f090056;
    public static final int login_logo_id = 0x7f090055;
    public static final int login_ok_button_id = 0x7f090054;
    public static final int match_parent = 0x7f09000c;
    public static final int monochrome = 0x7f090013;
    public static final int none = 0x7f090000;
    public static final int normal = 0x7f090001;
    /**
     * The options screen spans 0x7f090057 (options_tabhost_id) to 0x7f09008e
     * (options_button_back2). Several ids in that run carry sync_ names, such as sync_report,
     * sync_compare and the sync_settings_overall_* ids, so searching by the options_ prefix alone
     * misses them.
     */
    public static final int options_activate_button_id = 0x7f09008a;
    public static final int options_activate_id = 0x7f090088;
    public static final int options_activate_info_label_id = 0x7f090089;
    public static final int options_advanced_id = 0x7f090067;
    public static final int options_auth_separator_id = 0x7f09006c;
    public static final int options_auth_separator_line_id = 0x7f09006d;
    /**
     * The two apply/back pairs are 0x65/0x66 and 0x8d/0x8e, with apply one below its back button
     * in both.
     */
    public static final int options_button_apply = 0x7f090065;
    public static final int options_button_apply2 = 0x7f09008d;
    public static final int options_button_back = 0x7f090066;
    public static final int options_button_back2 = 0x7f09008e;
    public static final int options_changes_button_id = 0x7f090081;
    public static final int options_changes_info_label_id = 0x7f090080;
    public static final int options_cpextension_checkbox_id = 0x7f090060;
    public static final int options_cpextension_row_id = 0x7f09005f;
    public static final int options_delete_button_id = 0x7f090083;
    public static final int options_delete_info_label_id = 0x7f090082;
    public static final int options_fontscale = 0x7f090062;
    public static final int options_forcessl_checkbox_id = 0x7f09005e;
    public static final int options_forcessl_row_id = 0x7f09005d;
    public static final int options_general_id = 0x7f090058;
    public static final int options_homedir_browse_id = 0x7f09005b;
    public static final int options_homedir_id = 0x7f090059;
    public static final int options_homedir_path_id = 0x7f09005a;
    public static final int options_hiddenfile_checkbox_id = 0x7f09005c;
    public static final int options_layout = 0x7f090061;
    public static final int options_login_overall_id = 0x7f09006e;
    public static final int options_login_overall_value_id = 0x7f09006f;
    public static final int options_misc_separator_id = 0x7f09007e;
    public static final int options_misc_separator_line_id = 0x7f09007f;
    public static final int options_mode_button_id = 0x7f090087;
    public static final int options_mode_id = 0x7f090085;
    public static final int options_mode_info_label_id = 0x7f090086;
    public static final int options_password_overall_id = 0x7f090070;
    public static final int options_password_overall_value_id = 0x7f090071;
    public static final int options_signin_overall_button_id = 0x7f090073;
    public static final int options_signin_overall_id = 0x7f090072;
    public static final int options_signin_overall_info_id = 0x7f090074;
    public static final int options_support_uid_button_id = 0x7f09008c;
    public static final int options_support_uid_info_label_id = 0x7f09008b;
    public static final int options_sync_separator_id = 0x7f090075;
    public static final int options_sync_separator_line_id = 0x7f090076;
    public static final int options_tabhost_id = 0x7f090057;
    public static final int options_tip_checkbox_id = 0x7f090063;
    public static final int options_transferwakelock_spinner_id = 0x7f090064;
    public static final int production = 0x7f090007;
    /**
     * Progress ids run 0x7f09008f to 0x7f090094, right after the options run, except
     * progress_view, which is 0x7f090105.
     */
    public static final int progress = 0x7f09008f;
    public static final int progress_bar = 0x7f090090;
    public static final int progress_buttons = 0x7f090092;
    public static final int progress_cancel = 0x7f090094;
    public static final int progress_info = 0x7f090091;
    public static final int progress_select = 0x7f090093;
    public static final int progress_view = 0x7f090105;
    /**
     * The remotesettings title and grid take 0x95 and 0x96, and ftp_expertsettings follows them at
     * 0x97.
     */
    public static final int remotesettings_gridview_id = 0x7f090096;
    public static final int remotesettings_title_label_id = 0x7f090095;
    /**
     * S3 settings ids occupy 0x7f090098 to 0x7f0900d9. Most fields have a row id one below the
     * field, e.g. s3_bucket_row_id 0xaf and s3_bucket 0xb0. The three save/back pairs are
     * 0xb8/0xb9, 0xc3/0xc4 and 0xd8/0xd9, with save first in each.
     */
    public static final int s3_accesskeyid = 0x7f0900ac;
    public static final int s3_acl = 0x7f0900bb;
    public static final int s3_advanced_settings = 0x7f0900ba;
    public static final int s3_bucket = 0x7f0900b0;
    public static final int s3_bucket_row_id = 0x7f0900af;
    public static final int s3_bucketcreation = 0x7f0900bd;
    public static final int s3_expert_row_id = 0x7f0900c1;
    public static final int s3_key_row_id = 0x7f0900ad;
    public static final int s3_keyid_row_id = 0x7f0900ab;
    public static final int s3_local_dir = 0x7f0900b1;
    public static final int s3_location = 0x7f0900bf;
    public static final int s3_reducedredundancy = 0x7f09009a;
    public static final int s3_remote_dir = 0x7f0900b4;
    public static final int s3_remote_dir_row_id = 0x7f0900b3;
    public static final int s3_resume = 0x7f0900b7;
    public static final int s3_resume_row_id = 0x7f0900b6;
    public static final int s3_retry = 0x7f0900c0;
    public static final int s3_secretkey = 0x7f0900ae;
    public static final int s3_serverencryption = 0x7f09009e;
    public static final int s3_settings = 0x7f0900a6;
    public static final int s3_settings_bucketcreation_rowid = 0x7f0900bc;
    public static final int s3_settings_bucketlocation_rowid = 0x7f0900be;
    public static final int s3_settings_button_back = 0x7f0900b9;
    public static final int s3_settings_button_back2 = 0x7f0900c4;
    public static final int s3_settings_button_back3 = 0x7f0900d9;
    public static final int s3_settings_button_save = 0x7f0900b8;
    public static final int s3_settings_button_save2 = 0x7f0900c3;
    public static final int s3_settings_button_save3 = 0x7f0900d8;
    public static final int s3_settings_expert_button_id = 0x7f0900c2;
    public static final int s3_settings_info_label_id = 0x7f0900aa;
    public static final int s3_settings_localpath_browse_id = 0x7f0900b2;
    public static final int s3_settings_reducedredundancy_label_id = 0x7f090099;
    public static final int s3_settings_reducedredundancy_rowid = 0x7f090098;
    public static final int s3_settings_reducedredundancy_sep_rowid = 0x7f09009b;
    public static final int s3_settings_remotedir_browse_id = 0x7f0900b5;
    public static final int s3_settings_serverencryption_label_id = 0x7f09009d;
    public static final int s3_settings_serverencryption_rowid = 0x7f09009c;
    public static final int s3_settings_serverencryption_sep_rowid = 0x7f09009f;
    public static final int s3_settings_virtualhost_id = 0x7f0900a0;
    public static final int s3_settings_virtualhost_summary_id = 0x7f0900a1;
    /**
     * s3_sync_settings (0xc5) begins the sync settings part of the S3 run, which ends at
     * sync_schedule (0xd7) just before the third save/back pair.
     */
    public static final int s3_sync_settings = 0x7f0900c5;
    public static final int s3_tabhost = 0x7f0900a5;
    public static final int s3_url = 0x7f0900a8;
    public static final int s3_url_button = 0x7f0900a9;
    public static final int s3_url_row_id = 0x7f0900a7;
    public static final int sandbox = 0x7f090008;
    public static final int satellite = 0x7f090002;
    public static final int scroll_status = 0x7f090027;
    /**
     * Search form ids fill 0x7f0900db to 0x7f0900e3 in the order target row, target, location,
     * mimetype, recursive, keywords row and edit, then ok (0xe2) and cancel (0xe3).
     */
    public static final int search_button_cancel = 0x7f0900e3;
    public static final int search_button_ok = 0x7f0900e2;
    public static final int search_keywords_edit = 0x7f0900e1;
    public static final int search_keywords_id = 0x7f0900e0;
    public static final int search_location_id = 0x7f0900dd;
    public static final int search_mimetype_id = 0x7f0900de;
    public static final int search_recursive_id = 0x7f0900df;
    public static final int search_target_id = 0x7f0900dc;
    public static final int search_target_row_id = 0x7f0900db;
    public static final int selectionDetails = 0x7f09000b;
    /**
     * Settings screen ids run from the background at 0x7f0900e4 to the gridview at 0x7f0900fa;
     * settings_welcome_id alone lies outside this run, at 0x7f090106.
     */
    public static final int settings_add_button_id = 0x7f0900f1;
    public static final int settings_background_id = 0x7f0900e4;
    public static final int settings_bottom_label_id = 0x7f0900f8;
    public static final int settings_browse_local_button_id = 0x7f0900e7;
    public static final int settings_browse_panel_id = 0x7f0900e6;
    public static final int settings_browse_remote_button_id = 0x7f0900e8;
    public static final int settings_connect_button_id = 0x7f0900ee;
    public static final int settings_copy_button_id = 0x7f0900f3;
    public static final int settings_edit_button_id = 0x7f0900f2;
    public static final int settings_gridview_id = 0x7f0900fa;
    public static final int settings_import_button_id = 0x7f0900f0;
    public static final int settings_info_label_id = 0x7f0900f7;
    public static final int settings_lastsync_label_id = 0x7f0900f6;
    public static final int settings_list_id = 0x7f0900ec;
    public static final int settings_list_image_id = 0x7f0900f5;
    public static final int settings_list_title_id = 0x7f0900eb;
    public static final int settings_remove_button_id = 0x7f0900f4;
    public static final int settings_server_list = 0x7f0900ed;
    public static final int settings_server_welcome_id = 0x7f0900f9;
    public static final int settings_sync_button_id = 0x7f0900ef;
    public static final int settings_syncall_button_id = 0x7f0900ea;
    public static final int settings_syncsingle_button_id = 0x7f0900e9;
    public static final int settings_welcome_id = 0x7f090106;
    public static final int settings_welcome_label_id = 0x7f0900e5;
    /**
     * splash and splash_text are 0xfd and 0xfe. syncrow, sync_period_id and sync_starton_button_id
     * follow at 0xff to 0x101, then the tip text at 0x102 and the tip checkbox at 0x103.
     */
    public static final int splash = 0x7f0900fd;
    public static final int splash_text = 0x7f0900fe;
    public static final int status = 0x7f090028;
    public static final int strict_sandbox = 0x7f090009;
    public static final int sync_compare = 0x7f09006b;
    public static final int sync_connectmode = 0x7f0900c9;
    public static final int sync_overall_schedule = 0x7f09007c;
    public static final int sync_period_id = 0x7f090100;
    public static final int sync_report = 0x7f090069;
    public static final int sync_schedule = 0x7f0900d7;
    public static final int sync_settings_compare_id = 0x7f09006a;
    public static final int sync_settings_connectmode_id = 0x7f0900c8;
    public static final int sync_settings_discrepancies_id = 0x7f0900d1;
    public static final int sync_settings_includedirectories_id = 0x7f0900d0;
    public static final int sync_settings_localdir_browse_id = 0x7f0900cc;
    public static final int sync_settings_localdir_id = 0x7f0900ca;
    public static final int sync_settings_localdir_path_id = 0x7f0900cb;
    public static final int sync_settings_network_connectivity_id = 0x7f0900d3;
    public static final int sync_settings_network_id = 0x7f0900d2;
    public static final int sync_settings_overall_network_connectivity_id = 0x7f090078;
    public static final int sync_settings_overall_network_id = 0x7f090077;
    public static final int sync_settings_overall_power_connectivity_id = 0x7f09007a;
    public static final int sync_settings_overall_power_id = 0x7f090079;
    public static final int sync_settings_overall_schedule_id = 0x7f09007b;
    public static final int sync_settings_power_connectivity_id = 0x7f0900d5;
    public static final int sync_settings_power_id = 0x7f0900d4;
    public static final int sync_settings_remotedir_browse_id = 0x7f0900cf;
    public static final int sync_settings_remotedir_id = 0x7f0900cd;
    public static final int sync_settings_remotedir_path_id = 0x7f0900ce;
    public static final int sync_settings_report_id = 0x7f090068;
    public static final int sync_settings_schedule_id = 0x7f0900d6;
    public static final int sync_settings_type_id = 0x7f0900c6;
    public static final int sync_settings_view_id = 0x7f09007d;
    public static final int sync_settings_viewmisc_id = 0x7f090084;
    public static final int sync_starton_button_id = 0x7f090101;
    public static final int sync_type = 0x7f0900c7;
    public static final int syncrow = 0x7f0900ff;
    public static final int terrain = 0x7f090003;
    public static final int tip_checkbox_id = 0x7f090103;
    public static final int tip_text_id = 0x7f090102;
    public static final int title_label_id = 0x7f09004f;
    public static final int toolbar_switch_label_id = 0x7f090019;
    public static final int toolbar_transfer_label_id = 0x7f09001a;
    public static final int toolbar_exit_label_id = 0x7f09001b;
    public static final int upload = 0x7f090104;
    /**
     * Welcome ids run from welcome_viewflipper_id at 0x7f090107 to welcome_home_apply_button_id at
     * 0x7f090117, and welcome_skip_overall_home_button_id at 0x7f090118 closes the run.
     */
    public static final int welcome_email_label_id = 0x7f09010a;
    public static final int welcome_home_apply_button_id = 0x7f090117;
    public static final int welcome_home_browser_button_id = 0x7f090115;
    public static final int welcome_home_clean_button_id = 0x7f090116;
    public static final int welcome_home_label_id = 0x7f090112;
    public static final int welcome_home_value_id = 0x7f090113;
    public static final int welcome_home_value_label_id = 0x7f090114;
    public static final int welcome_login_overall_value_id = 0x7f09010b;
    public static final int welcome_password_label_id = 0x7f09010c;
    public static final int welcome_password_overall_value_id = 0x7f09010d;
    public static final int welcome_signin_overall_button_id = 0x7f09010e;
    public static final int welcome_skip_overall_button_id = 0x7f09010f;
    public static final int welcome_skip_overall_home_button_id = 0x7f090118;
    public static final int welcome_title_textview_id = 0x7f090109;
    public static final int welcome_title_textview_location_id = 0x7f090111;
    public static final int welcome_viewflipper_id = 0x7f090107;
    public static final int welcome_viewflipper_location_id = 0x7f090110;
    public static final int welcome_viewflipper_signin_id = 0x7f090108;
    /**
     * Widget ids take the top of the range, 0x7f090119 to 0x7f090120;
     * widget_sync_medium_laststatus_id holds 0x7f090120, the highest value in the class.
     */
    public static final int widget_loading_id = 0x7f090119;
    public static final int widget_loading_text_id = 0x7f09011a;
    public static final int widget_sync_medium = 0x7f09011b;
    public static final int widget_sync_medium_alias_id = 0x7f09011c;
    public static final int widget_sync_medium_button_id = 0x7f09011e;
    public static final int widget_sync_medium_configure_id = 0x7f09011d;
    public static final int widget_sync_medium_lastdate_id = 0x7f09011f;
    public static final int widget_sync_medium_laststatus_id = 0x7f090120;
    /**
     * wrap_content (0x7f09000d) sits next to match_parent (0x0c) in value, though the two are
     * listed far apart.
     */
    public static final int wrap_content = 0x7f09000d;
}
