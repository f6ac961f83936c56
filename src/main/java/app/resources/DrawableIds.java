/*
 * Holds int constants for drawable resources, one static final field each, with no other declared
 * members. The names run in ASCII order and the values climb strictly with them, so no two fields
 * share a value. Every field is a compile-time constant, so javac copies the number into each
 * class that reads it, and a changed value reaches those callers only when they are recompiled as
 * well.
 */
package app.resources;

/**
 * Drawable resource ids.
 */
public final class DrawableIds
{
    /**
     * Lowest value in the class, 2131165184. From here through abc_vector_test the values rise by
     * exactly one per field, 84 fields ending at 2131165267, so inside this run a field's position
     * gives its value by counting.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165184;
    /** action bar item background */
    public static final int abc_action_bar_item_background_material = 2131165185;
    public static final int abc_btn_borderless_material = 2131165186;
    /** checkbox background */
    public static final int abc_btn_check_material = 2131165187;
    /** check button icon */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165188;
    /**
     * Follows abc_btn_check_to_on_mtrl_000 by one, as the run requires; the digits at the end of
     * these two names do not match the spacing of their values.
     */
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165189;
    public static final int abc_btn_colored_material = 2131165190;
    public static final int abc_btn_default_mtrl_shape = 2131165191;
    /** radio button background */
    public static final int abc_btn_radio_material = 2131165192;
    /** radio button icon */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165193;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165194;
    /** switch button icon */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165195;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165196;
    public static final int abc_cab_background_internal_bg = 2131165197;
    public static final int abc_cab_background_top_material = 2131165198;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165199;
    /**
     * Still inside the unbroken abc run: 2131165200 here is 2131165184 plus 16, matching this
     * field's place as the seventeenth in the run.
     */
    public static final int abc_control_background_material = 2131165200;
    public static final int abc_dialog_material_background = 2131165201;
    public static final int abc_edit_text_material = 2131165202;
    /** back button icon */
    public static final int abc_ic_ab_back_material = 2131165203;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165204;
    /** x button icon */
    public static final int abc_ic_clear_material = 2131165205;
    /** search dialog go button icon */
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165206;
    public static final int abc_ic_go_search_api_material = 2131165207;
    /** copy button icon */
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165208;
    /** cut button icon */
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165209;
    /** context menu overflow button */
    public static final int abc_ic_menu_overflow_material = 2131165210;
    /** paste button icon */
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165211;
    /** select all button icon */
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165212;
    /** share button icon */
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165213;
    /** search magnifier icon */
    public static final int abc_ic_search_api_material = 2131165214;
    /**
     * The three star fields and the three half-star fields take six consecutive values, 2131165215
     * to 2131165220, in name order rather than grouped by size suffix.
     */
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
     * Last field of the consecutive run, at 2131165267; the next field jumps by 30, so counting
     * from 2131165184 gives wrong values past this point.
     */
    public static final int abc_vector_test = 2131165267;
    /**
     * The three camera fields take 2131165297 to 2131165299, one apart.
     */
    public static final int camera_background = 2131165297;
    public static final int camera_crop_height = 2131165298;
    public static final int camera_crop_width = 2131165299;
    /**
     * Jumps by 25 from camera_crop_width. This field and the eighteen common_google_signin fields
     * after it are consecutive, 2131165324 through 2131165342.
     */
    public static final int common_full_open_on_phone = 2131165324;
    public static final int common_google_signin_btn_icon_dark = 2131165325;
    public static final int common_google_signin_btn_icon_dark_focused = 2131165326;
    public static final int common_google_signin_btn_icon_dark_normal = 2131165327;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165328;
    /** Disabled icon for a signin button. */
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
     * Steps by 31 from the signin block, then font_pattern_brush steps by 2, so neighbouring names
     * here are not neighbouring values.
     */
    public static final int fb_logo = 2131165373;
    public static final int font_pattern_brush = 2131165375;
    /**
     * The two googleg fields are adjacent, 2131165377 and 2131165378.
     */
    public static final int googleg_disabled_color_18 = 2131165377;
    public static final int googleg_standard_color_18 = 2131165378;
    /**
     * The ic_ fields do not form one run: they climb in short stretches, 2131165384 to 2131165388,
     * 2131165393 to 2131165397, 2131165399 to 2131165401, and then single steps or small groups up
     * to 2131165421.
     */
    public static final int ic_border_width = 2131165384;
    public static final int ic_cancel = 2131165385;
    public static final int ic_check = 2131165386;
    public static final int ic_color_picker = 2131165387;
    public static final int ic_delete_white_24dp = 2131165388;
    public static final int ic_font_download_white_24dp = 2131165393;
    public static final int ic_font_effect = 2131165394;
    public static final int ic_format_align_center_white_24dp = 2131165395;
    public static final int ic_format_align_left_white_24dp = 2131165396;
    public static final int ic_format_align_right_white_24dp = 2131165397;
    public static final int ic_info_outline_white_24dp = 2131165399;
    public static final int ic_insert_emoticon_white_24dp = 2131165400;
    public static final int ic_keyboard_white_24dp = 2131165401;
    /**
     * Jumps by 9 from ic_keyboard_white_24dp; the next two ic_ fields differ by 1 and by 2.
     */
    public static final int ic_refresh_white_24dp = 2131165410;
    public static final int ic_save_white_24dp = 2131165411;
    public static final int ic_share_white_24dp = 2131165413;
    public static final int ic_text_border_color = 2131165415;
    public static final int ic_text_color = 2131165416;
    public static final int ic_text_opacity = 2131165417;
    public static final int ic_text_skew = 2131165418;
    public static final int ic_typeface = 2131165421;
    /**
     * indicator_autocrop and the two layer_ fields are consecutive, 2131165426 to 2131165428.
     */
    public static final int indicator_autocrop = 2131165426;
    public static final int layer_close = 2131165427;
    public static final int layer_transform = 2131165428;
    /**
     * Starts a run of thirteen consecutive values, 2131165434 through placeholder at 2131165446,
     * covering every notification field.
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
    /**
     * Jumps by 13 from placeholder; the last three fields take 2131165462 to 2131165464.
     */
    public static final int tab_background = 2131165459;
    public static final int tooltip_frame_dark = 2131165462;
    public static final int tooltip_frame_light = 2131165463;
    /**
     * Highest value in the class, 2131165464. Every value here lies between 2131165184 and
     * 2131165464, below the lowest ViewIds value of 2131230726, so a drawable id never equals a
     * view id.
     */
    public static final int transparent_button = 2131165464;
}
