/*
 * Holds a fixed table of named int values that other code reads as static fields. There are no
 * methods, no instance is needed, and nothing changes after the class is initialized. Most fields
 * are constant variables set where they are declared. Twelve are blank finals that the static
 * initializer at the end assigns once, when the class is first initialized. In declaration order
 * the values rise strictly and follow the text order of the names, so no two fields share a value,
 * but the gaps between groups leave ints that match no field.
 */
package valvono;

/**
 * Declared final with only static members, so it cannot be subclassed and an instance would carry
 * nothing; callers reach the fields through the class name, e.g. IdRes.toolbar.
 */
final public class IdRes {
    /**
     * Value 2131361807 sits one below accessibility_custom_action_0, so this field and the
     * numbered custom actions form one unbroken run.
     */
    static final public int accessibility_action_clickable_span = 2131361807;
    /**
     * The 32 numbered custom actions take 2131361808 through 2131361839 with no gaps, but in the
     * text order of their names rather than by number: _0 and _1, then _10 to _19, then _2, and so
     * on.
     */
    static final public int accessibility_custom_action_0 = 2131361808;
    static final public int accessibility_custom_action_1 = 2131361809;
    static final public int accessibility_custom_action_10 = 2131361810;
    static final public int accessibility_custom_action_11 = 2131361811;
    static final public int accessibility_custom_action_12 = 2131361812;
    static final public int accessibility_custom_action_13 = 2131361813;
    static final public int accessibility_custom_action_14 = 2131361814;
    static final public int accessibility_custom_action_15 = 2131361815;
    static final public int accessibility_custom_action_16 = 2131361816;
    static final public int accessibility_custom_action_17 = 2131361817;
    static final public int accessibility_custom_action_18 = 2131361818;
    static final public int accessibility_custom_action_19 = 2131361819;
    /**
     * Because text order puts _2 after _19, a value cannot be found by adding the suffix to the
     * value of _0: 2131361808 + 2 gives 2131361810, which is _10, while _2 is 2131361820.
     */
    static final public int accessibility_custom_action_2 = 2131361820;
    static final public int accessibility_custom_action_20 = 2131361821;
    static final public int accessibility_custom_action_21 = 2131361822;
    static final public int accessibility_custom_action_22 = 2131361823;
    static final public int accessibility_custom_action_23 = 2131361824;
    static final public int accessibility_custom_action_24 = 2131361825;
    static final public int accessibility_custom_action_25 = 2131361826;
    static final public int accessibility_custom_action_26 = 2131361827;
    static final public int accessibility_custom_action_27 = 2131361828;
    static final public int accessibility_custom_action_28 = 2131361829;
    static final public int accessibility_custom_action_29 = 2131361830;
    /**
     * Same pattern: _3 (2131361831) is eleven above _2 because _20 to _29 sort between them.
     */
    static final public int accessibility_custom_action_3 = 2131361831;
    static final public int accessibility_custom_action_30 = 2131361832;
    static final public int accessibility_custom_action_31 = 2131361833;
    /**
     * Nothing sorts between the single-digit names _4 to _9, so they run consecutively up to
     * 2131361839, the top of this group.
     */
    static final public int accessibility_custom_action_4 = 2131361834;
    static final public int accessibility_custom_action_5 = 2131361835;
    static final public int accessibility_custom_action_6 = 2131361836;
    static final public int accessibility_custom_action_7 = 2131361837;
    static final public int accessibility_custom_action_8 = 2131361838;
    static final public int accessibility_custom_action_9 = 2131361839;

    /**
     * The next value after 2131361839 is 2131361863, a jump of 24, so code that walks a numeric
     * range expecting a field for every int would hit ints with no field here.
     */
    static final public int action_bar = 2131361863;
    static final public int action_bar_activity_content = 2131361864;
    static final public int action_bar_container = 2131361865;
    static final public int action_bar_root = 2131361866;
    static final public int action_bar_spinner = 2131361867;
    static final public int action_bar_subtitle = 2131361868;
    static final public int action_bar_title = 2131361869;

    /**
     * Skips four values after action_bar_title (2131361869 to 2131361873); gaps like this recur
     * throughout the table.
     */
    static final public int action_container = 2131361873;
    static final public int action_context_bar = 2131361874;

    static final public int action_divider = 2131361877;

    static final public int action_image = 2131361885;
    static final public int action_menu_divider = 2131361886;
    static final public int action_menu_presenter = 2131361887;
    static final public int action_mode_bar = 2131361888;
    static final public int action_mode_bar_stub = 2131361889;
    static final public int action_mode_close_button = 2131361890;

    static final public int action_text = 2131361900;
    static final public int actions = 2131361902;
    static final public int activity_chooser_view_content = 2131361904;
    static final public int add = 2131361906;
    static final public int alertTitle = 2131361928;
    static final public int async = 2131361948;

    static final public int blocking = 2131361973;
    static final public int bottom = 2131361976;

    /**
     * Blank final with no initializer; it gets 2131361990 in the static initializer. Unlike the
     * constant fields, it is not a constant expression, so it can't be a switch case label. Code
     * in other classes reads its value at run time instead of having it fixed in at compile time.
     */
    static final public int btn_cancel;
    static final public int btn_custom_action;
    static final public int btn_from_gallery;
    static final public int buttonPanel = 2131362000;
    /**
     * checkbox (2131362057) and checked (2131362059) are two apart, leaving an int between them
     * that no field here uses.
     */
    static final public int checkbox = 2131362057;
    static final public int checked = 2131362059;
    static final public int chronometer = 2131362062;
    static final public int confirmBtn = 2131362076;
    static final public int confirmContainer = 2131362077;
    static final public int confirmImageView = 2131362078;
    static final public int content = 2131362086;
    static final public int contentPanel = 2131362087;
    /**
     * Another blank final; its value 2131362110 falls between contentPanel (2131362087) and custom
     * (2131362113), so the ascending order holds even though it is set later.
     */
    static final public int croppingSurfaceView;
    static final public int custom = 2131362113;
    static final public int customPanel = 2131362114;
    static final public int decor_content_parent = 2131362119;
    static final public int default_activity_button = 2131362122;
    static final public int dialog_button = 2131362141;
    static final public int edit_query = 2131362180;
    static final public int end = 2131362195;
    static final public int expand_activities_button = 2131362209;
    static final public int expanded_menu = 2131362210;
    static final public int forever = 2131362250;
    static final public int frame_passport_outline;
    static final public int gone = 2131362280;
    static final public int group_divider = 2131362291;
    static final public int home = 2131362304;
    static final public int icon = 2131362311;
    static final public int icon_group = 2131362312;
    static final public int image = 2131362319;
    static final public int imageView = 2131362321;
    static final public int info = 2131362326;
    static final public int invisible = 2131362345;
    static final public int italic = 2131362346;

    /**
     * The 19 item_modifier fields occupy 2131362372 through 2131362390 consecutively, and
     * item_touch_helper_previous_elevation continues the run at 2131362391.
     */
    static final public int item_modifier_additional_action = 2131362372;
    static final public int item_modifier_additional_text = 2131362373;
    static final public int item_modifier_card = 2131362374;
    static final public int item_modifier_check_box = 2131362375;
    static final public int item_modifier_check_box_with_info = 2131362376;
    static final public int item_modifier_check_box_with_progress = 2131362377;
    static final public int item_modifier_icon_24 = 2131362378;
    static final public int item_modifier_icon_40 = 2131362379;
    static final public int item_modifier_only_title_double_line = 2131362380;
    static final public int item_modifier_only_title_limitless = 2131362381;
    static final public int item_modifier_only_title_single_line = 2131362382;
    static final public int item_modifier_progress_bar = 2131362383;
    static final public int item_modifier_switch = 2131362384;
    static final public int item_modifier_switch_with_info = 2131362385;
    static final public int item_modifier_switch_with_progress = 2131362386;
    static final public int item_modifier_title_with_footer = 2131362387;
    static final public int item_modifier_title_with_footer_limitless = 2131362388;
    static final public int item_modifier_title_with_header = 2131362389;
    static final public int item_modifier_title_with_header_limitless = 2131362390;
    static final public int item_touch_helper_previous_elevation = 2131362391;
    static final public int left = 2131362402;
    /**
     * line1 and line3 hold adjacent values (2131362406, 2131362407) with no line2 field, so the
     * digit in a name does not predict its value.
     */
    static final public int line1 = 2131362406;
    static final public int line3 = 2131362407;
    /**
     * listMode sorts before list_item because capital M comes before the underscore in character
     * order.
     */
    static final public int listMode = 2131362410;
    static final public int list_item = 2131362411;
    static final public int message = 2131362445;
    static final public int multiply = 2131362468;
    static final public int none = 2131362474;
    static final public int normal = 2131362475;
    static final public int notification_background = 2131362484;
    static final public int notification_main_column = 2131362485;
    static final public int notification_main_column_container = 2131362486;
    static final public int off = 2131362488;
    static final public int on = 2131362503;
    /**
     * overlayContainer and overlayView are blank finals set to 2131362517 and 2131362518, just
     * below packed at 2131362519.
     */
    static final public int overlayContainer;
    static final public int overlayView;
    static final public int packed = 2131362519;
    static final public int parent = 2131362523;
    static final public int parentPanel = 2131362524;
    static final public int percent = 2131362536;
    static final public int preview;
    static final public int progress_circular = 2131362583;
    static final public int progress_horizontal = 2131362584;
    static final public int radio = 2131362597;
    static final public int recycler = 2131362603;
    static final public int right = 2131362629;
    static final public int right_icon = 2131362630;
    static final public int right_side = 2131362631;

    static final public int screen = 2131362645;
    static final public int scrollIndicatorDown = 2131362648;
    static final public int scrollIndicatorUp = 2131362649;
    static final public int scrollView = 2131362650;
    /**
     * search_go_btn is 2131362661 and search_mag_icon 2131362663, so this run has a one-value
     * hole.
     */
    static final public int search_badge = 2131362656;
    static final public int search_bar = 2131362657;
    static final public int search_button = 2131362658;
    static final public int search_close_btn = 2131362659;
    static final public int search_edit_frame = 2131362660;
    static final public int search_go_btn = 2131362661;
    static final public int search_mag_icon = 2131362663;
    static final public int search_plate = 2131362664;
    static final public int search_src_text = 2131362665;
    static final public int search_voice_btn = 2131362666;
    static final public int select_dialog_listview = 2131362678;

    static final public int shortcut = 2131362727;
    static final public int spacer = 2131362770;
    static final public int split_action_bar = 2131362771;

    static final public int spread = 2131362772;
    static final public int spread_inside = 2131362773;
    static final public int src_atop = 2131362774;
    static final public int src_in = 2131362775;
    static final public int src_over = 2131362776;
    static final public int start = 2131362779;
    static final public int submenuarrow = 2131362793;
    static final public int submit_area = 2131362794;
    static final public int tabMode = 2131362804;
    /**
     * The eight tag_ fields run from 2131362811 to 2131362818 without a hole.
     */
    static final public int tag_accessibility_actions = 2131362811;
    static final public int tag_accessibility_clickable_spans = 2131362812;
    static final public int tag_accessibility_heading = 2131362813;
    static final public int tag_accessibility_pane_title = 2131362814;
    static final public int tag_screen_reader_focusable = 2131362815;
    static final public int tag_transition_group = 2131362816;
    static final public int tag_unhandled_key_event_manager = 2131362817;
    static final public int tag_unhandled_key_listeners = 2131362818;
    static final public int text = 2131362824;
    static final public int text2 = 2131362826;

    static final public int textSpacerNoButtons = 2131362827;
    static final public int textSpacerNoTitle = 2131362828;
    static final public int time = 2131362835;
    /**
     * Blank final set to 2131362841, one below titleDividerNoCustom, which sorts before
     * title_template because capital D precedes the underscore.
     */
    static final public int title;
    static final public int titleDividerNoCustom = 2131362842;
    static final public int title_template = 2131362845;
    static final public int toolbar = 2131362846;
    static final public int top = 2131362854;
    static final public int topPanel = 2131362856;

    static final public int txt_smartid_version;
    static final public int uikit_action_text = 2131362874;

    /**
     * The twelve fields from uikit_cell_frame to uikit_title_text run 2131362875 to 2131362886,
     * directly after uikit_action_text at 2131362874.
     */
    static final public int uikit_cell_frame = 2131362875;
    static final public int uikit_check_box = 2131362876;
    static final public int uikit_info_view = 2131362877;
    static final public int uikit_left_card_view = 2131362878;
    static final public int uikit_left_icon = 2131362879;
    static final public int uikit_progress_bar = 2131362880;
    static final public int uikit_right_text = 2131362881;
    static final public int uikit_right_text_barrier = 2131362882;
    static final public int uikit_right_view_block = 2131362883;
    static final public int uikit_subtitle_text = 2131362884;
    static final public int uikit_switch = 2131362885;
    static final public int uikit_title_text = 2131362886;
    static final public int unchecked = 2131362887;
    static final public int uniform = 2131362888;
    static final public int up = 2131362890;
    static final public int width_as_parent = 2131362918;
    static final public int width_with_content_margin = 2131362919;
    static final public int wrap = 2131362922;
    static final public int wrap_content = 2131362923;
    /**
     * These two blank finals get 2131362924 and 2131362925, the largest values in the class, right
     * after wrap_content at 2131362923.
     */
    static final public int wrap_read_progress;
    static final public int wrap_screen;

    static {
        // Runs once, when the class is first initialized, and must assign each of the twelve blank
        // finals exactly once; a field left out or assigned twice stops the class from compiling.
        btn_cancel = 2131361990;
        btn_custom_action = 2131361992;
        btn_from_gallery = 2131361994;
        croppingSurfaceView = 2131362110;
        frame_passport_outline = 2131362258;
        overlayContainer = 2131362517;
        overlayView = 2131362518;
        preview = 2131362570;
        title = 2131362841;
        txt_smartid_version = 2131362873;
        wrap_read_progress = 2131362924;
        // wrap_screen receives the highest value assigned anywhere in this class.
        wrap_screen = 2131362925;
    }
}
