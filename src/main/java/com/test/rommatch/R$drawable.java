/*
 * Maps each of 169 names to a fixed int constant, so that other code can refer to these numbers by
 * name; the names are listed in alphabetical order and the values rise strictly down the list.
 */
package com.test.rommatch;

/**
 * The class is final and has only static fields, so it holds no per-instance state, cannot be
 * subclassed, and callers read the constants directly off the class. Each field is a public static
 * final int set from a literal, which makes it a compile-time constant. The Java compiler copies
 * the number into every class that reads it, so a value changed here reaches those classes only
 * after they are recompiled too.
 */
public final class R$drawable {
    /**
     * From here through abc_vector_test the values run without gaps: 84 fields from 2131230727 to
     * 2131230810. Each value is one above the last, since 2131230810 minus 2131230727 is 83.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    /**
     * As compile-time constants, these fields may serve as case labels in a switch statement. No
     * two fields share a value, so a switch listing several of them never triggers a
     * duplicate-label error.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
    public static final int abc_btn_colored_material = 2131230733;
    public static final int abc_btn_default_mtrl_shape = 2131230734;
    public static final int abc_btn_radio_material = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230738;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230739;
    public static final int abc_cab_background_internal_bg = 2131230740;
    public static final int abc_cab_background_top_material = 2131230741;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230742;
    public static final int abc_control_background_material = 2131230743;
    public static final int abc_dialog_material_background = 2131230744;
    public static final int abc_edit_text_material = 2131230745;
    public static final int abc_ic_ab_back_material = 2131230746;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230747;
    public static final int abc_ic_clear_material = 2131230748;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230749;
    public static final int abc_ic_go_search_api_material = 2131230750;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230751;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230752;
    public static final int abc_ic_menu_overflow_material = 2131230753;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230756;
    public static final int abc_ic_search_api_material = 2131230757;
    public static final int abc_ic_star_black_16dp = 2131230758;
    public static final int abc_ic_star_black_36dp = 2131230759;
    public static final int abc_ic_star_black_48dp = 2131230760;
    public static final int abc_ic_star_half_black_16dp = 2131230761;
    public static final int abc_ic_star_half_black_36dp = 2131230762;
    public static final int abc_ic_star_half_black_48dp = 2131230763;
    public static final int abc_ic_voice_search_api_material = 2131230764;
    /**
     * The dark and light variants are adjacent names and therefore have adjacent values,
     * 2131230765 and 2131230766. The numbering follows name order, not any grouping by meaning.
     */
    public static final int abc_item_background_holo_dark = 2131230765;
    public static final int abc_item_background_holo_light = 2131230766;
    public static final int abc_list_divider_material = 2131230767;
    public static final int abc_list_divider_mtrl_alpha = 2131230768;
    public static final int abc_list_focused_holo = 2131230769;
    public static final int abc_list_longpressed_holo = 2131230770;
    public static final int abc_list_pressed_holo_dark = 2131230771;
    public static final int abc_list_pressed_holo_light = 2131230772;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230773;
    public static final int abc_list_selector_background_transition_holo_light = 2131230774;
    public static final int abc_list_selector_disabled_holo_dark = 2131230775;
    public static final int abc_list_selector_disabled_holo_light = 2131230776;
    public static final int abc_list_selector_holo_dark = 2131230777;
    public static final int abc_list_selector_holo_light = 2131230778;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230779;
    public static final int abc_popup_background_mtrl_mult = 2131230780;
    public static final int abc_ratingbar_indicator_material = 2131230781;
    public static final int abc_ratingbar_material = 2131230782;
    public static final int abc_ratingbar_small_material = 2131230783;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230785;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230786;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230787;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230788;
    public static final int abc_seekbar_thumb_material = 2131230789;
    public static final int abc_seekbar_tick_mark_material = 2131230790;
    public static final int abc_seekbar_track_material = 2131230791;
    public static final int abc_spinner_mtrl_am_alpha = 2131230792;
    public static final int abc_spinner_textfield_background_material = 2131230793;
    public static final int abc_switch_thumb_material = 2131230794;
    public static final int abc_switch_track_mtrl_alpha = 2131230795;
    public static final int abc_tab_indicator_material = 2131230796;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230797;
    public static final int abc_text_cursor_material = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230799;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230804;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230805;
    public static final int abc_textfield_default_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_material = 2131230809;
    public static final int abc_vector_test = 2131230810;
    /**
     * Numbering jumps here: 2131230841 is 31 above abc_vector_test's 2131230810. Code must not
     * assume the values in this class are consecutive, for example when looping from the first
     * value to the last.
     */
    public static final int avd_hide_password = 2131230841;
    public static final int avd_show_password = 2131230842;
    public static final int banner = 2131230843;
    public static final int bg_dialog_floating_window_permission_tips = 2131230859;
    public static final int bg_dialog_permissiontps = 2131230860;
    public static final int bg_dialog_permissiontps_repair = 2131230861;
    public static final int bg_fragment_permission_list_repair = 2131230870;
    public static final int bg_permissionopenprogress_btn = 2131230896;
    public static final int bg_repaire_bt = 2131230898;
    /**
     * bg_toast comes before toast_bg further down because sorting is by full name, even though the
     * two names share their words.
     */
    public static final int bg_toast = 2131230915;
    public static final int blue_loading_anim = 2131230930;
    public static final int brvah_sample_footer_loading = 2131230934;
    public static final int brvah_sample_footer_loading_progress = 2131230935;
    public static final int color_app_bg = 2131230956;
    public static final int complete = 2131230963;
    public static final int default_image = 2131230967;
    public static final int design_bottom_navigation_item_background = 2131230968;
    public static final int design_fab_background = 2131230969;
    public static final int design_ic_visibility = 2131230970;
    public static final int design_ic_visibility_off = 2131230971;
    public static final int design_password_eye = 2131230972;
    public static final int design_snackbar_background = 2131230973;
    /**
     * Another gap: 2131231057 is 84 above design_snackbar_background's 2131230973, while the ic_
     * names that follow are close together again.
     */
    public static final int ic_fragment_permission_list_image = 2131231057;
    public static final int ic_launcher_background = 2131231091;
    public static final int ic_launcher_foreground = 2131231092;
    public static final int ic_mtrl_chip_checked_black = 2131231093;
    public static final int ic_mtrl_chip_checked_circle = 2131231094;
    public static final int ic_mtrl_chip_close_circle = 2131231095;
    /**
     * load_fail_refresh_bg sorts before loading_bg because '_' comes before 'i' in character
     * order. The same rule puts nav_close_bg ahead of navigation_empty_icon. Its value 2131231183
     * is 88 past ic_mtrl_chip_close_circle's 2131231095.
     */
    public static final int load_fail_refresh_bg = 2131231183;
    public static final int loading_bg = 2131231184;
    public static final int main_bg = 2131231194;
    public static final int mtrl_snackbar_background = 2131231203;
    public static final int mtrl_tabs_default_indicator = 2131231204;
    public static final int nav_close_bg = 2131231205;
    public static final int nav_close_black = 2131231206;
    public static final int nav_close_white = 2131231207;
    public static final int navigation_empty_icon = 2131231208;
    public static final int notification_action_background = 2131231211;
    public static final int notification_bg = 2131231212;
    public static final int notification_bg_low = 2131231213;
    public static final int notification_bg_low_normal = 2131231214;
    public static final int notification_bg_low_pressed = 2131231215;
    public static final int notification_bg_normal = 2131231216;
    public static final int notification_bg_normal_pressed = 2131231217;
    /**
     * The step from notification_bg_normal_pressed at 2131231217 to 2131231219 skips one number.
     * Even inside a run of related names, neighbours may differ by more than one.
     */
    public static final int notification_icon_background = 2131231219;
    public static final int notification_template_icon_bg = 2131231220;
    public static final int notification_template_icon_low_bg = 2131231221;
    public static final int notification_tile_bg = 2131231222;
    public static final int notify_panel_notification_icon_bg = 2131231223;
    public static final int permission_progress = 2131231227;
    public static final int pgs_bar_bg = 2131231228;
    /**
     * Each repair_ name that has a _done twin sits directly before it, one value apart:
     * repair_call is 2131231237 and repair_call_done is 2131231238. Adding one gives the _done
     * value for every pair here. That holds only because of the sort order, and it would stop
     * holding if a new name were sorted between a pair.
     */
    public static final int repair_call = 2131231237;
    public static final int repair_call_done = 2131231238;
    public static final int repair_caution = 2131231239;
    public static final int repair_exchange = 2131231240;
    public static final int repair_exchange_done = 2131231241;
    public static final int repair_keep = 2131231242;
    public static final int repair_keep_done = 2131231243;
    public static final int repair_loading = 2131231244;
    public static final int repair_locking = 2131231245;
    public static final int repair_locking_done = 2131231246;
    public static final int repair_notice = 2131231247;
    public static final int repair_notice_done = 2131231248;
    public static final int repair_ring = 2131231249;
    public static final int repair_ring_done = 2131231250;
    public static final int repair_start_btn_bg = 2131231251;
    /**
     * The shape_ run is sparse: 2131231263, 2131231271, 2131231273, 2131231277, 2131231278 and
     * 2131231293. Their gaps range from 1 to 15.
     */
    public static final int shape_blue_radius_50 = 2131231263;
    public static final int shape_guide_bg = 2131231271;
    public static final int shape_item_bg = 2131231273;
    public static final int shape_permission_bg = 2131231277;
    public static final int shape_pgsb = 2131231278;
    public static final int shape_white_12 = 2131231293;
    public static final int tips_item_circle_bg = 2131231333;
    public static final int toast_bg = 2131231334;
    public static final int tooltip_frame_dark = 2131231335;
    public static final int tooltip_frame_light = 2131231336;
    public static final int translate_bg = 2131231337;
    /**
     * The upsdk_ names resume 5 above translate_bg's 2131231337. From 2131231342 they run
     * consecutively to 2131231347.
     */
    public static final int upsdk_btn_emphasis_normal_layer = 2131231342;
    public static final int upsdk_cancel_bg = 2131231343;
    public static final int upsdk_cancel_normal = 2131231344;
    public static final int upsdk_cancel_pressed_bg = 2131231345;
    public static final int upsdk_third_download_bg = 2131231346;
    public static final int upsdk_update_all_button = 2131231347;
    public static final int white_bg = 2131231349;
    /**
     * This is the largest value, 2131231350, which is 623 above the first value even though there
     * are only 169 fields. All values are positive and stay 16252297 below Integer.MAX_VALUE. Any
     * two of them differ by at most 623, so subtracting one from another cannot overflow an int,
     * although adding two together does.
     */
    public static final int white_border_shape = 2131231350;
}
