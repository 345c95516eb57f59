/*
 * Holds named int constants for layouts, with no methods or state, grouped by blank lines into
 * sets that mostly share a name prefix. Every field is public static final and set from an int
 * literal, so each is a compile-time constant: javac copies the number into any class that reads
 * it, and a changed value reaches callers only once they are recompiled. Every value begins with
 * 0x7f0d, and no two fields here hold the same number.
 */
package ru.tinkoff.core.gallery;

public final class LayoutIds {

    /**
     * Values in this first run climb by one from 0x7f0d0000, but 0x7f0d000a is skipped between
     * abc_alert_dialog_material and abc_alert_dialog_title_material, so adding an offset to this
     * first field does not reliably land on a layout.
     */
    public static final int abc_action_bar_title_item = 0x7f0d0000;
    public static final int abc_action_bar_up_container = 0x7f0d0001;
    public static final int abc_action_menu_item_layout = 0x7f0d0002;
    public static final int abc_action_menu_layout = 0x7f0d0003;
    public static final int abc_action_mode_bar = 0x7f0d0004;
    public static final int abc_action_mode_close_item_material = 0x7f0d0005;
    public static final int abc_activity_chooser_view = 0x7f0d0006;
    public static final int abc_activity_chooser_view_list_item = 0x7f0d0007;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0d0008;
    public static final int abc_alert_dialog_material = 0x7f0d0009;
    public static final int abc_alert_dialog_title_material = 0x7f0d000b;
    public static final int abc_cascading_menu_item_layout = 0x7f0d000c;
    public static final int abc_dialog_title_material = 0x7f0d000d;
    public static final int abc_expanded_menu_layout = 0x7f0d000e;
    public static final int abc_list_menu_item_checkbox = 0x7f0d000f;
    public static final int abc_list_menu_item_icon = 0x7f0d0010;
    public static final int abc_list_menu_item_layout = 0x7f0d0011;
    public static final int abc_list_menu_item_radio = 0x7f0d0012;
    public static final int abc_popup_menu_header_item_layout = 0x7f0d0013;
    public static final int abc_popup_menu_item_layout = 0x7f0d0014;
    public static final int abc_screen_content_include = 0x7f0d0015;
    public static final int abc_screen_simple = 0x7f0d0016;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0017;
    public static final int abc_screen_toolbar = 0x7f0d0018;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0d0019;
    public static final int abc_search_view = 0x7f0d001a;
    public static final int abc_select_dialog_material = 0x7f0d001b;
    public static final int abc_tooltip = 0x7f0d001c;
    /**
     * These four sit in the first group yet jump to 0x7f0d0131 and up, past every value in the
     * next two groups, so declaration order here is not numeric order; sort by value, not by
     * position, when order matters.
     */
    public static final int select_dialog_item_material = 0x7f0d0131;
    public static final int select_dialog_multichoice_material = 0x7f0d0132;
    public static final int select_dialog_singlechoice_material = 0x7f0d0133;
    public static final int support_simple_spinner_dropdown_item = 0x7f0d0138;

    /**
     * This group is unbroken from 0x7f0d00a0 to 0x7f0d00ae, then resumes at 0x7f0d0117 with
     * further gaps, for example 0x7f0d011b to 0x7f0d0120.
     */
    public static final int custom_dialog = 0x7f0d00a0;
    public static final int design_bottom_navigation_item = 0x7f0d00a1;
    public static final int design_bottom_sheet_dialog = 0x7f0d00a2;
    public static final int design_layout_snackbar = 0x7f0d00a3;
    public static final int design_layout_snackbar_include = 0x7f0d00a4;
    public static final int design_layout_tab_icon = 0x7f0d00a5;
    public static final int design_layout_tab_text = 0x7f0d00a6;
    /**
     * ViewIds declares a field with this same name holding 0x7f0a0152, so the class prefix decides
     * which number a caller gets, and the two never compare equal.
     */
    public static final int design_menu_item_action_area = 0x7f0d00a7;
    public static final int design_navigation_item = 0x7f0d00a8;
    public static final int design_navigation_item_header = 0x7f0d00a9;
    public static final int design_navigation_item_separator = 0x7f0d00aa;
    public static final int design_navigation_item_subheader = 0x7f0d00ab;
    public static final int design_navigation_menu = 0x7f0d00ac;
    public static final int design_navigation_menu_item = 0x7f0d00ad;
    public static final int design_text_input_password_icon = 0x7f0d00ae;
    public static final int mtrl_layout_snackbar = 0x7f0d0117;
    public static final int mtrl_layout_snackbar_include = 0x7f0d0118;
    public static final int notification_action = 0x7f0d0119;
    public static final int notification_action_tombstone = 0x7f0d011a;
    public static final int notification_template_custom_big = 0x7f0d0121;
    public static final int notification_template_icon_group = 0x7f0d0122;
    public static final int notification_template_part_chronometer = 0x7f0d0126;
    public static final int notification_template_part_time = 0x7f0d0127;

    /**
     * The four gallery layouts take the consecutive values 0x7f0d00ca to 0x7f0d00cd in declaration
     * order.
     */
    public static final int gallery_fragment = 0x7f0d00ca;
    public static final int gallery_fullscreen_container = 0x7f0d00cb;
    public static final int gallery_view_pager_item = 0x7f0d00cc;
    public static final int gallery_view_thumbnail = 0x7f0d00cd;

    /**
     * These three, 0x7f0d013d to 0x7f0d013f, are the largest values in the class.
     */
    public static final int uikit_default_header = 0x7f0d013d;
    public static final int uikit_item_layout = 0x7f0d013e;
    public static final int uikit_question_text_view = 0x7f0d013f;
}
