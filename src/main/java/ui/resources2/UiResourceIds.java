/*
 * Collects int constants naming drawables, grouped by name prefix and separated by blank lines.
 * Values rise in declaration order, one step at a time within each group, with jumps between
 * groups, and no two constants share a value. Every constant except core_ds_card is a compile-time
 * constant that the compiler copies into each class using it, so a changed value reaches that
 * class only after it is recompiled. core_ds_card is instead assigned by the static block at the
 * end, which runs when the class is first initialized.
 */
package ui.resources2;

/**
 * Drawable resource identifiers.
 */
//CHECKSTYLE:OFF
public final class UiResourceIds {
    /**
     * Start of the abc_ group: 86 consecutive values from 2131230837 to 2131230922, one per line,
     * so an id equals 2131230837 plus its offset in this run. For example abc_btn_check_material,
     * the fourth line, is 2131230837 + 3 = 2131230840.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230837;
    public static final int abc_action_bar_item_background_material = 2131230838;
    public static final int abc_btn_borderless_material = 2131230839;
    public static final int abc_btn_check_material = 2131230840;
    public static final int abc_btn_check_material_anim = 2131230841;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230842;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230843;
    public static final int abc_btn_colored_material = 2131230844;
    public static final int abc_btn_default_mtrl_shape = 2131230845;
    public static final int abc_btn_radio_material = 2131230846;
    public static final int abc_btn_radio_material_anim = 2131230847;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230848;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230849;
    /**
     * The suffixes 00001 and 00012 differ by eleven, but the ids are adjacent, 2131230850 and
     * 2131230851, so the digits in a name say nothing about its id.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230850;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230851;
    public static final int abc_cab_background_internal_bg = 2131230852;
    public static final int abc_cab_background_top_material = 2131230853;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230854;
    public static final int abc_control_background_material = 2131230855;
    public static final int abc_dialog_material_background = 2131230856;
    public static final int abc_edit_text_material = 2131230857;
    public static final int abc_ic_ab_back_material = 2131230858;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230859;
    public static final int abc_ic_clear_material = 2131230860;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230861;
    public static final int abc_ic_go_search_api_material = 2131230862;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230863;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230864;
    public static final int abc_ic_menu_overflow_material = 2131230865;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230866;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230867;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230868;
    public static final int abc_ic_search_api_material = 2131230869;
    public static final int abc_ic_star_black_16dp = 2131230870;
    public static final int abc_ic_star_black_36dp = 2131230871;
    public static final int abc_ic_star_black_48dp = 2131230872;
    public static final int abc_ic_star_half_black_16dp = 2131230873;
    public static final int abc_ic_star_half_black_36dp = 2131230874;
    public static final int abc_ic_star_half_black_48dp = 2131230875;
    public static final int abc_ic_voice_search_api_material = 2131230876;
    public static final int abc_item_background_holo_dark = 2131230877;
    public static final int abc_item_background_holo_light = 2131230878;
    public static final int abc_list_divider_material = 2131230879;
    public static final int abc_list_divider_mtrl_alpha = 2131230880;
    public static final int abc_list_focused_holo = 2131230881;
    public static final int abc_list_longpressed_holo = 2131230882;
    public static final int abc_list_pressed_holo_dark = 2131230883;
    public static final int abc_list_pressed_holo_light = 2131230884;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230885;
    public static final int abc_list_selector_background_transition_holo_light = 2131230886;
    public static final int abc_list_selector_disabled_holo_dark = 2131230887;
    public static final int abc_list_selector_disabled_holo_light = 2131230888;
    public static final int abc_list_selector_holo_dark = 2131230889;
    public static final int abc_list_selector_holo_light = 2131230890;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230891;
    public static final int abc_popup_background_mtrl_mult = 2131230892;
    public static final int abc_ratingbar_indicator_material = 2131230893;
    public static final int abc_ratingbar_material = 2131230894;
    public static final int abc_ratingbar_small_material = 2131230895;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230896;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230897;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230898;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230899;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230900;
    public static final int abc_seekbar_thumb_material = 2131230901;
    public static final int abc_seekbar_tick_mark_material = 2131230902;
    public static final int abc_seekbar_track_material = 2131230903;
    public static final int abc_spinner_mtrl_am_alpha = 2131230904;
    public static final int abc_spinner_textfield_background_material = 2131230905;
    public static final int abc_switch_thumb_material = 2131230906;
    public static final int abc_switch_track_mtrl_alpha = 2131230907;
    public static final int abc_tab_indicator_material = 2131230908;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230909;
    public static final int abc_text_cursor_material = 2131230910;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230911;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230912;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230913;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230914;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230915;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230916;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230917;
    public static final int abc_textfield_default_mtrl_alpha = 2131230918;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230919;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230920;
    public static final int abc_textfield_search_material = 2131230921;
    /**
     * Last abc_ value. The next id, 2131230987, skips 64 numbers, so an offset worked out inside
     * the abc_ run cannot be carried into the btn_ run.
     */
    public static final int abc_vector_test = 2131230922;

    /**
     * Eight consecutive btn_ ids, 2131230987 through 2131230994. The checkbox names come before
     * the radio names, and each plain name is followed by its _animation name.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230987;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230988;
    public static final int btn_checkbox_unchecked_mtrl = 2131230989;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230990;
    public static final int btn_radio_off_mtrl = 2131230991;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230992;
    public static final int btn_radio_on_mtrl = 2131230993;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230994;
    /**
     * The core_ds_ group starts at 2131231033, skipping 38 numbers after the last btn_ id.
     */
    public static final int core_ds_background_button = 2131231033;
    /**
     * Blank final with no initializer, so the static block must assign it exactly once. Because it
     * is not a constant expression, it cannot be a switch case label and is read at run time
     * rather than copied into callers. Its value 2131231035 lies between core_ds_background_button
     * and core_ds_close_cross, and 2131231034 appears nowhere in the class.
     */
    public static final int core_ds_card;
    public static final int core_ds_close_cross = 2131231036;
    public static final int core_ds_progress_dot_nothing = 2131231037;
    public static final int core_ds_progress_dot_success = 2131231038;
    public static final int core_ds_progress_dot_transparent = 2131231039;
    public static final int core_ds_progress_dot_warning = 2131231040;
    public static final int core_ds_selector_btn_rounded = 2131231041;
    public static final int core_ds_selector_button_text = 2131231042;
    public static final int core_ds_shape_btn_rounded = 2131231043;
    public static final int core_ds_shape_btn_rounded_pressed = 2131231044;

    /**
     * The notification_ and notify_ ids run without a break from 2131231240 to 2131231251, twelve
     * values, after a skip of 195 numbers from the core_ds_ group.
     */
    public static final int notification_action_background = 2131231240;
    public static final int notification_bg = 2131231241;
    public static final int notification_bg_low = 2131231242;
    public static final int notification_bg_low_normal = 2131231243;
    public static final int notification_bg_low_pressed = 2131231244;
    public static final int notification_bg_normal = 2131231245;
    public static final int notification_bg_normal_pressed = 2131231246;
    public static final int notification_icon_background = 2131231247;
    public static final int notification_template_icon_bg = 2131231248;
    public static final int notification_template_icon_low_bg = 2131231249;
    public static final int notification_tile_bg = 2131231250;
    public static final int notify_panel_notification_icon_bg = 2131231251;

    /**
     * The last group spans 2131231321 to 2131231346 with no gap, covering the tooltip_ and uikit_
     * names alike, 26 values in all.
     */
    public static final int tooltip_frame_dark = 2131231321;
    public static final int tooltip_frame_light = 2131231322;
    public static final int uikit_avatar_background = 2131231323;
    /**
     * The avatar ids come as black and white pairs for female, male and unknown, in that order,
     * each black entry one below its white partner. For example, uikit_avatar_female_black is
     * 2131231324 and uikit_avatar_female_white is 2131231325.
     */
    public static final int uikit_avatar_female_black = 2131231324;
    public static final int uikit_avatar_female_white = 2131231325;
    public static final int uikit_avatar_male_black = 2131231326;
    public static final int uikit_avatar_male_white = 2131231327;
    public static final int uikit_avatar_unknown_black = 2131231328;
    public static final int uikit_avatar_unknown_white = 2131231329;
    public static final int uikit_divider = 2131231330;
    public static final int uikit_done = 2131231331;
    public static final int uikit_error = 2131231332;
    /**
     * The six uikit_ic_payment_system_ ids are consecutive, 2131231333 to 2131231338. The last two
     * share one stem and differ only by their _blue and _white suffixes.
     */
    public static final int uikit_ic_payment_system_maestro = 2131231333;
    public static final int uikit_ic_payment_system_mc = 2131231334;
    public static final int uikit_ic_payment_system_mcbe = 2131231335;
    public static final int uikit_ic_payment_system_mir = 2131231336;
    public static final int uikit_ic_payment_system_visa_blue = 2131231337;
    public static final int uikit_ic_payment_system_visa_white = 2131231338;
    /**
     * uikit_oval_hint sits directly before the three uikit_oval_with_ names, which follow the same
     * female, male, unknown order as the avatar ids.
     */
    public static final int uikit_oval_hint = 2131231339;
    public static final int uikit_oval_with_female = 2131231340;
    public static final int uikit_oval_with_male = 2131231341;
    public static final int uikit_oval_with_unknown = 2131231342;
    public static final int uikit_primary_background_button = 2131231343;
    public static final int uikit_secondary_background_button = 2131231344;
    public static final int uikit_tinkoff_avatar = 2131231345;
    /**
     * Highest value declared, 2131231346. Nothing in this class checks that an added id is
     * distinct or in order, so both rules are kept only by hand.
     */
    public static final int uikit_warning = 2131231346;

    static {
        // Runs once during class initialization, before any outside read of core_ds_card sees the
        // value. Removing it, or assigning the field a second time, fails compilation because the
        // field is a blank final.
        core_ds_card = 2131231035;
    }
}
//CHECKSTYLE:ON
