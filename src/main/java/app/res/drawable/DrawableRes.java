/*
 * Declares a single holder of named int constants, one per drawable, that other code can refer to
 * by name instead of by raw number. Every field is a public static final int set from a literal,
 * so each is a compile-time constant that Java copies into any class that reads it, and that can
 * be used in switch case labels. Names are listed in ascending order and their values rise
 * strictly with them, so no two names share a value. The numbers run in consecutive blocks with
 * jumps between some blocks, and nothing here reads or changes them at run time.
 */
package app.res.drawable;

/**
 * Support for attaching compile-time drawable identifiers to the code
 */

public final class DrawableRes {

    /**
     * Starts the longest consecutive run: 84 abc_ names from here through abc_vector_test, valued
     * 2131165184 to 2131165267, each exactly one more than the one before it. Adding a name inside
     * this run means shifting every later value in the run, or its value will break the rising
     * order.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165184;
    public static final int abc_action_bar_item_background_material = 2131165185;
    public static final int abc_btn_borderless_material = 2131165186;
    public static final int abc_btn_check_material = 2131165187;
    /**
     * The _000 and _015 suffixes are kept as literal parts of the names. Sorted order places _000
     * first, and so it gets the lower value, 2131165188 against 2131165189.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165188;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165189;
    public static final int abc_btn_colored_material = 2131165190;
    public static final int abc_btn_default_mtrl_shape = 2131165191;
    public static final int abc_btn_radio_material = 2131165192;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165193;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165194;
    /**
     * Only the name suffixes _00001 and _00012 tell these two apart. As with the other numbered
     * pairs, the lower suffix sorts first and takes the lower value.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165195;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165196;
    public static final int abc_cab_background_internal_bg = 2131165197;
    public static final int abc_cab_background_top_material = 2131165198;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165199;
    public static final int abc_control_background_material = 2131165200;
    public static final int abc_dialog_material_background = 2131165201;
    public static final int abc_edit_text_material = 2131165202;
    public static final int abc_ic_ab_back_material = 2131165203;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165204;
    public static final int abc_ic_clear_material = 2131165205;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165206;
    public static final int abc_ic_go_search_api_material = 2131165207;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165208;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165209;
    public static final int abc_ic_menu_overflow_material = 2131165210;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165211;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165212;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165213;
    public static final int abc_ic_search_api_material = 2131165214;
    public static final int abc_ic_star_black_16dp = 2131165215;
    public static final int abc_ic_star_black_36dp = 2131165216;
    public static final int abc_ic_star_black_48dp = 2131165217;
    public static final int abc_ic_star_half_black_16dp = 2131165218;
    public static final int abc_ic_star_half_black_36dp = 2131165219;
    public static final int abc_ic_star_half_black_48dp = 2131165220;
    public static final int abc_ic_voice_search_api_material = 2131165221;
    public static final int abc_item_background_holo_dark = 2131165222;
    public static final int abc_item_background_holo_light = 2131165223;
    public static final int abc_list_divider_material = 2131165224;
    public static final int abc_list_divider_mtrl_alpha = 2131165225;
    public static final int abc_list_focused_holo = 2131165226;
    public static final int abc_list_longpressed_holo = 2131165227;
    public static final int abc_list_pressed_holo_dark = 2131165228;
    public static final int abc_list_pressed_holo_light = 2131165229;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165230;
    public static final int abc_list_selector_background_transition_holo_light = 2131165231;
    public static final int abc_list_selector_disabled_holo_dark = 2131165232;
    public static final int abc_list_selector_disabled_holo_light = 2131165233;
    public static final int abc_list_selector_holo_dark = 2131165234;
    public static final int abc_list_selector_holo_light = 2131165235;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165236;
    public static final int abc_popup_background_mtrl_mult = 2131165237;
    public static final int abc_ratingbar_indicator_material = 2131165238;
    public static final int abc_ratingbar_material = 2131165239;
    public static final int abc_ratingbar_small_material = 2131165240;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165241;
    /**
     * Same numbered-suffix pattern as the check and radio entries: _000 gets 2131165242 and _005
     * gets 2131165243.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165242;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165243;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165244;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165245;
    public static final int abc_seekbar_thumb_material = 2131165246;
    public static final int abc_seekbar_tick_mark_material = 2131165247;
    public static final int abc_seekbar_track_material = 2131165248;
    public static final int abc_spinner_mtrl_am_alpha = 2131165249;
    public static final int abc_spinner_textfield_background_material = 2131165250;
    public static final int abc_switch_thumb_material = 2131165251;
    public static final int abc_switch_track_mtrl_alpha = 2131165252;
    public static final int abc_tab_indicator_material = 2131165253;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165254;
    public static final int abc_text_cursor_material = 2131165255;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165256;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165257;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165258;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165259;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165260;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165261;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165262;
    public static final int abc_textfield_default_mtrl_alpha = 2131165263;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165264;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165265;
    public static final int abc_textfield_search_material = 2131165266;
    /**
     * Ends the abc_ run at 2131165267. The next name carries on the sequence with 2131165268.
     */
    public static final int abc_vector_test = 2131165267;
    /**
     * This is the last value before the first jump. The next constant is 2131165297, so 28 numbers
     * between them (2131165269 through 2131165296) have no name in this class.
     */
    public static final int animation_button_bg = 2131165268;

    /**
     * Begins a run that stays consecutive across the blank line: the three camera_ values
     * 2131165297 to 2131165299 lead straight into the com_facebook_ group at 2131165300.
     */
    public static final int camera_background = 2131165297;
    public static final int camera_crop_height = 2131165298;
    public static final int camera_crop_width = 2131165299;

    /**
     * 24 com_facebook_ names, valued 2131165300 to 2131165323. In sorted order they are followed
     * directly by the common_ group at 2131165324.
     */
    public static final int com_facebook_auth_dialog_background = 2131165300;
    public static final int com_facebook_auth_dialog_cancel_background = 2131165301;
    public static final int com_facebook_auth_dialog_header_background = 2131165302;
    public static final int com_facebook_button_background = 2131165303;
    public static final int com_facebook_button_icon = 2131165304;
    public static final int com_facebook_button_icon_blue = 2131165305;
    public static final int com_facebook_button_icon_white = 2131165306;
    public static final int com_facebook_button_like_background = 2131165307;
    public static final int com_facebook_button_like_icon_selected = 2131165308;
    public static final int com_facebook_button_login_background = 2131165309;
    public static final int com_facebook_button_login_logo = 2131165310;
    public static final int com_facebook_button_login_silver_background = 2131165311;
    public static final int com_facebook_close = 2131165312;
    public static final int com_facebook_favicon_blue = 2131165313;
    public static final int com_facebook_profile_picture_blank_portrait = 2131165314;
    public static final int com_facebook_profile_picture_blank_square = 2131165315;
    public static final int com_facebook_tooltip_black_background = 2131165316;
    public static final int com_facebook_tooltip_black_bottomnub = 2131165317;
    public static final int com_facebook_tooltip_black_topnub = 2131165318;
    public static final int com_facebook_tooltip_black_xout = 2131165319;
    public static final int com_facebook_tooltip_blue_background = 2131165320;
    public static final int com_facebook_tooltip_blue_bottomnub = 2131165321;
    public static final int com_facebook_tooltip_blue_topnub = 2131165322;
    public static final int com_facebook_tooltip_blue_xout = 2131165323;
    /**
     * From here through 2131165342 are 19 consecutive common_ names. Within them a shorter name
     * sorts before its longer extensions, e.g. ..._icon_dark (2131165325) comes before
     * ..._icon_dark_focused (2131165326).
     */
    public static final int common_full_open_on_phone = 2131165324;
    public static final int common_google_signin_btn_icon_dark = 2131165325;
    public static final int common_google_signin_btn_icon_dark_focused = 2131165326;
    public static final int common_google_signin_btn_icon_dark_normal = 2131165327;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165328;
    public static final int common_google_signin_btn_icon_disabled = 2131165329;
    public static final int common_google_signin_btn_icon_light = 2131165330;
    public static final int common_google_signin_btn_icon_light_focused = 2131165331;
    public static final int common_google_signin_btn_icon_light_normal = 2131165332;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131165333;
    public static final int common_google_signin_btn_text_dark = 2131165334;
    public static final int common_google_signin_btn_text_dark_focused = 2131165335;
    public static final int common_google_signin_btn_text_dark_normal = 2131165336;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131165337;
    public static final int common_google_signin_btn_text_disabled = 2131165338;
    public static final int common_google_signin_btn_text_light = 2131165339;
    public static final int common_google_signin_btn_text_light_focused = 2131165340;
    public static final int common_google_signin_btn_text_light_normal = 2131165341;
    public static final int common_google_signin_btn_text_light_normal_background = 2131165342;

    /**
     * The value jumps by 30, from 2131165342 to 2131165372, so 29 numbers in between are unnamed
     * here. The run after it is short.
     */
    public static final int explanation_head = 2131165372;
    public static final int fb_logo = 2131165373;
    /**
     * Skips 2131165374: fb_logo is 2131165373, and this entry is 2131165375.
     */
    public static final int font_pattern_brush = 2131165375;


    /**
     * 2131165376 is skipped before this pair of googleg_ values, 2131165377 and 2131165378.
     */
    public static final int googleg_disabled_color_18 = 2131165377;
    public static final int googleg_standard_color_18 = 2131165378;

    /**
     * Starts the first run of ic_ names, 23 values from 2131165381 to 2131165403. 2131165379 and
     * 2131165380 are not used here.
     */
    public static final int ic_animate = 2131165381;
    public static final int ic_bloat = 2131165382;
    public static final int ic_block_black_24dp = 2131165383;
    public static final int ic_border_width = 2131165384;
    public static final int ic_cancel = 2131165385;
    public static final int ic_check = 2131165386;
    public static final int ic_color_picker = 2131165387;
    public static final int ic_delete_white_24dp = 2131165388;
    public static final int ic_edit = 2131165389;
    public static final int ic_eraser = 2131165390;
    /**
     * Numbered variants sort right after their base name, so ic_eraser (2131165390) comes before
     * ic_eraser2 (2131165391) and ic_eraser3 (2131165392).
     */
    public static final int ic_eraser2 = 2131165391;
    public static final int ic_eraser3 = 2131165392;
    public static final int ic_font_download_white_24dp = 2131165393;
    public static final int ic_font_effect = 2131165394;
    public static final int ic_format_align_center_white_24dp = 2131165395;
    public static final int ic_format_align_left_white_24dp = 2131165396;
    public static final int ic_format_align_right_white_24dp = 2131165397;
    public static final int ic_help = 2131165398;
    public static final int ic_info_outline_white_24dp = 2131165399;
    public static final int ic_insert_emoticon_white_24dp = 2131165400;
    public static final int ic_keyboard_white_24dp = 2131165401;
    public static final int ic_menu = 2131165402;
    public static final int ic_moreapps = 2131165403;

    /**
     * The ic_ names continue after a jump: ic_moreapps is 2131165403 and this is 2131165408,
     * leaving 2131165404 through 2131165407 unnamed. From here the run is consecutive up to
     * ic_undo at 2131165422.
     */
    public static final int ic_pucker = 2131165408;
    public static final int ic_push = 2131165409;
    public static final int ic_refresh_white_24dp = 2131165410;
    public static final int ic_save_white_24dp = 2131165411;
    public static final int ic_share = 2131165412;
    /**
     * A base name sorts ahead of its extended forms, so ic_share (2131165412) takes the lower
     * value and ic_share_white_24dp (2131165413) the next one.
     */
    public static final int ic_share_white_24dp = 2131165413;
    public static final int ic_stepback = 2131165414;
    public static final int ic_text_border_color = 2131165415;
    public static final int ic_text_color = 2131165416;
    public static final int ic_text_opacity = 2131165417;
    public static final int ic_text_skew = 2131165418;
    public static final int ic_twirl_left = 2131165419;
    public static final int ic_twirl_right = 2131165420;
    public static final int ic_typeface = 2131165421;
    public static final int ic_undo = 2131165422;

    /**
     * Continues directly from ic_undo (2131165422). image_frame_big takes 2131165423, and the
     * numbering stays consecutive through left_handle_9patch at 2131165430.
     */
    public static final int image_frame_big = 2131165423;
    public static final int image_frame_markers_bg = 2131165424;
    public static final int image_frame_small = 2131165425;
    public static final int indicator_autocrop = 2131165426;

    public static final int layer_close = 2131165427;
    public static final int layer_transform = 2131165428;
    public static final int left_handle = 2131165429;
    /**
     * Each 9patch variant sits right after its plain handle, 2131165429 then 2131165430. The same
     * holds on the right side with 2131165449 then 2131165450.
     */
    public static final int left_handle_9patch = 2131165430;

    /**
     * Follows a jump from 2131165430 to 2131165434. From here the values are consecutive through
     * preview_background at 2131165447.
     */
    public static final int notification_action_background = 2131165434;
    public static final int notification_bg = 2131165435;
    public static final int notification_bg_low = 2131165436;
    public static final int notification_bg_low_normal = 2131165437;
    public static final int notification_bg_low_pressed = 2131165438;
    public static final int notification_bg_normal = 2131165439;
    public static final int notification_bg_normal_pressed = 2131165440;
    public static final int notification_icon_background = 2131165441;
    public static final int notification_template_icon_bg = 2131165442;
    public static final int notification_template_icon_low_bg = 2131165443;
    public static final int notification_tile_bg = 2131165444;
    public static final int notify_panel_notification_icon_bg = 2131165445;
    public static final int placeholder = 2131165446;
    public static final int preview_background = 2131165447;
    /**
     * 2131165448 is skipped before this entry.
     */
    public static final int right_handle = 2131165449;
    public static final int right_handle_9patch = 2131165450;
    /**
     * 2131165451 is skipped, and the slider_ values that follow run 2131165453 to 2131165455.
     */
    public static final int seek_bar_background = 2131165452;
    public static final int slider_button_background = 2131165453;
    public static final int slider_button_background_normal = 2131165454;
    public static final int slider_button_background_selected = 2131165455;
    /**
     * Jumps from 2131165455 to 2131165459, and the next value jumps again to 2131165462.
     */
    public static final int tab_background = 2131165459;
    public static final int tooltip_frame_dark = 2131165462;
    public static final int tooltip_frame_light = 2131165463;
    public static final int transparent_button = 2131165464;
    /**
     * This is the largest value here, 2131165465, and also the last name in sorted order. It sits
     * 16318182 below Integer.MAX_VALUE (2147483647), so every value fits in an int as a positive
     * number.
     */
    public static final int warp_placeholder = 2131165465;
}
