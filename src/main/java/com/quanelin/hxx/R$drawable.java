/*
 * Maps each drawable resource name to a fixed 32-bit Android resource ID, so other code can name
 * an image or drawable XML by a compile-time int constant instead of looking it up by string at
 * runtime. Every member is a public static final int, so the class holds no mutable state, needs
 * no instance and imposes no call order: a caller reads a field and passes the number to a
 * platform resources API, which resolves it. Each value follows the platform layout 0xPPTTEEEE,
 * with package byte 0x7f, type byte 0x08 shared by every entry here, and a 16-bit entry index. The
 * index rises by one per name, in the names' character order.
 */
package com.quanelin.hxx;

/**
 * Declared final so no subclass can add or shadow IDs; with no constructor declared Java supplies
 * a default one, but an instance would carry nothing because every field is static. The constants
 * run from 0x7f080006 to 0x7f0802ee, and 0x2ee - 0x6 + 1 = 750 - 6 + 1 = 745, which matches the
 * number of fields below, so the rising entry indices leave no gaps.
 */
public final class R$drawable {
	/**
	 * Lowest entry index in this class: 0x7f080006 & 0xffff gives 6, and 0x7f080006 >>> 16 gives
	 * 0x7f08, the package and type bytes together. Each field is a constant variable initialized
	 * by a literal, so javac copies the number into every class that reads it. A class compiled
	 * against an older value keeps that old number until it is recompiled, so code should refer to
	 * these fields by name rather than copy the literal.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
	public static final int abc_action_bar_item_background_material = 0x7f080007;
	public static final int abc_btn_borderless_material = 0x7f080008;
	public static final int abc_btn_check_material = 0x7f080009;
	/**
	 * Names with numeric suffixes are compared character by character, not by value. Here _000
	 * precedes _015 and gets the smaller ID, 0x7f08000a against 0x7f08000b, only because both
	 * suffixes have three digits; with unequal widths the string comparison could put a larger
	 * number first.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
	public static final int abc_btn_colored_material = 0x7f08000c;
	public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
	public static final int abc_btn_radio_material = 0x7f08000e;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
	/**
	 * The same character comparison orders _00001 (0x11) before _00012 (0x12): the first four
	 * digits match and '1' is below '2'. Nothing in the class relates these two values beyond
	 * their being adjacent constants.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
	public static final int abc_cab_background_internal_bg = 0x7f080013;
	public static final int abc_cab_background_top_material = 0x7f080014;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;
	public static final int abc_control_background_material = 0x7f080016;
	public static final int abc_dialog_material_background = 0x7f080017;
	public static final int abc_edit_text_material = 0x7f080018;
	public static final int abc_ic_ab_back_material = 0x7f080019;
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
	public static final int abc_ic_clear_material = 0x7f08001b;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
	public static final int abc_ic_go_search_api_material = 0x7f08001d;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
	public static final int abc_ic_menu_overflow_material = 0x7f080020;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
	public static final int abc_ic_search_api_material = 0x7f080024;
	/**
	 * 16dp, 36dp and 48dp get 0x25, 0x26 and 0x27 in rising numeric order only because all three
	 * sizes have two digits. The half_black group then starts at 0x28, after the whole black
	 * group, because after abc_ic_star_ the letter 'b' is below 'h', so the two size runs are not
	 * interleaved.
	 */
	public static final int abc_ic_star_black_16dp = 0x7f080025;
	public static final int abc_ic_star_black_36dp = 0x7f080026;
	public static final int abc_ic_star_black_48dp = 0x7f080027;
	public static final int abc_ic_star_half_black_16dp = 0x7f080028;
	public static final int abc_ic_star_half_black_36dp = 0x7f080029;
	public static final int abc_ic_star_half_black_48dp = 0x7f08002a;
	public static final int abc_ic_voice_search_api_material = 0x7f08002b;
	/**
	 * Dark and light variants differ only in their last word, so each pair sits next to each other
	 * with dark first, since 'd' (0x64) is below 'l' (0x6c): abc_item_background_holo_dark is 0x2c
	 * and the light form 0x2d. The same pairing holds for the list selector entries and, in the
	 * next block, for the left, middle and right text select handles, 0x4e through 0x53.
	 */
	public static final int abc_item_background_holo_dark = 0x7f08002c;
	public static final int abc_item_background_holo_light = 0x7f08002d;
	public static final int abc_list_divider_material = 0x7f08002e;
	public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;
	public static final int abc_list_focused_holo = 0x7f080030;
	public static final int abc_list_longpressed_holo = 0x7f080031;
	public static final int abc_list_pressed_holo_dark = 0x7f080032;
	public static final int abc_list_pressed_holo_light = 0x7f080033;
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;
	public static final int abc_list_selector_disabled_holo_light = 0x7f080037;
	public static final int abc_list_selector_holo_dark = 0x7f080038;
	public static final int abc_list_selector_holo_light = 0x7f080039;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;
	public static final int abc_popup_background_mtrl_mult = 0x7f08003b;
	public static final int abc_ratingbar_indicator_material = 0x7f08003c;
	public static final int abc_ratingbar_material = 0x7f08003d;
	public static final int abc_ratingbar_small_material = 0x7f08003e;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;
	/**
	 * _000 at 0x40 and _005 at 0x41 sit between abc_scrubber_control_off_mtrl_alpha (0x3f) and
	 * abc_scrubber_primary_mtrl_alpha (0x42): after abc_scrubber_ the letter 'c' precedes 'p', and
	 * within the control_ names 'o' of off precedes 't' of to.
	 */
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080042;
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f080043;
	public static final int abc_seekbar_thumb_material = 0x7f080044;
	public static final int abc_seekbar_tick_mark_material = 0x7f080045;
	public static final int abc_seekbar_track_material = 0x7f080046;
	public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;
	public static final int abc_spinner_textfield_background_material = 0x7f080048;
	public static final int abc_switch_thumb_material = 0x7f080049;
	public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;
	public static final int abc_tab_indicator_material = 0x7f08004b;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;
	public static final int abc_text_cursor_material = 0x7f08004d;
	public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;
	public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004f;
	public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;
	public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080051;
	public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080052;
	public static final int abc_text_select_handle_right_mtrl_light = 0x7f080053;
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;
	public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;
	public static final int abc_textfield_search_material = 0x7f080058;
	public static final int abc_vector_test = 0x7f080059;
	/**
	 * Comparing abc_vector_test with about_us, the first two characters match and the third
	 * decides: 'c' is 0x63 and 'o' is 0x6f. So every abc_ name gets a lower index, ending at 0x59,
	 * and about_us takes 0x5a. The leading text of a name alone places it in this sequence; no
	 * grouping by library or screen is stored in the number.
	 */
	public static final int about_us = 0x7f08005a;
	public static final int alert_bg = 0x7f08005b;
	public static final int alert_btn_left_pressed = 0x7f08005c;
	public static final int alert_btn_right_pressed = 0x7f08005d;
	public static final int alert_btn_single_pressed = 0x7f08005e;
	public static final int alertdialog_left_selector = 0x7f08005f;
	public static final int alertdialog_right_selector = 0x7f080060;
	public static final int alertdialog_single_selector = 0x7f080061;
	public static final int avd_hide_password = 0x7f080062;
	public static final int avd_show_password = 0x7f080063;
	public static final int bg_edittext = 0x7f080064;
	public static final int bg_layout_shape = 0x7f080065;
	/**
	 * A name that extends another sorts right after it, so bg_layout_shape2 (0x66) directly
	 * follows bg_layout_shape (0x65). The shorter name always wins when it is a prefix of the
	 * longer, because the comparison runs out of characters on the shorter side first.
	 */
	public static final int bg_layout_shape2 = 0x7f080066;
	public static final int bottom_layout_selector = 0x7f080067;
	/**
	 * bottom_select (0x68) precedes bottom_unselect (0x69) since 's' is below 'u'; the same order,
	 * and the same one-step gap, holds for single_select and single_unselect (0x247, 0x248) and
	 * for top_select and top_unselect (0x24f, 0x250).
	 */
	public static final int bottom_select = 0x7f080068;
	public static final int bottom_unselect = 0x7f080069;
	public static final int bt_background_green = 0x7f08006a;
	public static final int checkbox_style = 0x7f08006b;
	public static final int circle_shape = 0x7f08006c;
	public static final int coner_background_gray = 0x7f08006d;
	public static final int contact_edit_edittext_focused = 0x7f08006e;
	public static final int contact_edit_edittext_normal = 0x7f08006f;
	public static final int dashes_line = 0x7f080070;
	public static final int default_scroll_handle_bottom = 0x7f080071;
	public static final int default_scroll_handle_left = 0x7f080072;
	public static final int default_scroll_handle_right = 0x7f080073;
	public static final int default_scroll_handle_top = 0x7f080074;
	public static final int design_bottom_navigation_item_background = 0x7f080075;
	public static final int design_fab_background = 0x7f080076;
	public static final int design_ic_visibility = 0x7f080077;
	public static final int design_ic_visibility_off = 0x7f080078;
	public static final int design_password_eye = 0x7f080079;
	public static final int design_snackbar_background = 0x7f08007a;
	public static final int dialogloading_round = 0x7f08007b;
	public static final int dmax_spots_spot = 0x7f08007c;
	public static final int draw_r5 = 0x7f08007d;
	public static final int et_green_cursor = 0x7f08007e;
	public static final int et_green_frame = 0x7f08007f;
	public static final int fangxing_biankuang = 0x7f080080;
	public static final int hollowcircle = 0x7f080081;
	public static final int home_head_bg = 0x7f080082;
	public static final int ic_loading_rotate = 0x7f080083;
	public static final int ic_mtrl_chip_checked_black = 0x7f080084;
	public static final int ic_mtrl_chip_checked_circle = 0x7f080085;
	public static final int ic_mtrl_chip_close_circle = 0x7f080086;
	public static final int ic_pulltorefresh_arrow = 0x7f080087;
	/**
	 * The twelve loading_NN entries take consecutive indices 0x88 through 0x93, and
	 * loading_animation follows at 0x94 because digits (0x30 to 0x39) sort before lowercase
	 * letters. With the current values loading_01 + 11 equals 0x7f080093, which is loading_12, but
	 * each field is its own literal, so nothing here ties one to the other beyond their present
	 * numbers.
	 */
	public static final int loading_01 = 0x7f080088;
	public static final int loading_02 = 0x7f080089;
	public static final int loading_03 = 0x7f08008a;
	public static final int loading_04 = 0x7f08008b;
	public static final int loading_05 = 0x7f08008c;
	public static final int loading_06 = 0x7f08008d;
	public static final int loading_07 = 0x7f08008e;
	public static final int loading_08 = 0x7f08008f;
	public static final int loading_09 = 0x7f080090;
	public static final int loading_10 = 0x7f080091;
	public static final int loading_11 = 0x7f080092;
	public static final int loading_12 = 0x7f080093;
	public static final int loading_animation = 0x7f080094;
	public static final int loading_bg = 0x7f080095;
	public static final int login_etcursor = 0x7f080096;
	public static final int lr_ratingbar = 0x7f080097;
	public static final int lr_starcheck = 0x7f080098;
	public static final int lr_staruncheck = 0x7f080099;
	public static final int menu_calendar = 0x7f08009a;
	public static final int mid_layout_selector = 0x7f08009b;
	public static final int mtrl_snackbar_background = 0x7f08009c;
	public static final int mtrl_tabs_default_indicator = 0x7f08009d;
	public static final int myquetionelv_selector = 0x7f08009e;
	public static final int narrows = 0x7f08009f;
	public static final int navigation_empty_icon = 0x7f0800a0;
	/**
	 * notification_action_background (0xa1) precedes all notification_bg names since 'a' is below
	 * 'b'. Then notification_bg (0xa2) comes first as the shortest, notification_bg_low (0xa3) and
	 * its _normal and _pressed forms (0xa4, 0xa5) follow, and only then notification_bg_normal
	 * (0xa6), because 'l' (0x6c) is below 'n' (0x6e).
	 */
	public static final int notification_action_background = 0x7f0800a1;
	public static final int notification_bg = 0x7f0800a2;
	public static final int notification_bg_low = 0x7f0800a3;
	public static final int notification_bg_low_normal = 0x7f0800a4;
	public static final int notification_bg_low_pressed = 0x7f0800a5;
	public static final int notification_bg_normal = 0x7f0800a6;
	public static final int notification_bg_normal_pressed = 0x7f0800a7;
	public static final int notification_icon_background = 0x7f0800a8;
	public static final int notification_template_icon_bg = 0x7f0800a9;
	public static final int notification_template_icon_low_bg = 0x7f0800aa;
	public static final int notification_tile_bg = 0x7f0800ab;
	public static final int notify_panel_notification_icon_bg = 0x7f0800ac;
	/**
	 * Names sharing the polyv_ prefix occupy one unbroken run, 0x7f0800ad through 0x7f080151,
	 * which is 0x151 - 0xad + 1 = 337 - 173 + 1 = 165 entries. They stay together because a shared
	 * prefix keeps names adjacent in character order; the prefix is not encoded in the ID, so a
	 * range check on these numbers would match them only while no other name sorts inside the run.
	 */
	public static final int polyv_answer_back = 0x7f0800ad;
	public static final int polyv_answer_choice_normal = 0x7f0800ae;
	public static final int polyv_answer_choice_select = 0x7f0800af;
	public static final int polyv_answer_choice_selector = 0x7f0800b0;
	public static final int polyv_answer_right = 0x7f0800b1;
	public static final int polyv_answer_wrong = 0x7f0800b2;
	public static final int polyv_avatar_def = 0x7f0800b3;
	public static final int polyv_bg_cover_default = 0x7f0800b4;
	public static final int polyv_bg_dm = 0x7f0800b5;
	public static final int polyv_bg_tv_l = 0x7f0800b6;
	public static final int polyv_bg_tv_s = 0x7f0800b7;
	public static final int polyv_black_click_to_gray = 0x7f0800b8;
	public static final int polyv_blue = 0x7f0800b9;
	public static final int polyv_blue_click_to_gray = 0x7f0800ba;
	public static final int polyv_blue_sel = 0x7f0800bb;
	public static final int polyv_border_m = 0x7f0800bc;
	public static final int polyv_border_s = 0x7f0800bd;
	public static final int polyv_bt_dm_set = 0x7f0800be;
	public static final int polyv_btn_back = 0x7f0800bf;
	public static final int polyv_btn_back_s = 0x7f0800c0;
	public static final int polyv_btn_close = 0x7f0800c1;
	public static final int polyv_btn_dlpause = 0x7f0800c2;
	public static final int polyv_btn_dm_off = 0x7f0800c3;
	public static final int polyv_btn_dm_on = 0x7f0800c4;
	public static final int polyv_btn_dmsettings = 0x7f0800c5;
	public static final int polyv_btn_download = 0x7f0800c6;
	public static final int polyv_btn_exitfulls = 0x7f0800c7;
	public static final int polyv_btn_fullscreen = 0x7f0800c8;
	public static final int polyv_btn_keyboard = 0x7f0800c9;
	/**
	 * String order departs from numeric order here: polyv_btn_lock120 (0xca) sorts before
	 * polyv_btn_lock96 (0xcb) because the character '1' is below '9'. The same reversal holds for
	 * polyv_btn_unlock120 (0xdf) and polyv_btn_unlock96 (0xe0) further down.
	 */
	public static final int polyv_btn_lock120 = 0x7f0800ca;
	public static final int polyv_btn_lock96 = 0x7f0800cb;
	public static final int polyv_btn_pause = 0x7f0800cc;
	public static final int polyv_btn_pause_port = 0x7f0800cd;
	public static final int polyv_btn_play = 0x7f0800ce;
	public static final int polyv_btn_play_port = 0x7f0800cf;
	public static final int polyv_btn_play_s = 0x7f0800d0;
	public static final int polyv_btn_proj = 0x7f0800d1;
	public static final int polyv_btn_proj_b = 0x7f0800d2;
	public static final int polyv_btn_proj_q_android = 0x7f0800d3;
	public static final int polyv_btn_proj_sel = 0x7f0800d4;
	public static final int polyv_btn_refresh_b = 0x7f0800d5;
	public static final int polyv_btn_refresh_w = 0x7f0800d6;
	public static final int polyv_btn_reply = 0x7f0800d7;
	public static final int polyv_btn_screenshot = 0x7f0800d8;
	public static final int polyv_btn_senddm = 0x7f0800d9;
	public static final int polyv_btn_settings = 0x7f0800da;
	public static final int polyv_btn_share = 0x7f0800db;
	public static final int polyv_btn_share_s = 0x7f0800dc;
	public static final int polyv_btn_slider = 0x7f0800dd;
	public static final int polyv_btn_slider_settings = 0x7f0800de;
	public static final int polyv_btn_unlock120 = 0x7f0800df;
	public static final int polyv_btn_unlock96 = 0x7f0800e0;
	public static final int polyv_btn_upload = 0x7f0800e1;
	public static final int polyv_btn_vol_a = 0x7f0800e2;
	public static final int polyv_btn_vol_r = 0x7f0800e3;
	public static final int polyv_cling_arrow_up = 0x7f0800e4;
	public static final int polyv_commom_click_color_gray = 0x7f0800e5;
	public static final int polyv_demo = 0x7f0800e6;
	/**
	 * The seven polyv_dm_ entries run 0xe7 to 0xed in letter order, blue, green, purple, red,
	 * switch, white and yellow, so the non-colour name switch lands between red and white. Their
	 * IDs carry no colour information; mapping a colour to a drawable has to use the field names.
	 */
	public static final int polyv_dm_blue = 0x7f0800e7;
	public static final int polyv_dm_green = 0x7f0800e8;
	public static final int polyv_dm_purple = 0x7f0800e9;
	public static final int polyv_dm_red = 0x7f0800ea;
	public static final int polyv_dm_switch = 0x7f0800eb;
	public static final int polyv_dm_white = 0x7f0800ec;
	public static final int polyv_dm_yellow = 0x7f0800ed;
	public static final int polyv_error_back = 0x7f0800ee;
	public static final int polyv_et_corners = 0x7f0800ef;
	public static final int polyv_et_corners_l = 0x7f0800f0;
	public static final int polyv_et_cursor_color = 0x7f0800f1;
	/**
	 * Each plain colour name is followed directly by its _sel form, as polyv_green (0xf2) then
	 * polyv_green_sel (0xf3), because the plain name is a prefix of the longer one. The same
	 * one-step pairing repeats for the purple, red, white and yellow entries later in the polyv_
	 * run.
	 */
	public static final int polyv_green = 0x7f0800f2;
	public static final int polyv_green_sel = 0x7f0800f3;
	public static final int polyv_ic_airplay_dgray = 0x7f0800f4;
	public static final int polyv_ic_airplay_w = 0x7f0800f5;
	public static final int polyv_ic_cache = 0x7f0800f6;
	public static final int polyv_ic_disc = 0x7f0800f7;
	public static final int polyv_ic_download = 0x7f0800f8;
	public static final int polyv_ic_launcher = 0x7f0800f9;
	public static final int polyv_ic_left = 0x7f0800fa;
	public static final int polyv_ic_light = 0x7f0800fb;
	public static final int polyv_ic_light_b = 0x7f0800fc;
	public static final int polyv_ic_light_s = 0x7f0800fd;
	public static final int polyv_ic_nowifi_dgray = 0x7f0800fe;
	public static final int polyv_ic_nowifi_lgray = 0x7f0800ff;
	public static final int polyv_ic_right = 0x7f080100;
	public static final int polyv_ic_upload = 0x7f080101;
	public static final int polyv_ic_volume = 0x7f080102;
	public static final int polyv_ic_volume_b = 0x7f080103;
	public static final int polyv_ic_volume_s = 0x7f080104;
	public static final int polyv_ic_wifi_dgray = 0x7f080105;
	public static final int polyv_ic_wifi_lgray = 0x7f080106;
	/**
	 * polyv_ic_wifi_lgray (0x106) ends the polyv_ic_ names before polyv_icon_empty (0x107) begins
	 * the polyv_icon_ names: after polyv_ic the underscore (0x5f) is compared with 'o' (0x6f), and
	 * the underscore is lower, so every polyv_ic_ entry precedes every polyv_icon_ entry.
	 */
	public static final int polyv_icon_empty = 0x7f080107;
	public static final int polyv_icon_mic_off = 0x7f080108;
	public static final int polyv_icon_mic_on = 0x7f080109;
	public static final int polyv_icon_video_off = 0x7f08010a;
	public static final int polyv_icon_video_on = 0x7f08010b;
	public static final int polyv_iv_corners = 0x7f08010c;
	public static final int polyv_iv_corners_normal = 0x7f08010d;
	public static final int polyv_iv_corners_press = 0x7f08010e;
	public static final int polyv_iv_frame = 0x7f08010f;
	public static final int polyv_iv_mic_selector = 0x7f080110;
	public static final int polyv_iv_screencast_selector = 0x7f080111;
	public static final int polyv_iv_video_selector = 0x7f080112;
	public static final int polyv_iv_wifi_selector = 0x7f080113;
	public static final int polyv_iv_wifi_selector_l = 0x7f080114;
	public static final int polyv_ll_corners = 0x7f080115;
	public static final int polyv_ll_shade = 0x7f080116;
	public static final int polyv_loading = 0x7f080117;
	public static final int polyv_logo = 0x7f080118;
	public static final int polyv_pb_pg_drawable = 0x7f080119;
	public static final int polyv_pic_def = 0x7f08011a;
	public static final int polyv_pic_demo = 0x7f08011b;
	public static final int polyv_play_bt_pic = 0x7f08011c;
	public static final int polyv_play_bt_pic_port = 0x7f08011d;
	public static final int polyv_progressbar_circle_rotate = 0x7f08011e;
	public static final int polyv_purple = 0x7f08011f;
	public static final int polyv_purple_sel = 0x7f080120;
	public static final int polyv_qq = 0x7f080121;
	public static final int polyv_qq_s = 0x7f080122;
	public static final int polyv_red = 0x7f080123;
	public static final int polyv_red_sel = 0x7f080124;
	public static final int polyv_rl_corners = 0x7f080125;
	public static final int polyv_rotate_cover_default = 0x7f080126;
	public static final int polyv_sb_pg_drawable = 0x7f080127;
	public static final int polyv_sb_thumb = 0x7f080128;
	public static final int polyv_screen_lock_audio_selector = 0x7f080129;
	public static final int polyv_screen_lock_selector = 0x7f08012a;
	public static final int polyv_sel_def = 0x7f08012b;
	public static final int polyv_sel_ed = 0x7f08012c;
	public static final int polyv_select_pic = 0x7f08012d;
	public static final int polyv_start_bg = 0x7f08012e;
	/**
	 * The polyv_tag_ entries run 0x12f to 0x135 in plain character order: dling, dlpause,
	 * ldfinish, ulfinish, uling, ulpause, video. Within the ul names, ulfinish precedes uling
	 * because 'f' is below 'i', and uling precedes ulpause because 'i' is below 'p'.
	 */
	public static final int polyv_tag_dling = 0x7f08012f;
	public static final int polyv_tag_dlpause = 0x7f080130;
	public static final int polyv_tag_ldfinish = 0x7f080131;
	public static final int polyv_tag_ulfinish = 0x7f080132;
	public static final int polyv_tag_uling = 0x7f080133;
	public static final int polyv_tag_ulpause = 0x7f080134;
	public static final int polyv_tag_video = 0x7f080135;
	public static final int polyv_tick_seek = 0x7f080136;
	public static final int polyv_time = 0x7f080137;
	public static final int polyv_tips_corners = 0x7f080138;
	public static final int polyv_top_cache = 0x7f080139;
	public static final int polyv_top_upload = 0x7f08013a;
	public static final int polyv_top_videolist = 0x7f08013b;
	public static final int polyv_trash = 0x7f08013c;
	public static final int polyv_tv_corners = 0x7f08013d;
	public static final int polyv_tv_corners_normal = 0x7f08013e;
	public static final int polyv_tv_corners_press = 0x7f08013f;
	public static final int polyv_tv_lb_corners = 0x7f080140;
	public static final int polyv_tv_no_corners = 0x7f080141;
	public static final int polyv_tv_radius_blue = 0x7f080142;
	public static final int polyv_tv_radius_green = 0x7f080143;
	public static final int polyv_tv_radius_normal_blue = 0x7f080144;
	public static final int polyv_tv_radius_normal_green = 0x7f080145;
	/**
	 * polyv_tv_radius_press (0x146) precedes polyv_tv_rb_corners (0x147): after polyv_tv_r the
	 * next characters are 'a' and 'b'. The radius group itself orders blue, green, normal_blue,
	 * normal_green, press, so the two normal_ entries sit between green and press rather than
	 * beside their colours.
	 */
	public static final int polyv_tv_radius_press = 0x7f080146;
	public static final int polyv_tv_rb_corners = 0x7f080147;
	public static final int polyv_wechat = 0x7f080148;
	public static final int polyv_wechat_s = 0x7f080149;
	public static final int polyv_weibo = 0x7f08014a;
	public static final int polyv_weibo_s = 0x7f08014b;
	public static final int polyv_white = 0x7f08014c;
	public static final int polyv_white_click_to_gray = 0x7f08014d;
	public static final int polyv_white_click_to_white = 0x7f08014e;
	public static final int polyv_white_sel = 0x7f08014f;
	public static final int polyv_yellow = 0x7f080150;
	public static final int polyv_yellow_sel = 0x7f080151;
	public static final int pop_frame = 0x7f080152;
	public static final int progressbar = 0x7f080153;
	public static final int progressbar_horizontal = 0x7f080154;
	public static final int progressloading = 0x7f080155;
	/**
	 * Names with the rc_ prefix form the largest run in this class, 0x7f080156 through 0x7f080230,
	 * which is 0x230 - 0x156 + 1 = 560 - 342 + 1 = 219 entries. As with the polyv_ run, the
	 * grouping comes only from the shared leading text.
	 */
	public static final int rc_ac_audio_file_icon = 0x7f080156;
	public static final int rc_ac_btn_file_download_open_button = 0x7f080157;
	public static final int rc_ac_file_preview = 0x7f080158;
	public static final int rc_ac_other_file_icon = 0x7f080159;
	public static final int rc_ac_ram_icon = 0x7f08015a;
	public static final int rc_ac_sd_card_icon = 0x7f08015b;
	public static final int rc_ac_text_file_icon = 0x7f08015c;
	public static final int rc_ac_video_file_icon = 0x7f08015d;
	public static final int rc_ad_list_audio_icon = 0x7f08015e;
	public static final int rc_ad_list_file_checked = 0x7f08015f;
	public static final int rc_ad_list_file_icon = 0x7f080160;
	public static final int rc_ad_list_file_unchecked = 0x7f080161;
	public static final int rc_ad_list_folder_icon = 0x7f080162;
	public static final int rc_ad_list_other_icon = 0x7f080163;
	public static final int rc_ad_list_video_icon = 0x7f080164;
	/**
	 * rc_ad_list_video_icon (0x164) sorts before rc_add_people (0x165): after rc_ad the underscore
	 * (0x5f) is compared with 'd' (0x64), so every rc_ad_ name comes first even though
	 * rc_add_people is shorter.
	 */
	public static final int rc_add_people = 0x7f080165;
	public static final int rc_an_voice_receive = 0x7f080166;
	public static final int rc_an_voice_sent = 0x7f080167;
	public static final int rc_bg_editinput = 0x7f080168;
	public static final int rc_bg_item = 0x7f080169;
	public static final int rc_bg_mentionlist_item = 0x7f08016a;
	public static final int rc_bg_menu = 0x7f08016b;
	public static final int rc_bg_sidebar = 0x7f08016c;
	public static final int rc_bg_text_hover = 0x7f08016d;
	public static final int rc_bg_text_normal = 0x7f08016e;
	public static final int rc_bg_toast = 0x7f08016f;
	public static final int rc_bg_voice_popup = 0x7f080170;
	public static final int rc_btn_download_cancel = 0x7f080171;
	public static final int rc_btn_input = 0x7f080172;
	public static final int rc_btn_open_file_normal = 0x7f080173;
	public static final int rc_btn_open_file_selected = 0x7f080174;
	public static final int rc_btn_pub_service_enter_hover = 0x7f080175;
	public static final int rc_btn_pub_service_enter_normal = 0x7f080176;
	public static final int rc_btn_pub_service_follow_hover = 0x7f080177;
	public static final int rc_btn_pub_service_follow_normal = 0x7f080178;
	public static final int rc_btn_public_service_enter_selector = 0x7f080179;
	public static final int rc_btn_public_service_unfollow_selector = 0x7f08017a;
	public static final int rc_btn_send = 0x7f08017b;
	public static final int rc_btn_send_hover = 0x7f08017c;
	public static final int rc_btn_send_normal = 0x7f08017d;
	public static final int rc_btn_voice = 0x7f08017e;
	public static final int rc_btn_voice_hover = 0x7f08017f;
	public static final int rc_btn_voice_normal = 0x7f080180;
	public static final int rc_complete = 0x7f080181;
	public static final int rc_complete_hover = 0x7f080182;
	public static final int rc_conversation_list_empty = 0x7f080183;
	public static final int rc_conversation_list_msg_send_failure = 0x7f080184;
	public static final int rc_conversation_list_msg_sending = 0x7f080185;
	public static final int rc_conversation_newmsg = 0x7f080186;
	public static final int rc_corner_location_style = 0x7f080187;
	public static final int rc_corner_style = 0x7f080188;
	public static final int rc_corner_voice_style = 0x7f080189;
	public static final int rc_cs_corner_single_check_style = 0x7f08018a;
	public static final int rc_cs_group_cancel_normal = 0x7f08018b;
	public static final int rc_cs_group_cancel_pressed = 0x7f08018c;
	public static final int rc_cs_group_check = 0x7f08018d;
	public static final int rc_cs_group_checkbox_selector = 0x7f08018e;
	public static final int rc_cs_group_dialog_cancel_selector = 0x7f08018f;
	public static final int rc_cs_group_dialog_ok_selector = 0x7f080190;
	public static final int rc_cs_group_list_divide_line = 0x7f080191;
	public static final int rc_cs_group_ok_disabled = 0x7f080192;
	public static final int rc_cs_group_ok_normal = 0x7f080193;
	public static final int rc_cs_group_ok_pressed = 0x7f080194;
	public static final int rc_cs_group_ok_text_selector = 0x7f080195;
	public static final int rc_cs_group_uncheck = 0x7f080196;
	public static final int rc_cs_list_divider_style = 0x7f080197;
	public static final int rc_default_discussion_portrait = 0x7f080198;
	public static final int rc_default_group_portrait = 0x7f080199;
	public static final int rc_default_portrait = 0x7f08019a;
	public static final int rc_ed_pub_service_search_hover = 0x7f08019b;
	public static final int rc_ed_pub_service_search_normal = 0x7f08019c;
	public static final int rc_ed_public_service_search_selector = 0x7f08019d;
	/**
	 * The seven rc_file_icon_ entries run 0x19e to 0x1a4 as audio, else, excel, file, picture,
	 * video, word. The rc_fr_ names follow at 0x1a5 because after rc_f the letter 'i' is below
	 * 'r'.
	 */
	public static final int rc_file_icon_audio = 0x7f08019e;
	public static final int rc_file_icon_else = 0x7f08019f;
	public static final int rc_file_icon_excel = 0x7f0801a0;
	public static final int rc_file_icon_file = 0x7f0801a1;
	public static final int rc_file_icon_picture = 0x7f0801a2;
	public static final int rc_file_icon_video = 0x7f0801a3;
	public static final int rc_file_icon_word = 0x7f0801a4;
	public static final int rc_fr_file_list_ad_icon_file = 0x7f0801a5;
	public static final int rc_fr_file_list_ad_icon_folder = 0x7f0801a6;
	public static final int rc_grid_camera = 0x7f0801a7;
	public static final int rc_grid_image_default = 0x7f0801a8;
	public static final int rc_grid_image_error = 0x7f0801a9;
	public static final int rc_ic_admin_selector = 0x7f0801aa;
	public static final int rc_ic_bubble_left = 0x7f0801ab;
	public static final int rc_ic_bubble_left_file = 0x7f0801ac;
	public static final int rc_ic_bubble_no_left = 0x7f0801ad;
	public static final int rc_ic_bubble_no_right = 0x7f0801ae;
	public static final int rc_ic_bubble_right = 0x7f0801af;
	public static final int rc_ic_bubble_right_file = 0x7f0801b0;
	public static final int rc_ic_bubble_white = 0x7f0801b1;
	public static final int rc_ic_camera = 0x7f0801b2;
	public static final int rc_ic_camera_normal = 0x7f0801b3;
	public static final int rc_ic_camera_selected = 0x7f0801b4;
	public static final int rc_ic_def_coversation_portrait = 0x7f0801b5;
	public static final int rc_ic_def_msg_portrait = 0x7f0801b6;
	public static final int rc_ic_def_rich_content = 0x7f0801b7;
	public static final int rc_ic_delete = 0x7f0801b8;
	public static final int rc_ic_emoji_block = 0x7f0801b9;
	public static final int rc_ic_extend = 0x7f0801ba;
	public static final int rc_ic_extend_normal = 0x7f0801bb;
	public static final int rc_ic_extend_selected = 0x7f0801bc;
	public static final int rc_ic_files = 0x7f0801bd;
	public static final int rc_ic_files_normal = 0x7f0801be;
	public static final int rc_ic_files_selected = 0x7f0801bf;
	public static final int rc_ic_keyboard = 0x7f0801c0;
	public static final int rc_ic_keyboard_normal = 0x7f0801c1;
	public static final int rc_ic_keyboard_selected = 0x7f0801c2;
	public static final int rc_ic_location = 0x7f0801c3;
	public static final int rc_ic_location_item_default = 0x7f0801c4;
	public static final int rc_ic_location_normal = 0x7f0801c5;
	public static final int rc_ic_location_selected = 0x7f0801c6;
	public static final int rc_ic_menu_keyboard = 0x7f0801c7;
	public static final int rc_ic_message_block = 0x7f0801c8;
	public static final int rc_ic_no = 0x7f0801c9;
	public static final int rc_ic_no_hover = 0x7f0801ca;
	public static final int rc_ic_no_selector = 0x7f0801cb;
	public static final int rc_ic_notice_loading = 0x7f0801cc;
	public static final int rc_ic_notice_point = 0x7f0801cd;
	public static final int rc_ic_notice_wraning = 0x7f0801ce;
	public static final int rc_ic_phone = 0x7f0801cf;
	public static final int rc_ic_phone_normal = 0x7f0801d0;
	public static final int rc_ic_phone_selected = 0x7f0801d1;
	public static final int rc_ic_picture = 0x7f0801d2;
	public static final int rc_ic_picture_normal = 0x7f0801d3;
	public static final int rc_ic_picture_selected = 0x7f0801d4;
	public static final int rc_ic_setting_friends_add = 0x7f0801d5;
	public static final int rc_ic_setting_friends_delete = 0x7f0801d6;
	public static final int rc_ic_smiley = 0x7f0801d7;
	public static final int rc_ic_smiley_normal = 0x7f0801d8;
	public static final int rc_ic_smiley_selected = 0x7f0801d9;
	public static final int rc_ic_star = 0x7f0801da;
	public static final int rc_ic_star_hover = 0x7f0801db;
	public static final int rc_ic_star_selector = 0x7f0801dc;
	public static final int rc_ic_text = 0x7f0801dd;
	public static final int rc_ic_text_normal = 0x7f0801de;
	public static final int rc_ic_text_selected = 0x7f0801df;
	public static final int rc_ic_trangle = 0x7f0801e0;
	public static final int rc_ic_voice = 0x7f0801e1;
	public static final int rc_ic_voice_normal = 0x7f0801e2;
	/**
	 * A plain name precedes its suffixed forms, so rc_ic_voice_receive (0x1e3) comes first and its
	 * play1 to play3 variants follow at 0x1e4 to 0x1e6. rc_ic_voice_selected (0x1e7) then slips in
	 * before rc_ic_voice_sent (0x1e8), since after 's' and 'e' the letter 'l' is below 'n', which
	 * splits the receive and sent frame runs apart.
	 */
	public static final int rc_ic_voice_receive = 0x7f0801e3;
	public static final int rc_ic_voice_receive_play1 = 0x7f0801e4;
	public static final int rc_ic_voice_receive_play2 = 0x7f0801e5;
	public static final int rc_ic_voice_receive_play3 = 0x7f0801e6;
	public static final int rc_ic_voice_selected = 0x7f0801e7;
	public static final int rc_ic_voice_sent = 0x7f0801e8;
	public static final int rc_ic_voice_sent_play1 = 0x7f0801e9;
	public static final int rc_ic_voice_sent_play2 = 0x7f0801ea;
	public static final int rc_ic_voice_sent_play3 = 0x7f0801eb;
	/**
	 * The nine rc_ic_volume_ digit entries run 0x1ec to 0x1f4; single digits make string and
	 * numeric order agree, so rc_ic_volume_0 + n equals rc_ic_volume_n for n from 0 to 8 with the
	 * current values. rc_ic_volume_cancel (0x1f5) and rc_ic_volume_wraning (0x1f6) follow because
	 * digits sort before letters.
	 */
	public static final int rc_ic_volume_0 = 0x7f0801ec;
	public static final int rc_ic_volume_1 = 0x7f0801ed;
	public static final int rc_ic_volume_2 = 0x7f0801ee;
	public static final int rc_ic_volume_3 = 0x7f0801ef;
	public static final int rc_ic_volume_4 = 0x7f0801f0;
	public static final int rc_ic_volume_5 = 0x7f0801f1;
	public static final int rc_ic_volume_6 = 0x7f0801f2;
	public static final int rc_ic_volume_7 = 0x7f0801f3;
	public static final int rc_ic_volume_8 = 0x7f0801f4;
	public static final int rc_ic_volume_cancel = 0x7f0801f5;
	public static final int rc_ic_volume_wraning = 0x7f0801f6;
	public static final int rc_ic_warning = 0x7f0801f7;
	public static final int rc_ic_yes = 0x7f0801f8;
	public static final int rc_ic_yes_hover = 0x7f0801f9;
	public static final int rc_ic_yes_selector = 0x7f0801fa;
	public static final int rc_icon_admin = 0x7f0801fb;
	public static final int rc_icon_admin_hover = 0x7f0801fc;
	public static final int rc_img_camera = 0x7f0801fd;
	public static final int rc_indicator = 0x7f0801fe;
	public static final int rc_indicator_hover = 0x7f0801ff;
	public static final int rc_item_list_selector = 0x7f080200;
	public static final int rc_item_top_list_selector = 0x7f080201;
	public static final int rc_loading = 0x7f080202;
	public static final int rc_mebmer_delete = 0x7f080203;
	public static final int rc_no = 0x7f080204;
	public static final int rc_no_hover = 0x7f080205;
	public static final int rc_notification_connecting = 0x7f080206;
	public static final int rc_notification_connecting_animated = 0x7f080207;
	public static final int rc_notification_network_available = 0x7f080208;
	/**
	 * The _nor and _sel pairs order _nor first since 'n' is below 's': rc_origin_check_nor is
	 * 0x209 and rc_origin_check_sel 0x20a, and select_check_nor and select_check_sel below take
	 * 0x235 and 0x236 in the same way.
	 */
	public static final int rc_origin_check_nor = 0x7f080209;
	public static final int rc_origin_check_sel = 0x7f08020a;
	public static final int rc_pb_file_download_progress = 0x7f08020b;
	public static final int rc_pb_file_download_progress_background = 0x7f08020c;
	public static final int rc_pb_file_download_progress_progress = 0x7f08020d;
	public static final int rc_picsel_back_normal = 0x7f08020e;
	public static final int rc_picsel_back_pressed = 0x7f08020f;
	public static final int rc_picsel_catalog_pic_shadow = 0x7f080210;
	public static final int rc_picsel_catalog_selected = 0x7f080211;
	public static final int rc_picsel_empty_pic = 0x7f080212;
	public static final int rc_picsel_pictype_normal = 0x7f080213;
	public static final int rc_praise = 0x7f080214;
	public static final int rc_praise_hover = 0x7f080215;
	public static final int rc_progress_sending_style = 0x7f080216;
	public static final int rc_public_service_menu_bg = 0x7f080217;
	public static final int rc_radio_button_off = 0x7f080218;
	public static final int rc_radio_button_on = 0x7f080219;
	public static final int rc_read_receipt = 0x7f08021a;
	public static final int rc_read_receipt_request = 0x7f08021b;
	public static final int rc_read_receipt_request_button = 0x7f08021c;
	public static final int rc_read_receipt_request_hover = 0x7f08021d;
	/**
	 * Sorting by spelling puts one, three, two in that order, so rc_receive_voice_three (0x21f)
	 * has a lower ID than rc_receive_voice_two (0x220). The same holds for the rc_send_voice_
	 * entries, 0x224 to 0x226, so stepping through these IDs by one does not visit the frames in
	 * counting order; each must be named.
	 */
	public static final int rc_receive_voice_one = 0x7f08021e;
	public static final int rc_receive_voice_three = 0x7f08021f;
	public static final int rc_receive_voice_two = 0x7f080220;
	public static final int rc_sel_picsel_toolbar_back = 0x7f080221;
	public static final int rc_sel_picsel_toolbar_send = 0x7f080222;
	public static final int rc_selector_grid_camera_mask = 0x7f080223;
	public static final int rc_send_voice_one = 0x7f080224;
	public static final int rc_send_voice_three = 0x7f080225;
	public static final int rc_send_voice_two = 0x7f080226;
	public static final int rc_sp_grid_mask = 0x7f080227;
	public static final int rc_switch_btn = 0x7f080228;
	public static final int rc_unread_count_bg = 0x7f080229;
	public static final int rc_unread_message_count = 0x7f08022a;
	public static final int rc_unread_remind_list_count = 0x7f08022b;
	public static final int rc_unread_remind_without_count = 0x7f08022c;
	public static final int rc_voice_icon_left = 0x7f08022d;
	public static final int rc_voice_icon_right = 0x7f08022e;
	public static final int rc_voice_unread = 0x7f08022f;
	public static final int rc_voide_message_unread = 0x7f080230;
	public static final int round_gray = 0x7f080231;
	public static final int round_theme = 0x7f080232;
	public static final int scanline = 0x7f080233;
	public static final int searchbox_bj = 0x7f080234;
	public static final int select_check_nor = 0x7f080235;
	public static final int select_check_sel = 0x7f080236;
	public static final int select_radio_text = 0x7f080237;
	/**
	 * select_radio_text (0x237) precedes selector_apply_check (0x238): after the common text
	 * select the underscore (0x5f) is below 'o' (0x6f), so every select_ name comes before every
	 * selector_ name.
	 */
	public static final int selector_apply_check = 0x7f080238;
	public static final int selector_choose_class_tv = 0x7f080239;
	public static final int selector_choose_item_bg = 0x7f08023a;
	public static final int selector_choose_item_tv = 0x7f08023b;
	public static final int selector_class_evaluate_tag_bg = 0x7f08023c;
	public static final int selector_class_evaluate_text = 0x7f08023d;
	public static final int selector_home_tab_tv = 0x7f08023e;
	public static final int setting_arrow = 0x7f08023f;
	/**
	 * The shap_ entries, 0x240 through 0x244, sort before shape_dialog_bg (0x245) because after
	 * shap the underscore (0x5f) is below 'e' (0x65). The odd spellings matter: renaming any of
	 * these fields changes every line that refers to it by name.
	 */
	public static final int shap_cancle_tv_gray = 0x7f080240;
	public static final int shap_cancle_tv_gray_light = 0x7f080241;
	public static final int shap_cancle_tv_theme = 0x7f080242;
	public static final int shap_exmain_tv_orange = 0x7f080243;
	public static final int shap_exmain_tv_theme = 0x7f080244;
	public static final int shape_dialog_bg = 0x7f080245;
	public static final int single_layout_selector = 0x7f080246;
	public static final int single_select = 0x7f080247;
	public static final int single_unselect = 0x7f080248;
	public static final int test_wheel_bg = 0x7f080249;
	public static final int text_indicator = 0x7f08024a;
	public static final int textview_border = 0x7f08024b;
	/**
	 * tooltip_frame_dark (0x24c) and tooltip_frame_light (0x24d) follow the dark-before-light
	 * pairing, as 'd' (0x64) is below 'l' (0x6c).
	 */
	public static final int tooltip_frame_dark = 0x7f08024c;
	public static final int tooltip_frame_light = 0x7f08024d;
	public static final int top_layout_selector = 0x7f08024e;
	public static final int top_select = 0x7f08024f;
	public static final int top_unselect = 0x7f080250;
	public static final int tv_around = 0x7f080251;
	public static final int tv_circle_bg = 0x7f080252;

	/**
	 * The numbering continues straight across the blank separation: tv_circle_bg is 0x252 and
	 * u1f004 is 0x253. These u-prefixed names, 130 of them from 0x7f080253 to 0x7f0802d4 (0x2d4 -
	 * 0x253 + 1 = 724 - 595 + 1), are ordered purely as text, like every other name here.
	 */
	public static final int u1f004 = 0x7f080253;
	public static final int u1f30f = 0x7f080254;
	public static final int u1f319 = 0x7f080255;
	public static final int u1f332 = 0x7f080256;
	public static final int u1f339 = 0x7f080257;
	public static final int u1f33b = 0x7f080258;
	public static final int u1f349 = 0x7f080259;
	public static final int u1f356 = 0x7f08025a;
	public static final int u1f35a = 0x7f08025b;
	public static final int u1f366 = 0x7f08025c;
	public static final int u1f36b = 0x7f08025d;
	public static final int u1f377 = 0x7f08025e;
	public static final int u1f37b = 0x7f08025f;
	public static final int u1f381 = 0x7f080260;
	public static final int u1f382 = 0x7f080261;
	public static final int u1f384 = 0x7f080262;
	public static final int u1f389 = 0x7f080263;
	public static final int u1f393 = 0x7f080264;
	public static final int u1f3a4 = 0x7f080265;
	public static final int u1f3b2 = 0x7f080266;
	public static final int u1f3b5 = 0x7f080267;
	public static final int u1f3c0 = 0x7f080268;
	public static final int u1f3c2 = 0x7f080269;
	public static final int u1f3e1 = 0x7f08026a;
	public static final int u1f434 = 0x7f08026b;
	public static final int u1f436 = 0x7f08026c;
	public static final int u1f437 = 0x7f08026d;
	public static final int u1f44a = 0x7f08026e;
	public static final int u1f44c = 0x7f08026f;
	public static final int u1f44d = 0x7f080270;
	public static final int u1f44e = 0x7f080271;
	public static final int u1f44f = 0x7f080272;
	public static final int u1f451 = 0x7f080273;
	public static final int u1f46a = 0x7f080274;
	public static final int u1f46b = 0x7f080275;
	public static final int u1f47b = 0x7f080276;
	public static final int u1f47c = 0x7f080277;
	public static final int u1f47d = 0x7f080278;
	public static final int u1f47f = 0x7f080279;
	public static final int u1f484 = 0x7f08027a;
	public static final int u1f48a = 0x7f08027b;
	public static final int u1f48b = 0x7f08027c;
	public static final int u1f48d = 0x7f08027d;
	public static final int u1f494 = 0x7f08027e;
	public static final int u1f4a1 = 0x7f08027f;
	public static final int u1f4a2 = 0x7f080280;
	public static final int u1f4a3 = 0x7f080281;
	public static final int u1f4a4 = 0x7f080282;
	public static final int u1f4a9 = 0x7f080283;
	public static final int u1f4aa = 0x7f080284;
	public static final int u1f4b0 = 0x7f080285;
	public static final int u1f4da = 0x7f080286;
	public static final int u1f4de = 0x7f080287;
	public static final int u1f4e2 = 0x7f080288;
	public static final int u1f525 = 0x7f080289;
	public static final int u1f52b = 0x7f08028a;
	public static final int u1f556 = 0x7f08028b;
	public static final int u1f600 = 0x7f08028c;
	public static final int u1f601 = 0x7f08028d;
	public static final int u1f602 = 0x7f08028e;
	public static final int u1f603 = 0x7f08028f;
	public static final int u1f605 = 0x7f080290;
	public static final int u1f606 = 0x7f080291;
	public static final int u1f607 = 0x7f080292;
	public static final int u1f608 = 0x7f080293;
	public static final int u1f609 = 0x7f080294;
	public static final int u1f60a = 0x7f080295;
	public static final int u1f60b = 0x7f080296;
	public static final int u1f60c = 0x7f080297;
	public static final int u1f60d = 0x7f080298;
	public static final int u1f60e = 0x7f080299;
	public static final int u1f60f = 0x7f08029a;
	public static final int u1f611 = 0x7f08029b;
	public static final int u1f612 = 0x7f08029c;
	public static final int u1f613 = 0x7f08029d;
	public static final int u1f614 = 0x7f08029e;
	public static final int u1f615 = 0x7f08029f;
	public static final int u1f616 = 0x7f0802a0;
	public static final int u1f618 = 0x7f0802a1;
	public static final int u1f61a = 0x7f0802a2;
	public static final int u1f61c = 0x7f0802a3;
	public static final int u1f61d = 0x7f0802a4;
	public static final int u1f61e = 0x7f0802a5;
	public static final int u1f61f = 0x7f0802a6;
	public static final int u1f621 = 0x7f0802a7;
	public static final int u1f622 = 0x7f0802a8;
	public static final int u1f623 = 0x7f0802a9;
	public static final int u1f624 = 0x7f0802aa;
	public static final int u1f628 = 0x7f0802ab;
	public static final int u1f629 = 0x7f0802ac;
	public static final int u1f62a = 0x7f0802ad;
	public static final int u1f62b = 0x7f0802ae;
	public static final int u1f62c = 0x7f0802af;
	public static final int u1f62d = 0x7f0802b0;
	public static final int u1f62e = 0x7f0802b1;
	public static final int u1f62f = 0x7f0802b2;
	public static final int u1f630 = 0x7f0802b3;
	public static final int u1f631 = 0x7f0802b4;
	public static final int u1f632 = 0x7f0802b5;
	public static final int u1f633 = 0x7f0802b6;
	public static final int u1f634 = 0x7f0802b7;
	public static final int u1f635 = 0x7f0802b8;
	public static final int u1f636 = 0x7f0802b9;
	public static final int u1f637 = 0x7f0802ba;
	public static final int u1f648 = 0x7f0802bb;
	public static final int u1f649 = 0x7f0802bc;
	public static final int u1f64a = 0x7f0802bd;
	public static final int u1f64f = 0x7f0802be;
	public static final int u1f680 = 0x7f0802bf;
	public static final int u1f6ab = 0x7f0802c0;
	public static final int u1f6b2 = 0x7f0802c1;
	public static final int u1f6bf = 0x7f0802c2;
	/**
	 * u1f6bf (0x2c2) precedes u23f0 (0x2c3) because the second characters '1' and '2' decide. The
	 * lengths differ, five characters after u against four, but length matters only when one name
	 * is a prefix of the other, and neither is.
	 */
	public static final int u23f0 = 0x7f0802c3;
	public static final int u23f3 = 0x7f0802c4;
	public static final int u2600 = 0x7f0802c5;
	public static final int u2601 = 0x7f0802c6;
	public static final int u2614 = 0x7f0802c7;
	public static final int u2615 = 0x7f0802c8;
	public static final int u261d = 0x7f0802c9;
	public static final int u263a = 0x7f0802ca;
	public static final int u26a1 = 0x7f0802cb;
	public static final int u26bd = 0x7f0802cc;
	public static final int u26c4 = 0x7f0802cd;
	public static final int u26c5 = 0x7f0802ce;
	public static final int u270a = 0x7f0802cf;
	public static final int u270b = 0x7f0802d0;
	public static final int u270c = 0x7f0802d1;
	public static final int u270f = 0x7f0802d2;
	public static final int u2744 = 0x7f0802d3;
	public static final int u2b50 = 0x7f0802d4;
	/**
	 * u2b50 (0x2d4) sorts before ucrop_ic_angle (0x2d5) since the digit '2' (0x32) is below 'c'
	 * (0x63). So every u name with a digit after the u precedes the ucrop_ run, which in turn
	 * precedes the uvv_ entries starting at 0x2e1 because 'c' is below 'v'.
	 */
	public static final int ucrop_ic_angle = 0x7f0802d5;
	public static final int ucrop_ic_crop = 0x7f0802d6;
	public static final int ucrop_ic_cross = 0x7f0802d7;
	public static final int ucrop_ic_done = 0x7f0802d8;
	public static final int ucrop_ic_next = 0x7f0802d9;
	public static final int ucrop_ic_reset = 0x7f0802da;
	public static final int ucrop_ic_rotate = 0x7f0802db;
	public static final int ucrop_ic_scale = 0x7f0802dc;
	public static final int ucrop_shadow_upside = 0x7f0802dd;
	public static final int ucrop_vector_ic_crop = 0x7f0802de;
	public static final int ucrop_vector_loader = 0x7f0802df;
	public static final int ucrop_vector_loader_animated = 0x7f0802e0;
	public static final int uvv_progress_rotate = 0x7f0802e1;
	public static final int uvv_star_play_progress_seek = 0x7f0802e2;
	public static final int view_code_bg = 0x7f0802e3;
	public static final int view_code_input_bg = 0x7f0802e4;
	public static final int view_edit_bg = 0x7f0802e5;
	/**
	 * view_radius_white_50 (0x2e6) and view_radius_white_80 (0x2e7) come before
	 * view_radius_white_bg (0x2e8) because digits sort before letters. The numbers in these names
	 * are part of the text only and are not stored in the IDs.
	 */
	public static final int view_radius_white_50 = 0x7f0802e6;
	public static final int view_radius_white_80 = 0x7f0802e7;
	public static final int view_radius_white_bg = 0x7f0802e8;
	public static final int view_red_radius_hall = 0x7f0802e9;
	public static final int view_theme_radius_bg = 0x7f0802ea;
	public static final int view_theme_radius_hall_bg = 0x7f0802eb;
	public static final int view_view_gray_radius_hall_bg = 0x7f0802ec;
	public static final int wheel_bg = 0x7f0802ed;
	/**
	 * Highest entry index in this class: 0x7f0802ee & 0xffff = 0x2ee = 750, and 0x7f0802ee >>> 16
	 * is again 0x7f08. The index field is 16 bits wide, so the run of 745 values used here stays
	 * far below its limit of 0xffff.
	 */
	public static final int wheel_val = 0x7f0802ee;
}
