/*
 * Holds named int constants for view identifiers, one public static final field per name, with no
 * methods or state. Fields are declared in ASCII order of their names, where digits, uppercase
 * letters and underscores all sort before lowercase letters, and the values climb strictly with
 * that order from 0x7f0a000f to 0x7f0a046b. Every value begins with 0x7f0a, which keeps each apart
 * from the 0x7f0d numbers in LayoutIds and the 0x7f0e number in StyleIds, and no two fields share
 * a value. Each is a compile-time constant, so callers hold copies of the numbers and may use them
 * as switch case labels.
 */
package ru.tinkoff.core.gallery;

public final class ViewIds {
    public static final int accessibility_action_clickable_span = 0x7f0a000f;
    /**
     * The 32 custom action fields hold the unbroken run 0x7f0a0010 to 0x7f0a002f, but they follow
     * string order of the suffix, not numeric order: 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, then
     * 4 to 9. Adding an index to this first value therefore gives the wrong field, e.g. 0x7f0a0010
     * + 2 = 0x7f0a0012, which is accessibility_custom_action_10, while
     * accessibility_custom_action_2 is 0x7f0a001c.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a0010;
    public static final int accessibility_custom_action_1 = 0x7f0a0011;
    public static final int accessibility_custom_action_10 = 0x7f0a0012;
    public static final int accessibility_custom_action_11 = 0x7f0a0013;
    public static final int accessibility_custom_action_12 = 0x7f0a0014;
    public static final int accessibility_custom_action_13 = 0x7f0a0015;
    public static final int accessibility_custom_action_14 = 0x7f0a0016;
    public static final int accessibility_custom_action_15 = 0x7f0a0017;
    public static final int accessibility_custom_action_16 = 0x7f0a0018;
    public static final int accessibility_custom_action_17 = 0x7f0a0019;
    public static final int accessibility_custom_action_18 = 0x7f0a001a;
    public static final int accessibility_custom_action_19 = 0x7f0a001b;
    /**
     * Suffix 2 lands at position 12 of the run, after 0, 1 and the ten suffixes 10 to 19, which is
     * why its value is 0x7f0a0010 + 12 = 0x7f0a001c.
     */
    public static final int accessibility_custom_action_2 = 0x7f0a001c;
    public static final int accessibility_custom_action_20 = 0x7f0a001d;
    public static final int accessibility_custom_action_21 = 0x7f0a001e;
    public static final int accessibility_custom_action_22 = 0x7f0a001f;
    public static final int accessibility_custom_action_23 = 0x7f0a0020;
    public static final int accessibility_custom_action_24 = 0x7f0a0021;
    public static final int accessibility_custom_action_25 = 0x7f0a0022;
    public static final int accessibility_custom_action_26 = 0x7f0a0023;
    public static final int accessibility_custom_action_27 = 0x7f0a0024;
    public static final int accessibility_custom_action_28 = 0x7f0a0025;
    public static final int accessibility_custom_action_29 = 0x7f0a0026;
    public static final int accessibility_custom_action_3 = 0x7f0a0027;
    public static final int accessibility_custom_action_30 = 0x7f0a0028;
    public static final int accessibility_custom_action_31 = 0x7f0a0029;
    /**
     * From here the single-digit suffixes 4 to 9 are consecutive again and take the last six
     * values of the run, ending at 0x7f0a002f for suffix 9.
     */
    public static final int accessibility_custom_action_4 = 0x7f0a002a;
    public static final int accessibility_custom_action_5 = 0x7f0a002b;
    public static final int accessibility_custom_action_6 = 0x7f0a002c;
    public static final int accessibility_custom_action_7 = 0x7f0a002d;
    public static final int accessibility_custom_action_8 = 0x7f0a002e;
    public static final int accessibility_custom_action_9 = 0x7f0a002f;
    /**
     * After the custom actions the values jump from 0x7f0a002f to 0x7f0a0047, and gaps recur
     * throughout, so a loop from the lowest to the highest value would also produce numbers that
     * match no field here.
     */
    public static final int action_bar = 0x7f0a0047;
    public static final int action_bar_activity_content = 0x7f0a0048;
    public static final int action_bar_container = 0x7f0a0049;
    public static final int action_bar_root = 0x7f0a004a;
    public static final int action_bar_spinner = 0x7f0a004b;
    public static final int action_bar_subtitle = 0x7f0a004c;
    public static final int action_bar_title = 0x7f0a004d;
    public static final int action_container = 0x7f0a0051;
    public static final int action_context_bar = 0x7f0a0052;
    public static final int action_delete = 0x7f0a0054;
    public static final int action_divider = 0x7f0a0055;
    public static final int action_image = 0x7f0a005d;
    public static final int action_menu_divider = 0x7f0a005e;
    public static final int action_menu_presenter = 0x7f0a005f;
    public static final int action_mode_bar = 0x7f0a0060;
    public static final int action_mode_bar_stub = 0x7f0a0061;
    public static final int action_mode_close_button = 0x7f0a0062;
    public static final int action_share = 0x7f0a0069;
    public static final int action_text = 0x7f0a006c;
    public static final int action_view_all = 0x7f0a006d;
    public static final int actions = 0x7f0a006e;
    public static final int activity_chooser_view_content = 0x7f0a0070;
    public static final int add = 0x7f0a0072;
    public static final int alertTitle = 0x7f0a0088;
    public static final int async = 0x7f0a009c;
    public static final int auto = 0x7f0a009d;
    public static final int blocking = 0x7f0a00b5;
    public static final int bottom = 0x7f0a00b8;
    public static final int buttonPanel = 0x7f0a00d0;
    public static final int center = 0x7f0a00f9;
    public static final int checkbox = 0x7f0a0109;
    public static final int checked = 0x7f0a010b;
    public static final int chronometer = 0x7f0a010e;
    public static final int circle = 0x7f0a010f;
    public static final int container = 0x7f0a0122;
    public static final int content = 0x7f0a0126;
    public static final int contentPanel = 0x7f0a0127;
    public static final int coordinator = 0x7f0a012f;
    public static final int custom = 0x7f0a0141;
    public static final int customPanel = 0x7f0a0142;
    public static final int decor_content_parent = 0x7f0a0147;
    public static final int default_activity_button = 0x7f0a014a;
    public static final int design_bottom_sheet = 0x7f0a0151;
    /**
     * LayoutIds declares the same name with 0x7f0d00a7; this field is 0x7f0a0152, so the two never
     * compare equal and are not interchangeable.
     */
    public static final int design_menu_item_action_area = 0x7f0a0152;
    public static final int design_menu_item_action_area_stub = 0x7f0a0153;
    public static final int design_menu_item_text = 0x7f0a0154;
    public static final int design_navigation_view = 0x7f0a0155;
    public static final int dialog_button = 0x7f0a015d;
    public static final int edit_query = 0x7f0a0184;
    public static final int end = 0x7f0a0193;
    /**
     * expand_activities_button sorts before expanded_menu since '_' (95) is below 'e' (101),
     * giving it 0x7f0a01a1 and expanded_menu the next value.
     */
    public static final int expand_activities_button = 0x7f0a01a1;
    public static final int expanded_menu = 0x7f0a01a2;
    public static final int fill = 0x7f0a01af;
    public static final int filled = 0x7f0a01b8;
    public static final int fixed = 0x7f0a01c3;
    public static final int forever = 0x7f0a01ca;
    /**
     * The eleven gallery_view fields fill 0x7f0a01d9 to 0x7f0a01e3 with no gap, the bare name
     * first because a name sorts before any longer name that extends it.
     */
    public static final int gallery_view = 0x7f0a01d9;
    public static final int gallery_view_appbar = 0x7f0a01da;
    public static final int gallery_view_container = 0x7f0a01db;
    public static final int gallery_view_cursor = 0x7f0a01dc;
    public static final int gallery_view_pager = 0x7f0a01dd;
    public static final int gallery_view_pager_item_image = 0x7f0a01de;
    public static final int gallery_view_pager_item_loading_error = 0x7f0a01df;
    public static final int gallery_view_pager_item_progress = 0x7f0a01e0;
    public static final int gallery_view_thumbnails_container = 0x7f0a01e1;
    public static final int gallery_view_thumbnails_recycler = 0x7f0a01e2;
    public static final int gallery_view_toolbar = 0x7f0a01e3;
    public static final int ghost_view = 0x7f0a01e6;
    public static final int gone = 0x7f0a01e8;
    public static final int group_divider = 0x7f0a01f3;
    public static final int home = 0x7f0a0200;
    public static final int icon = 0x7f0a0207;
    public static final int icon_group = 0x7f0a0208;
    public static final int image = 0x7f0a020f;
    public static final int info = 0x7f0a0216;
    public static final int invisible = 0x7f0a0229;
    public static final int italic = 0x7f0a022a;
    /**
     * The 19 item_modifier fields occupy 0x7f0a0244 through 0x7f0a0256 consecutively, so inside
     * this block alone a field's value is 0x7f0a0244 plus its position; item_modifier_icon_24 is
     * at position 6, giving 0x7f0a024a.
     */
    public static final int item_modifier_additional_action = 0x7f0a0244;
    public static final int item_modifier_additional_text = 0x7f0a0245;
    public static final int item_modifier_card = 0x7f0a0246;
    public static final int item_modifier_check_box = 0x7f0a0247;
    public static final int item_modifier_check_box_with_info = 0x7f0a0248;
    public static final int item_modifier_check_box_with_progress = 0x7f0a0249;
    public static final int item_modifier_icon_24 = 0x7f0a024a;
    public static final int item_modifier_icon_40 = 0x7f0a024b;
    public static final int item_modifier_only_title_double_line = 0x7f0a024c;
    public static final int item_modifier_only_title_limitless = 0x7f0a024d;
    public static final int item_modifier_only_title_single_line = 0x7f0a024e;
    public static final int item_modifier_progress_bar = 0x7f0a024f;
    public static final int item_modifier_switch = 0x7f0a0250;
    public static final int item_modifier_switch_with_info = 0x7f0a0251;
    public static final int item_modifier_switch_with_progress = 0x7f0a0252;
    public static final int item_modifier_title_with_footer = 0x7f0a0253;
    public static final int item_modifier_title_with_footer_limitless = 0x7f0a0254;
    public static final int item_modifier_title_with_header = 0x7f0a0255;
    public static final int item_modifier_title_with_header_limitless = 0x7f0a0256;
    /**
     * This follows directly at 0x7f0a0257 because 't' sorts after 'm', closing the item_ run.
     */
    public static final int item_touch_helper_previous_elevation = 0x7f0a0257;
    public static final int labeled = 0x7f0a025e;
    public static final int largeLabel = 0x7f0a025f;
    public static final int left = 0x7f0a0262;
    public static final int line = 0x7f0a0265;
    public static final int line1 = 0x7f0a0266;
    public static final int line3 = 0x7f0a0267;
    /**
     * listMode comes before list_item because 'M' (77) is below '_' (95), so its value 0x7f0a026a
     * is one less than that of list_item.
     */
    public static final int listMode = 0x7f0a026a;
    public static final int list_item = 0x7f0a026b;
    public static final int masked = 0x7f0a0287;
    public static final int message = 0x7f0a028d;
    public static final int mini = 0x7f0a0290;
    public static final int mtrl_child_content_container = 0x7f0a02a0;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a02a1;
    public static final int multiply = 0x7f0a02a4;
    public static final int navigation_header_container = 0x7f0a02a6;
    public static final int none = 0x7f0a02aa;
    public static final int normal = 0x7f0a02ab;
    public static final int notification_background = 0x7f0a02b4;
    public static final int notification_main_column = 0x7f0a02b5;
    public static final int notification_main_column_container = 0x7f0a02b6;
    public static final int off = 0x7f0a02b8;
    public static final int on = 0x7f0a02c7;
    public static final int outline = 0x7f0a02d3;
    public static final int packed = 0x7f0a02d7;
    public static final int parallax = 0x7f0a02da;
    /**
     * parent, parentPanel and parent_matrix take 0x7f0a02db to 0x7f0a02dd in that order, because
     * the bare name is a prefix of the others and 'P' (80) is below '_' (95).
     */
    public static final int parent = 0x7f0a02db;
    public static final int parentPanel = 0x7f0a02dc;
    public static final int parent_matrix = 0x7f0a02dd;
    public static final int percent = 0x7f0a02e8;
    public static final int pin = 0x7f0a02fa;
    public static final int progress_circular = 0x7f0a0317;
    public static final int progress_horizontal = 0x7f0a0318;
    public static final int radio = 0x7f0a0325;
    public static final int right = 0x7f0a0345;
    public static final int right_icon = 0x7f0a0346;
    public static final int right_side = 0x7f0a0347;
    public static final int save_image_matrix = 0x7f0a0350;
    public static final int save_non_transition_alpha = 0x7f0a0351;
    public static final int save_scale_type = 0x7f0a0352;
    public static final int screen = 0x7f0a0355;
    /**
     * Uppercase 'I' and 'V' sort before lowercase 'a', so scrollIndicatorDown, scrollIndicatorUp
     * and scrollView all precede scrollable, taking 0x7f0a0358 to 0x7f0a035b.
     */
    public static final int scrollIndicatorDown = 0x7f0a0358;
    public static final int scrollIndicatorUp = 0x7f0a0359;
    public static final int scrollView = 0x7f0a035a;
    public static final int scrollable = 0x7f0a035b;
    /**
     * The search_ fields span 0x7f0a0360 to 0x7f0a036a, but 0x7f0a0366 belongs to no field here,
     * so search_mag_icon is 0x7f0a0367 rather than the value right after search_go_btn.
     */
    public static final int search_badge = 0x7f0a0360;
    public static final int search_bar = 0x7f0a0361;
    public static final int search_button = 0x7f0a0362;
    public static final int search_close_btn = 0x7f0a0363;
    public static final int search_edit_frame = 0x7f0a0364;
    public static final int search_go_btn = 0x7f0a0365;
    public static final int search_mag_icon = 0x7f0a0367;
    public static final int search_plate = 0x7f0a0368;
    public static final int search_src_text = 0x7f0a0369;
    public static final int search_voice_btn = 0x7f0a036a;
    /**
     * select_dialog_listview (0x7f0a0376) precedes selected (0x7f0a0377) because '_' (95) sorts
     * below 'e' (101).
     */
    public static final int select_dialog_listview = 0x7f0a0376;
    public static final int selected = 0x7f0a0377;
    public static final int shortcut = 0x7f0a03a7;
    public static final int smallLabel = 0x7f0a03c1;
    public static final int snackbar_action = 0x7f0a03cd;
    public static final int snackbar_text = 0x7f0a03ce;
    public static final int spacer = 0x7f0a03d2;
    public static final int split_action_bar = 0x7f0a03d3;
    public static final int spread = 0x7f0a03d4;
    public static final int spread_inside = 0x7f0a03d5;
    public static final int src_atop = 0x7f0a03d6;
    public static final int src_in = 0x7f0a03d7;
    public static final int src_over = 0x7f0a03d8;
    public static final int start = 0x7f0a03db;
    public static final int stretch = 0x7f0a03e4;
    public static final int submenuarrow = 0x7f0a03e9;
    public static final int submit_area = 0x7f0a03ea;
    public static final int tabMode = 0x7f0a03f4;
    /**
     * The eight tag_ fields are consecutive from 0x7f0a03fb to 0x7f0a0402, so their order matches
     * both their names and their values.
     */
    public static final int tag_accessibility_actions = 0x7f0a03fb;
    public static final int tag_accessibility_clickable_spans = 0x7f0a03fc;
    public static final int tag_accessibility_heading = 0x7f0a03fd;
    public static final int tag_accessibility_pane_title = 0x7f0a03fe;
    public static final int tag_screen_reader_focusable = 0x7f0a03ff;
    public static final int tag_transition_group = 0x7f0a0400;
    public static final int tag_unhandled_key_event_manager = 0x7f0a0401;
    public static final int tag_unhandled_key_listeners = 0x7f0a0402;
    /**
     * The text fields are ordered by the character after text, digit first, then uppercase, then
     * '_', then lowercase, yet 0x7f0a0409 before text2 and 0x7f0a040d before
     * text_input_password_toggle match no field.
     */
    public static final int text = 0x7f0a0408;
    public static final int text2 = 0x7f0a040a;
    public static final int textSpacerNoButtons = 0x7f0a040b;
    public static final int textSpacerNoTitle = 0x7f0a040c;
    public static final int text_input_password_toggle = 0x7f0a040e;
    public static final int textinput_counter = 0x7f0a040f;
    public static final int textinput_error = 0x7f0a0410;
    public static final int textinput_helper_text = 0x7f0a0411;
    public static final int time = 0x7f0a0413;
    public static final int title = 0x7f0a0419;
    public static final int titleDividerNoCustom = 0x7f0a041a;
    public static final int title_template = 0x7f0a041d;
    public static final int top = 0x7f0a0426;
    public static final int topPanel = 0x7f0a0428;
    public static final int touch_outside = 0x7f0a042a;
    /**
     * The five transition_ fields are consecutive, 0x7f0a042b to 0x7f0a042f, and a gap follows
     * before the uikit_ run starts at 0x7f0a043a.
     */
    public static final int transition_current_scene = 0x7f0a042b;
    public static final int transition_layout_save = 0x7f0a042c;
    public static final int transition_position = 0x7f0a042d;
    public static final int transition_scene_layoutid_cache = 0x7f0a042e;
    public static final int transition_transform = 0x7f0a042f;
    /**
     * The 13 uikit_ fields occupy 0x7f0a043a to 0x7f0a0446 without a gap; uikit_right_text_barrier
     * and uikit_right_view_block come after uikit_right_text since a prefix sorts first and 't' is
     * below 'v'.
     */
    public static final int uikit_action_text = 0x7f0a043a;
    public static final int uikit_cell_frame = 0x7f0a043b;
    public static final int uikit_check_box = 0x7f0a043c;
    public static final int uikit_info_view = 0x7f0a043d;
    public static final int uikit_left_card_view = 0x7f0a043e;
    public static final int uikit_left_icon = 0x7f0a043f;
    public static final int uikit_progress_bar = 0x7f0a0440;
    public static final int uikit_right_text = 0x7f0a0441;
    public static final int uikit_right_text_barrier = 0x7f0a0442;
    public static final int uikit_right_view_block = 0x7f0a0443;
    public static final int uikit_subtitle_text = 0x7f0a0444;
    public static final int uikit_switch = 0x7f0a0445;
    public static final int uikit_title_text = 0x7f0a0446;
    /**
     * unchecked takes 0x7f0a0447, right after the uikit_ run, because 'n' sorts after 'i'.
     */
    public static final int unchecked = 0x7f0a0447;
    public static final int uniform = 0x7f0a0448;
    public static final int unlabeled = 0x7f0a0449;
    public static final int up = 0x7f0a044a;
    public static final int view_offset_helper = 0x7f0a045f;
    public static final int visible = 0x7f0a0460;
    public static final int width_as_parent = 0x7f0a0466;
    public static final int width_with_content_margin = 0x7f0a0467;
    /**
     * wrap_content, at 0x7f0a046b, holds the largest value in the class, and wrap precedes it as
     * its prefix.
     */
    public static final int wrap = 0x7f0a046a;
    public static final int wrap_content = 0x7f0a046b;
}
