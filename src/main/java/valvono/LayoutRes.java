/*
 * Holds a second fixed table of named int values read as static fields and built the same way.
 * Most are constant variables, while activity_scan_new, activity_scan_old and item_circle are
 * blank finals that the static initializer assigns once at class initialization. Values rise
 * strictly in declaration order, so no two fields here share one.
 */
package valvono;

/**
 * Final class of static fields only. Its values start at 2131558400, above IdRes's highest value
 * of 2131362925, so no value here equals one in IdRes.
 */
final public class LayoutRes {
    static final public int abc_action_bar_title_item = 2131558400;
    static final public int abc_action_bar_up_container = 2131558401;
    static final public int abc_action_menu_item_layout = 2131558402;
    static final public int abc_action_menu_layout = 2131558403;
    static final public int abc_action_mode_bar = 2131558404;
    static final public int abc_action_mode_close_item_material = 2131558405;
    static final public int abc_activity_chooser_view = 2131558406;
    static final public int abc_activity_chooser_view_list_item = 2131558407;
    static final public int abc_alert_dialog_button_bar_material = 2131558408;
    /**
     * abc_alert_dialog_material is 2131558409 and the next field is 2131558411, leaving one value
     * with no field in the abc_ run.
     */
    static final public int abc_alert_dialog_material = 2131558409;
    static final public int abc_alert_dialog_title_material = 2131558411;
    static final public int abc_cascading_menu_item_layout = 2131558412;
    static final public int abc_dialog_title_material = 2131558413;
    static final public int abc_expanded_menu_layout = 2131558414;
    static final public int abc_list_menu_item_checkbox = 2131558415;
    static final public int abc_list_menu_item_icon = 2131558416;
    static final public int abc_list_menu_item_layout = 2131558417;
    static final public int abc_list_menu_item_radio = 2131558418;
    static final public int abc_popup_menu_header_item_layout = 2131558419;
    static final public int abc_popup_menu_item_layout = 2131558420;
    static final public int abc_screen_content_include = 2131558421;
    static final public int abc_screen_simple = 2131558422;
    static final public int abc_screen_simple_overlay_action_mode = 2131558423;
    static final public int abc_screen_toolbar = 2131558424;
    static final public int abc_search_dropdown_item_icons_2line = 2131558425;
    static final public int abc_search_view = 2131558426;
    static final public int abc_select_dialog_material = 2131558427;
    static final public int abc_tooltip = 2131558428;

    static final public int activity_doc_choose = 2131558475;
    /**
     * Blank finals assigned 2131558507 and 2131558508 in the static initializer; they are not
     * constant expressions, so they cannot serve as switch case labels.
     */
    static final public int activity_scan_new;
    static final public int activity_scan_old;
    static final public int custom_dialog = 2131558560;

    static final public int doc_choose_gallery_item = 2131558588;
    /**
     * Also blank; it gets 2131558631, between doc_choose_gallery_item (2131558588) and
     * notification_action (2131558681).
     */
    static final public int item_circle;

    static final public int notification_action = 2131558681;
    static final public int notification_action_tombstone = 2131558682;
    static final public int notification_template_custom_big = 2131558689;
    static final public int notification_template_icon_group = 2131558690;
    static final public int notification_template_part_chronometer = 2131558694;
    static final public int notification_template_part_time = 2131558695;

    static final public int select_dialog_item_material = 2131558705;
    static final public int select_dialog_multichoice_material = 2131558706;
    static final public int select_dialog_singlechoice_material = 2131558707;
    static final public int support_simple_spinner_dropdown_item = 2131558712;

    static final public int uikit_default_header = 2131558717;
    static final public int uikit_item_layout = 2131558718;
    static final public int uikit_question_text_view = 2131558719;

    static {
        // Assigns each of the three blank finals exactly once when the class is initialized.
        activity_scan_new = 2131558507;
        activity_scan_old = 2131558508;
        item_circle = 2131558631;
    }
}
