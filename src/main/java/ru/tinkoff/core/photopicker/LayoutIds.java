/*
 * Gives the photo picker one class of int layout identifiers, each under a short name. Most fields
 * hold a number written out in this source. The eight picker_ fields instead copy the value of the
 * same-named field in me.gardavia.R.layout. The class has only these constants, and nothing here
 * checks that a written-out number matches any entry in R.layout.
 */
package ru.tinkoff.core.photopicker;

import me.gardavia.R;

/** Layout resource id constants of the photo picker module. */
public final class LayoutIds {
    /**
     * Every field from here through uikit_question_text_view has a literal initializer, so it is a
     * constant variable. Java copies such a number into each class that reads it and allows it as
     * a switch case label. A changed number therefore reaches those readers only after they are
     * recompiled. These numbers also stay as written if the resource table behind R.layout is
     * regenerated.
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
     * The numbers rise with the names but skip values: abc_alert_dialog_material is 2131558409 and
     * this field is 2131558411. A value here is therefore not its position in the list, and a new
     * entry cannot be numbered by adding one to its neighbour.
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
     * Another jump: abc_tooltip is 2131558428 and custom_dialog is 2131558560. The ordering tells
     * nothing about how far apart two values are.
     */
    public static final int custom_dialog = 2131558560;

    public static final int design_bottom_navigation_item = 2131558561;

    public static final int design_bottom_sheet_dialog = 2131558562;

    public static final int design_layout_snackbar = 2131558563;

    public static final int design_layout_snackbar_include = 2131558564;

    public static final int design_layout_tab_icon = 2131558565;

    public static final int design_layout_tab_text = 2131558566;

    public static final int design_menu_item_action_area = 2131558567;

    public static final int design_navigation_item = 2131558568;

    public static final int design_navigation_item_header = 2131558569;

    public static final int design_navigation_item_separator = 2131558570;

    public static final int design_navigation_item_subheader = 2131558571;

    public static final int design_navigation_menu = 2131558572;

    public static final int design_navigation_menu_item = 2131558573;

    public static final int design_text_input_password_icon = 2131558574;

    public static final int mtrl_layout_snackbar = 2131558679;

    public static final int mtrl_layout_snackbar_include = 2131558680;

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
    /**
     * From here on each value is read from R.layout instead of being written out, so these fields
     * follow whatever the generated R class holds. If a layout is renamed or removed there, this
     * line stops compiling instead of keeping a stale number.
     */
    public static final int picker_activity = R.layout.picker_activity;

    public static final int picker_page = R.layout.picker_page;

    public static final int picker_item_gallery = R.layout.picker_item_gallery;

    public static final int picker_item_camera = R.layout.picker_item_camera;

    /**
     * Each picker_ field has the same name as the R.layout field it copies; for example,
     * picker_fragment_camera_with_thumbnails reads
     * R.layout.picker_fragment_camera_with_thumbnails.
     */
    public static final int picker_fragment_camera_with_thumbnails = R.layout.picker_fragment_camera_with_thumbnails;

    public static final int picker_fragment_gallery = R.layout.picker_fragment_gallery;

    public static final int picker_alert_dialog = R.layout.picker_alert_dialog;

    /**
     * Last entry. A new picker layout follows the same pattern of one field that reads its
     * R.layout counterpart by the same name.
     */
    public static final int picker_fragment_gallery_page = R.layout.picker_fragment_gallery_page;
}
