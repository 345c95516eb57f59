/*
 * Gives the photo picker one class of int view identifiers, each under a name. Two kinds of field
 * sit side by side. Most are initialized with a literal number on their own line. Thirty are
 * declared without a value and are filled from me.gardavia.R.id by the static block at the end.
 * That block runs once, when the class is initialized, before other classes can read any of its
 * fields. Java requires each of those thirty blank finals to be assigned exactly once there, so
 * adding or removing one means editing both its declaration and the block.
 */
package ru.tinkoff.core.photopicker;

import me.gardavia.R;

/** View id constants of the photo picker module. */
public final class ViewIds {
  /**
   * Each field with a literal initializer is a constant variable. The compiler copies its number
   * into every class that uses it, and it may serve as a switch case label. Editing one of these
   * numbers does not reach classes already compiled against it until they are rebuilt.
   */
  public static final int accessibility_action_clickable_span = 2131361807;
  
  public static final int accessibility_custom_action_0 = 2131361808;
  
  /**
   * Literal values rise down the file in the order the names sort as strings. So
   * accessibility_custom_action_10 (2131361810) comes right after _1 (2131361809), and _2
   * (2131361820) comes only after _19 (2131361819).
   */
  public static final int accessibility_custom_action_1 = 2131361809;
  
  public static final int accessibility_custom_action_10 = 2131361810;
  
  public static final int accessibility_custom_action_11 = 2131361811;
  
  public static final int accessibility_custom_action_12 = 2131361812;
  
  public static final int accessibility_custom_action_13 = 2131361813;
  
  public static final int accessibility_custom_action_14 = 2131361814;
  
  public static final int accessibility_custom_action_15 = 2131361815;
  
  public static final int accessibility_custom_action_16 = 2131361816;
  
  public static final int accessibility_custom_action_17 = 2131361817;
  
  public static final int accessibility_custom_action_18 = 2131361818;
  
  public static final int accessibility_custom_action_19 = 2131361819;
  
  public static final int accessibility_custom_action_2 = 2131361820;
  
  public static final int accessibility_custom_action_20 = 2131361821;
  
  public static final int accessibility_custom_action_21 = 2131361822;
  
  public static final int accessibility_custom_action_22 = 2131361823;
  
  public static final int accessibility_custom_action_23 = 2131361824;
  
  public static final int accessibility_custom_action_24 = 2131361825;
  
  public static final int accessibility_custom_action_25 = 2131361826;
  
  public static final int accessibility_custom_action_26 = 2131361827;
  
  public static final int accessibility_custom_action_27 = 2131361828;
  
  public static final int accessibility_custom_action_28 = 2131361829;
  
  public static final int accessibility_custom_action_29 = 2131361830;
  
  public static final int accessibility_custom_action_3 = 2131361831;
  
  public static final int accessibility_custom_action_30 = 2131361832;
  
  public static final int accessibility_custom_action_31 = 2131361833;
  
  public static final int accessibility_custom_action_4 = 2131361834;
  
  public static final int accessibility_custom_action_5 = 2131361835;
  
  public static final int accessibility_custom_action_6 = 2131361836;
  
  public static final int accessibility_custom_action_7 = 2131361837;
  
  public static final int accessibility_custom_action_8 = 2131361838;
  
  public static final int accessibility_custom_action_9 = 2131361839;
  
  /**
   * The sequence has gaps: accessibility_custom_action_9 is 2131361839 and action_bar is
   * 2131361863. A value is therefore not its list position, and a new literal cannot be made by
   * adding one to its neighbour.
   */
  public static final int action_bar = 2131361863;
  
  public static final int action_bar_activity_content = 2131361864;
  
  public static final int action_bar_container = 2131361865;
  
  public static final int action_bar_root = 2131361866;
  
  public static final int action_bar_spinner = 2131361867;
  
  public static final int action_bar_subtitle = 2131361868;
  
  public static final int action_bar_title = 2131361869;
  
  public static final int action_container = 2131361873;
  
  public static final int action_context_bar = 2131361874;
  
  public static final int action_divider = 2131361877;
  
  public static final int action_image = 2131361885;
  
  public static final int action_menu_divider = 2131361886;
  
  public static final int action_menu_presenter = 2131361887;
  
  public static final int action_mode_bar = 2131361888;
  
  public static final int action_mode_bar_stub = 2131361889;
  
  public static final int action_mode_close_button = 2131361890;
  
  public static final int action_text = 2131361900;
  
  public static final int actions = 2131361902;
  
  public static final int activity_chooser_view_content = 2131361904;
  
  public static final int add = 2131361906;
  
  /**
   * This field has no initializer, so its value arrives from R.id.addPhotoButton in the static
   * block. Such a field is not a compile-time constant and cannot appear as a case label in a
   * switch. Code that branches on it must compare with if statements instead. The same holds for
   * every field here declared without a value.
   */
  public static final int addPhotoButton;
  
  public static final int alertTitle = 2131361928;
  
  public static final int async = 2131361948;
  
  public static final int auto = 2131361949;
  
  public static final int backgroundView;
  
  public static final int blocking = 2131361973;
  
  public static final int bottom = 2131361976;
  
  public static final int buttonPanel = 2131362000;
  
  public static final int cameraView;
  
  public static final int captureBtn;
  
  public static final int center = 2131362041;
  
  /**
   * checkbox and checkboxOverlay are filled from R.id at class initialization. The neighbouring
   * checked and chronometer are literals fixed in this source, so names that sit together can
   * still come from different places.
   */
  public static final int checkbox;
  
  public static final int checkboxOverlay;
  
  public static final int checked = 2131362059;
  
  public static final int chronometer = 2131362062;
  
  public static final int closeButton;
  
  public static final int closeCameraBtn;
  
  /**
   * container is one of the blank finals filled in the static block. content and contentPanel,
   * just below it, are literals.
   */
  public static final int container;
  
  public static final int content = 2131362086;
  
  public static final int contentPanel = 2131362087;
  
  public static final int controlGroup;
  
  public static final int coordinator = 2131362095;
  
  public static final int custom = 2131362113;
  
  public static final int customPanel = 2131362114;
  
  public static final int decor_content_parent = 2131362119;
  
  public static final int default_activity_button = 2131362122;
  
  public static final int design_bottom_sheet = 2131362129;
  
  public static final int design_menu_item_action_area = 2131362130;
  
  public static final int design_menu_item_action_area_stub = 2131362131;
  
  public static final int design_menu_item_text = 2131362132;
  
  public static final int design_navigation_view = 2131362133;
  
  public static final int dialog_button = 2131362141;
  
  public static final int dismissView;
  
  public static final int edit_query = 2131362180;
  
  public static final int end = 2131362195;
  
  public static final int expand_activities_button = 2131362209;
  
  public static final int expanded_menu = 2131362210;
  
  public static final int fill = 2131362223;
  
  public static final int filled = 2131362232;
  
  public static final int fixed = 2131362243;
  
  public static final int flashCheckbox;
  
  public static final int forever = 2131362250;
  
  /**
   * fullscreenImagesPager, gallery and galleryList are all filled from R.id in the static block,
   * not from numbers written here.
   */
  public static final int fullscreenImagesPager;
  
  public static final int gallery;
  
  public static final int galleryList;
  
  public static final int ghost_view = 2131362278;
  
  public static final int glide_custom_view_target_tag = 2131362279;
  
  public static final int gone = 2131362280;
  
  public static final int group_divider = 2131362291;
  
  public static final int home = 2131362304;
  
  public static final int icon = 2131362311;
  
  public static final int icon_group = 2131362312;
  
  public static final int image;
  
  public static final int info = 2131362326;
  
  public static final int invisible = 2131362345;
  
  public static final int italic = 2131362346;
  
  public static final int itemOverlay;
  
  public static final int item_modifier_additional_action = 2131362372;
  
  public static final int item_modifier_additional_text = 2131362373;
  
  public static final int item_modifier_card = 2131362374;
  
  public static final int item_modifier_check_box = 2131362375;
  
  public static final int item_modifier_check_box_with_info = 2131362376;
  
  public static final int item_modifier_check_box_with_progress = 2131362377;
  
  public static final int item_modifier_icon_24 = 2131362378;
  
  public static final int item_modifier_icon_40 = 2131362379;
  
  public static final int item_modifier_only_title_double_line = 2131362380;
  
  public static final int item_modifier_only_title_limitless = 2131362381;
  
  public static final int item_modifier_only_title_single_line = 2131362382;
  
  public static final int item_modifier_progress_bar = 2131362383;
  
  public static final int item_modifier_switch = 2131362384;
  
  public static final int item_modifier_switch_with_info = 2131362385;
  
  public static final int item_modifier_switch_with_progress = 2131362386;
  
  public static final int item_modifier_title_with_footer = 2131362387;
  
  public static final int item_modifier_title_with_footer_limitless = 2131362388;
  
  public static final int item_modifier_title_with_header = 2131362389;
  
  public static final int item_modifier_title_with_header_limitless = 2131362390;
  
  public static final int item_touch_helper_previous_elevation = 2131362391;
  
  public static final int labeled = 2131362398;
  
  public static final int largeLabel = 2131362399;
  
  public static final int left = 2131362402;
  
  public static final int line1 = 2131362406;
  
  public static final int line3 = 2131362407;
  
  public static final int listMode = 2131362410;
  
  public static final int list_item = 2131362411;
  
  public static final int masked = 2131362439;
  
  public static final int message = 2131362445;
  
  public static final int mini = 2131362448;
  
  public static final int mtrl_child_content_container = 2131362464;
  
  public static final int mtrl_internal_children_alpha_tag = 2131362465;
  
  public static final int multiply = 2131362468;
  
  public static final int navigation_header_container = 2131362470;
  
  public static final int none = 2131362474;
  
  public static final int normal = 2131362475;
  
  public static final int notification_background = 2131362484;
  
  public static final int notification_main_column = 2131362485;
  
  public static final int notification_main_column_container = 2131362486;
  
  public static final int off = 2131362488;
  
  /**
   * okButton and openGalleryBtn are set from R.id. on and outline between them keep their written
   * numbers.
   */
  public static final int okButton;
  
  public static final int on = 2131362503;
  
  public static final int openGalleryBtn;
  
  public static final int outline = 2131362515;
  
  public static final int overlayView;
  
  public static final int packed = 2131362519;
  
  public static final int parallax = 2131362522;
  
  public static final int parent = 2131362523;
  
  public static final int parentPanel = 2131362524;
  
  public static final int parent_matrix = 2131362525;
  
  public static final int percent = 2131362536;
  
  /**
   * photoEmptyTextView, photoPreview and photoView are three separate ids, each copied from its
   * same-named R.id field.
   */
  public static final int photoEmptyTextView;
  
  public static final int photoPreview;
  
  public static final int photoView;
  
  public static final int pin = 2131362554;
  
  public static final int progress_circular = 2131362583;
  
  public static final int progress_horizontal = 2131362584;
  
  public static final int radio = 2131362597;
  
  public static final int right = 2131362629;
  
  public static final int right_icon = 2131362630;
  
  public static final int right_side = 2131362631;
  
  public static final int rootContainer;
  
  public static final int save_image_matrix = 2131362640;
  
  public static final int save_non_transition_alpha = 2131362641;
  
  public static final int save_scale_type = 2131362642;
  
  public static final int screen = 2131362645;
  
  public static final int scrollIndicatorDown = 2131362648;
  
  public static final int scrollIndicatorUp = 2131362649;
  
  public static final int scrollView = 2131362650;
  
  public static final int scrollable = 2131362651;
  
  public static final int search_badge = 2131362656;
  
  public static final int search_bar = 2131362657;
  
  public static final int search_button = 2131362658;
  
  public static final int search_close_btn = 2131362659;
  
  public static final int search_edit_frame = 2131362660;
  
  public static final int search_go_btn = 2131362661;
  
  public static final int search_mag_icon = 2131362663;
  
  public static final int search_plate = 2131362664;
  
  public static final int search_src_text = 2131362665;
  
  public static final int search_voice_btn = 2131362666;
  
  /**
   * selectBtn, selectBtnText, selectButton and selectButtonOverlay are four distinct blank finals,
   * each assigned from its own R.id field. selectIcon after them is a literal and is not touched
   * by the static block.
   */
  public static final int selectBtn;
  
  public static final int selectBtnText;
  
  public static final int selectButton;
  
  public static final int selectButtonOverlay;
  
  public static final int selectIcon = 2131362677;
  
  public static final int select_dialog_listview = 2131362678;
  
  public static final int selected = 2131362679;
  
  public static final int shortcut = 2131362727;
  
  public static final int smallLabel = 2131362753;
  
  public static final int snackbar_action = 2131362765;
  
  public static final int snackbar_text = 2131362766;
  
  public static final int spacer = 2131362770;
  
  public static final int split_action_bar = 2131362771;
  
  public static final int spread = 2131362772;
  
  public static final int spread_inside = 2131362773;
  
  public static final int src_atop = 2131362774;
  
  public static final int src_in = 2131362775;
  
  public static final int src_over = 2131362776;
  
  public static final int start = 2131362779;
  
  public static final int stretch = 2131362788;
  
  /**
   * strokeAroundImage is filled in the static block, so it is not a compile-time constant, unlike
   * its literal neighbours submenuarrow and stretch.
   */
  public static final int strokeAroundImage;
  
  public static final int submenuarrow = 2131362793;
  
  public static final int submit_area = 2131362794;
  
  public static final int tabMode = 2131362804;
  
  public static final int tag_accessibility_actions = 2131362811;
  
  public static final int tag_accessibility_clickable_spans = 2131362812;
  
  public static final int tag_accessibility_heading = 2131362813;
  
  public static final int tag_accessibility_pane_title = 2131362814;
  
  public static final int tag_screen_reader_focusable = 2131362815;
  
  public static final int tag_transition_group = 2131362816;
  
  public static final int tag_unhandled_key_event_manager = 2131362817;
  
  public static final int tag_unhandled_key_listeners = 2131362818;
  
  public static final int text = 2131362824;
  
  public static final int text2 = 2131362826;
  
  public static final int textSpacerNoButtons = 2131362827;
  
  public static final int textSpacerNoTitle = 2131362828;
  
  public static final int text_input_password_toggle = 2131362830;
  
  public static final int textinput_counter = 2131362831;
  
  public static final int textinput_error = 2131362832;
  
  public static final int textinput_helper_text = 2131362833;
  
  public static final int time = 2131362835;
  
  public static final int title = 2131362841;
  
  public static final int titleDividerNoCustom = 2131362842;
  
  public static final int title_template = 2131362845;
  
  /**
   * toolbar is assigned from R.id.toolbar. The literal action_bar fields above are separate ids
   * with their own fixed numbers.
   */
  public static final int toolbar;
  
  public static final int top = 2131362854;
  
  public static final int topPanel = 2131362856;
  
  public static final int touch_outside = 2131362858;
  
  public static final int transition_current_scene = 2131362859;
  
  public static final int transition_layout_save = 2131362860;
  
  public static final int transition_position = 2131362861;
  
  public static final int transition_scene_layoutid_cache = 2131362862;
  
  public static final int transition_transform = 2131362863;
  
  public static final int uikit_action_text = 2131362874;
  
  public static final int uikit_cell_frame = 2131362875;
  
  public static final int uikit_check_box = 2131362876;
  
  public static final int uikit_info_view = 2131362877;
  
  public static final int uikit_left_card_view = 2131362878;
  
  public static final int uikit_left_icon = 2131362879;
  
  public static final int uikit_progress_bar = 2131362880;
  
  public static final int uikit_right_text = 2131362881;
  
  public static final int uikit_right_text_barrier = 2131362882;
  
  public static final int uikit_right_view_block = 2131362883;
  
  public static final int uikit_subtitle_text = 2131362884;
  
  public static final int uikit_switch = 2131362885;
  
  public static final int uikit_title_text = 2131362886;
  
  public static final int unchecked = 2131362887;
  
  public static final int uniform = 2131362888;
  
  public static final int unlabeled = 2131362889;
  
  public static final int up = 2131362890;
  
  public static final int view_offset_helper = 2131362911;
  
  public static final int visible = 2131362912;
  
  public static final int width_as_parent = 2131362918;
  
  public static final int width_with_content_margin = 2131362919;
  
  public static final int wrap = 2131362922;
  
  /**
   * Last literal field. Its number, 2131362923, is the highest written in this class, keeping the
   * ascending run from accessibility_action_clickable_span at 2131361807.
   */
  public static final int wrap_content = 2131362923;
  static {
    // Each line copies one R.id value into the matching blank final. The lines may be in any
    // order, because none of them reads another field of this class. Reading R.id here initializes
    // that class first, so its values are whatever it holds at that moment.
    checkbox = R.id.checkbox;
    checkboxOverlay = R.id.checkboxOverlay;
    dismissView = R.id.dismissView;
    gallery = R.id.gallery;
    galleryList = R.id.galleryList;
    image = R.id.image;
    closeButton = R.id.closeButton;
    okButton = R.id.okButton;
    controlGroup = R.id.controlGroup;
    strokeAroundImage = R.id.strokeAroundImage;
    flashCheckbox = R.id.flashCheckbox;
    closeCameraBtn = R.id.closeCameraBtn;
    cameraView = R.id.cameraView;
    captureBtn = R.id.captureBtn;
    backgroundView = R.id.backgroundView;
    openGalleryBtn = R.id.openGalleryBtn;
    photoEmptyTextView = R.id.photoEmptyTextView;
    rootContainer = R.id.rootContainer;
    addPhotoButton = R.id.addPhotoButton;
    selectButton = R.id.selectButton;
    // itemOverlay and selectButtonOverlay are assigned next to each other but are separate ids,
    // each from its same-named R.id field.
    itemOverlay = R.id.itemOverlay;
    selectButtonOverlay = R.id.selectButtonOverlay;
    selectBtn = R.id.selectBtn;
    selectBtnText = R.id.selectBtnText;
    photoPreview = R.id.photoPreview;
    container = R.id.container;
    photoView = R.id.photoView;
    overlayView = R.id.overlayView;
    toolbar = R.id.toolbar;
    // Last assignment. A new blank final needs its own line in this block. A field that already
    // has a literal initializer must not appear here, since a second assignment to a final field
    // does not compile.
    fullscreenImagesPager = R.id.fullscreenImagesPager;
  }
}
