/*
 * Holds int constants that other code reads by name; the class has only static fields and no
 * methods. Most values are fixed in their declarations, while core_onboarding and
 * core_onboarding_image are blank finals that get their values in the static block when the class
 * is initialized.
 */
package ru.tinkoff.core.onboarding;

public final class CoreOnboardingResources {
    /**
     * A field with an initializer here is a compile-time constant, so the compiler copies its
     * value into each class that reads it. Changing a value therefore means recompiling those
     * classes as well.
     */
    public static final int abc_action_bar_title_item = 2131558400;
    public static final int abc_action_bar_up_container = 2131558401;
    public static final int abc_action_menu_item_layout = 2131558402;
    public static final int abc_action_menu_layout = 2131558403;
    public static final int abc_action_mode_bar = 2131558404;
    public static final int abc_action_mode_close_item_material = 2131558405;
    public static final int abc_activity_chooser_view = 2131558406;
    public static final int abc_activity_chooser_view_list_item = 2131558407;
    public static final int abc_alert_dialog_button_bar_material = 2131558408;
    public static final int abc_alert_dialog_material = 2131558409;
    /**
     * The sequence skips 2131558410 between this field and the one above, so a value cannot be
     * worked out by counting declarations.
     */
    public static final int abc_alert_dialog_title_material = 2131558411;
    public static final int abc_cascading_menu_item_layout = 2131558412;
    public static final int abc_dialog_title_material = 2131558413;
    public static final int abc_expanded_menu_layout = 2131558414;
    public static final int abc_list_menu_item_checkbox = 2131558415;
    public static final int abc_list_menu_item_icon = 2131558416;
    public static final int abc_list_menu_item_layout = 2131558417;
    public static final int abc_list_menu_item_radio = 2131558418;
    public static final int abc_popup_menu_header_item_layout = 2131558419;
    public static final int abc_popup_menu_item_layout = 2131558420;
    public static final int abc_screen_content_include = 2131558421;
    public static final int abc_screen_simple = 2131558422;
    public static final int abc_screen_simple_overlay_action_mode = 2131558423;
    public static final int abc_screen_toolbar = 2131558424;
    public static final int abc_search_dropdown_item_icons_2line = 2131558425;
    public static final int abc_search_view = 2131558426;
    public static final int abc_select_dialog_material = 2131558427;
    public static final int abc_tooltip = 2131558428;
    /**
     * Blank final, set in the static block below. It is not a constant expression, so it cannot
     * serve as a switch case label, and the first read of it makes this class initialize.
     */
    public static final int core_onboarding;
    public static final int core_onboarding_action_view_rate = 2131558531;
    public static final int core_onboarding_action_view_timer = 2131558532;
    public static final int core_onboarding_image;
    public static final int custom_dialog = 2131558560;
    public static final int notification_action = 2131558681;
    public static final int notification_action_tombstone = 2131558682;
    public static final int notification_template_custom_big = 2131558689;
    public static final int notification_template_icon_group = 2131558690;
    public static final int notification_template_part_chronometer = 2131558694;
    public static final int notification_template_part_time = 2131558695;
    public static final int select_dialog_item_material = 2131558705;
    public static final int select_dialog_multichoice_material = 2131558706;
    public static final int select_dialog_singlechoice_material = 2131558707;
    public static final int support_simple_spinner_dropdown_item = 2131558712;
    public static final int uikit_default_header = 2131558717;
    public static final int uikit_item_layout = 2131558718;
    public static final int uikit_question_text_view = 2131558719;

    static {
        // These assignments keep values rising with declaration order: 2131558530 sits just below
        // core_onboarding_action_view_rate at 2131558531, and 2131558533 sits just above
        // core_onboarding_action_view_timer at 2131558532.
        core_onboarding = 2131558530;
        core_onboarding_image = 2131558533;
    }
}
