/*
 * Maps each of a long list of names to a fixed positive int identifier. Every one is a public
 * static final field with a literal initializer, and there are no methods, no changing state and
 * no call order to respect. Because each initializer is a constant expression, the compiler copies
 * the literal into any class that reads the field, so reading a value does not initialize this
 * class. Callers treat the values as opaque keys: they compare them with ==, use them as switch
 * case labels or pass them where an int identifier is expected. The shown values start at
 * 2131361792 on ALT and end at 2131362927 on wv_3ds.
 */
package me.gardavia;

/**
 * Marked final so no subclass can be declared. With no constructor written, Java supplies a
 * default public one, yet every member is static, so reading a value never needs an instance. The
 * fields are public and final: code in any package can read them and none can assign them.
 */
public final class ResourceIds {
  /**
   * Lowest value shown. The span from here to wv_3ds is 2131362927 - 2131361792 = 1135, so
   * subtracting two identifiers from this table stays far inside int range. Adding two of them
   * overflows instead: 2131361792 + 2131361793 = 4262723585, which wraps to -32243711.
   */
  public static final int ALT = 2131361792;

  /**
   * One above ALT: 2131361792 + 1 = 2131361793. No value here is computed from another, so a name
   * inserted between these two would need its own literal, and nothing after it would shift on its
   * own.
   */
  public static final int CTRL = 2131361793;

  public static final int EUR = 2131361794;

  /**
   * Java identifiers are case-sensitive, so FUNCTION and a lowercase field with the same letters
   * would be two different constants; only this exact spelling resolves to 2131361795.
   */
  public static final int FUNCTION = 2131361795;

  public static final int GBP = 2131361796;

  public static final int META = 2131361797;

  public static final int RUB = 2131361798;

  public static final int SHIFT = 2131361799;

  public static final int SYM = 2131361800;

  /**
   * USD is ALT plus 9, 2131361801. The lowercase names that follow carry on from 2131361802 with
   * aboutFragmentContainer, so upper- and lowercase names share one numbering rather than two.
   */
  public static final int USD = 2131361801;

  /**
   * As a compile-time constant, this value can serve as a case label in a switch over an int. Two
   * labels with equal values in one switch do not compile, so constants used side by side in a
   * switch must keep distinct values.
   */
  public static final int aboutFragmentContainer = 2131361802;

  public static final int aboutMainFrame = 2131361803;

  /**
   * aboutVersionCode and aboutVersionName hold 2131361804 and 2131361805. Their adjacency follows
   * only from position, so computing one as the other plus one would stop working as soon as a
   * name landed between them.
   */
  public static final int aboutVersionCode = 2131361804;

  public static final int aboutVersionName = 2131361805;

  public static final int about_tinkoff_insurance_title = 2131361806;

  public static final int accessibility_action_clickable_span = 2131361807;

  /**
   * The accessibility_custom_action names carry suffixes 0 to 31, but their values follow the text
   * order of the names, not the number: _0 is 2131361808, _1 is 2131361809, and then _10 is
   * 2131361810. The value for suffix n therefore cannot be found as this value plus n.
   */
  public static final int accessibility_custom_action_0 = 2131361808;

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

  /**
   * Worked case of the text order: _2 comes after _19 (2131361819), so its value is 2131361820. By
   * contrast, 2131361808 + 2 = 2131361810 is the value of _10.
   */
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

  /**
   * Last of the numbered group: 2131361839 - 2131361808 + 1 = 32 values for the 32 suffixes 0 to
   * 31, in one unbroken run. Finding the field for a given suffix needs a table or a lookup by
   * name, such as ResourceIds.class.getField("accessibility_custom_action_" + n).getInt(null), not
   * arithmetic.
   */
  public static final int accessibility_custom_action_9 = 2131361839;

  /**
   * accountBoard continues straight on at 2131361839 + 1 = 2131361840, with no gap after the
   * numbered group. A range test such as 2131361808 <= id && id <= 2131361839 is the only way to
   * recognise that group by value, and it holds only while nothing new is added inside the run.
   */
  public static final int accountBoard = 2131361840;

  public static final int accountBoardWithShadow = 2131361841;

  public static final int accountDesc = 2131361842;

  public static final int accountImage = 2131361843;

  public static final int accountImageBg = 2131361844;

  public static final int accountModifyField = 2131361845;

  public static final int accountModifyHint = 2131361846;

  public static final int accountModifyServiceControl = 2131361847;

  public static final int accountModifyServiceDesc = 2131361848;

  public static final int accountModifyServiceIcon = 2131361849;

  public static final int accountModifyServiceIconBg = 2131361850;

  public static final int accountModifyServiceName = 2131361851;

  public static final int accountName = 2131361852;

  /**
   * accounts (2131361853) and accountName (2131361852) differ by one in value and by a few letters
   * in spelling. A slip between them still compiles and silently selects the other identifier.
   */
  public static final int accounts = 2131361853;

  public static final int acq_btn_close = 2131361854;

  public static final int acq_gl_keys = 2131361855;

  public static final int acq_keyboard = 2131361856;

  public static final int acq_view_root = 2131361857;

  /**
   * action0, actionCustomService and action_add hold 2131361858, 2131361859 and 2131361860. After
   * the shared prefix come the digit 0, the capital C and the underscore, whose character codes
   * are 48, 67 and 95, and the values rise in that same order.
   */
  public static final int action0 = 2131361858;

  public static final int actionCustomService = 2131361859;

  public static final int action_add = 2131361860;

  public static final int action_add_photo = 2131361861;

  public static final int action_auth = 2131361862;

  /**
   * The action_bar names take consecutive values from 2131361863 to 2131361869. The shared prefix
   * is only spelling: nothing in the language groups them, and any of them can be passed wherever
   * some other int identifier is wanted.
   */
  public static final int action_bar = 2131361863;

  public static final int action_bar_activity_content = 2131361864;

  public static final int action_bar_container = 2131361865;

  public static final int action_bar_root = 2131361866;

  public static final int action_bar_spinner = 2131361867;

  public static final int action_bar_subtitle = 2131361868;

  public static final int action_bar_title = 2131361869;

  public static final int action_button = 2131361870;

  public static final int action_cards = 2131361871;

  public static final int action_clear = 2131361872;

  public static final int action_container = 2131361873;

  public static final int action_context_bar = 2131361874;

  public static final int action_copies = 2131361875;

  public static final int action_delete = 2131361876;

  public static final int action_divider = 2131361877;

  public static final int action_documents = 2131361878;

  public static final int action_edit = 2131361879;

  public static final int action_edit_complete = 2131361880;

  public static final int action_edit_start = 2131361881;

  public static final int action_fill = 2131361882;

  public static final int action_group_create = 2131361883;

  public static final int action_group_edit = 2131361884;

  public static final int action_image = 2131361885;

  public static final int action_menu_divider = 2131361886;

  public static final int action_menu_presenter = 2131361887;

  public static final int action_mode_bar = 2131361888;

  public static final int action_mode_bar_stub = 2131361889;

  public static final int action_mode_close_button = 2131361890;

  public static final int action_more = 2131361891;

  public static final int action_notes = 2131361892;

  public static final int action_passwords = 2131361893;

  public static final int action_remove = 2131361894;

  public static final int action_save = 2131361895;

  public static final int action_search = 2131361896;

  public static final int action_share = 2131361897;

  public static final int action_start_auth = 2131361898;

  public static final int action_tags = 2131361899;

  public static final int action_text = 2131361900;

  public static final int action_view_all = 2131361901;

  public static final int actions = 2131361902;

  public static final int actionsContainer = 2131361903;

  public static final int activity_chooser_view_content = 2131361904;

  public static final int activity_sign_up_country_hint = 2131361905;

  /**
   * Short names such as add and all (2131361930) are ordinary fields. Under a static import of
   * this class, a local variable or parameter called add shadows the field, so writing
   * ResourceIds.add is the form that always reaches 2131361906.
   */
  public static final int add = 2131361906;

  public static final int addBtnEmptyBoard = 2131361907;

  public static final int addButton = 2131361908;

  public static final int addCustomServiceBtn = 2131361909;

  public static final int addDocBtnName = 2131361910;

  public static final int addDocumentFab = 2131361911;

  public static final int addDocumentPager = 2131361912;

  public static final int addDocumentRoot = 2131361913;

  public static final int addDocumentTabLayout = 2131361914;

  public static final int addEntryFab = 2131361915;

  public static final int addImage = 2131361916;

  public static final int addNoteButtons = 2131361917;

  public static final int addNoteLimitHint = 2131361918;

  public static final int addPhotoButton = 2131361919;

  public static final int addPhotoIcon = 2131361920;

  public static final int addTagBtnIcon = 2131361921;

  public static final int addTagBtnTitle = 2131361922;

  public static final int addedDocumentName = 2131361923;

  public static final int additional_info = 2131361924;

  public static final int additionallyTitle = 2131361925;

  public static final int adjust_height = 2131361926;

  public static final int adjust_width = 2131361927;

  public static final int alertTitle = 2131361928;

  public static final int alert_password = 2131361929;

  public static final int all = 2131361930;

  public static final int allDocumentsSearchHint = 2131361931;

  public static final int allDocumentsSearchResultList = 2131361932;

  public static final int always = 2131361933;

  public static final int android_pay = 2131361934;

  public static final int android_pay_dark = 2131361935;

  public static final int android_pay_light = 2131361936;

  public static final int android_pay_light_with_border = 2131361937;

  public static final int anotherApps = 2131361938;

  /**
   * appBar here and appbar (2131361943) further down are two fields whose names differ only in
   * case. Their values are four apart, so swapping the spellings compiles and reads a different
   * identifier.
   */
  public static final int appBar = 2131361939;

  public static final int appDescription = 2131361940;

  public static final int appImage = 2131361941;

  public static final int appName = 2131361942;

  public static final int appbar = 2131361943;

  public static final int apply = 2131361944;

  public static final int article = 2131361945;

  /**
   * askIntervalTime (2131361946) and askPassIntervalTime (2131361947) are adjacent here, while
   * settingsAskPassIntervalTime is 2131362694, far off. A shared word in the names gives no shared
   * value range.
   */
  public static final int askIntervalTime = 2131361946;

  public static final int askPassIntervalTime = 2131361947;

  public static final int async = 2131361948;

  public static final int auto = 2131361949;

  public static final int autofillBeginGuideline = 2131361950;

  public static final int autofillCloseBtn = 2131361951;

  public static final int autofillComment = 2131361952;

  public static final int autofillEndGuideline = 2131361953;

  public static final int autofillImageIcon = 2131361954;

  public static final int autofillSettingsBtn = 2131361955;

  public static final int autofillSkipBtn = 2131361956;

  public static final int autofillTitle = 2131361957;

  public static final int backgroundGradient = 2131361958;

  public static final int backgroundView = 2131361959;

  /**
   * Offset from the base: 2131361960 - 2131361792 = 168. This equals the number of constants
   * declared above this one, because the run from ALT rises by one per entry.
   */
  public static final int bankCard = 2131361960;

  public static final int bankCardCurrencies = 2131361961;

  public static final int bankCardCvvBtn = 2131361962;

  public static final int bankCardLayout = 2131361963;

  public static final int bankImage = 2131361964;

  public static final int bankName = 2131361965;

  public static final int barrier = 2131361966;

  public static final int beginning = 2131361967;

  public static final int bettermovementmethod_highlight_background_span = 2131361968;

  public static final int blockLimits = 2131361969;

  public static final int blocked_account_msg = 2131361970;

  public static final int blocked_account_timer = 2131361971;

  public static final int blocked_account_title = 2131361972;

  public static final int blocking = 2131361973;

  public static final int book_now = 2131361974;

  public static final int bool = 2131361975;

  public static final int bottom = 2131361976;

  public static final int bottomFingerprintBtn = 2131361977;

  /**
   * Unlike the accessibility group, btn0 to btn9 have single-digit suffixes, so text order and
   * numeric order agree and btn digit d has the value 2131361978 + d. For d = 7 that gives
   * 2131361985, the value of btn7.
   */
  public static final int btn0 = 2131361978;

  public static final int btn1 = 2131361979;

  public static final int btn2 = 2131361980;

  public static final int btn3 = 2131361981;

  public static final int btn4 = 2131361982;

  public static final int btn5 = 2131361983;

  public static final int btn6 = 2131361984;

  public static final int btn7 = 2131361985;

  public static final int btn8 = 2131361986;

  /**
   * Top of the digit run, at 2131361978 + 9 = 2131361987. Mapping a digit to its identifier by
   * offset holds only while these ten values stay contiguous and in this order; btn_add_image
   * follows immediately at 2131361988.
   */
  public static final int btn9 = 2131361987;

  public static final int btn_add_image = 2131361988;

  public static final int btn_attach = 2131361989;

  public static final int btn_cancel = 2131361990;

  public static final int btn_check = 2131361991;

  public static final int btn_custom_action = 2131361992;

  public static final int btn_done = 2131361993;

  public static final int btn_from_gallery = 2131361994;

  public static final int btn_next = 2131361995;

  public static final int btn_pay = 2131361996;

  public static final int btn_previous = 2131361997;

  public static final int bubble = 2131361998;

  public static final int buttonNext = 2131361999;

  public static final int buttonPanel = 2131362000;

  public static final int buttonUnderFieldsIconsOnBottom = 2131362001;

  public static final int buttonUnderFieldsIconsUnderBottom = 2131362002;

  public static final int button_description = 2131362003;

  public static final int button_dislike = 2131362004;

  public static final int button_like = 2131362005;

  /**
   * button_negative and button_positive are 2131362006 and 2131362007, and only the name tells
   * them apart. Code that reacts to one must test for this exact constant rather than for a range
   * or a sign.
   */
  public static final int button_negative = 2131362006;

  public static final int button_positive = 2131362007;

  public static final int buyButton = 2131362008;

  public static final int buy_now = 2131362009;

  public static final int buy_with = 2131362010;

  public static final int buy_with_google = 2131362011;

  public static final int calculate_progress = 2131362012;

  public static final int calculate_text = 2131362013;

  public static final int cameraView = 2131362014;

  /**
   * cancel, cancelBtn, cancelView and cancel_action are four separate constants taking 2131362015
   * to 2131362018. Similar spellings share no value, so each use must name the exact field meant;
   * the compiler accepts any of them wherever an int goes.
   */
  public static final int cancel = 2131362015;

  public static final int cancelBtn = 2131362016;

  public static final int cancelView = 2131362017;

  public static final int cancel_action = 2131362018;

  public static final int captureBtn = 2131362019;

  public static final int cardBankBack = 2131362020;

  public static final int cardBankFront = 2131362021;

  public static final int cardBankImage = 2131362022;

  public static final int cardBankName = 2131362023;

  public static final int cardBlackLine = 2131362024;

  public static final int cardCvv = 2131362025;

  public static final int cardCvvHint = 2131362026;

  public static final int cardCvvNote = 2131362027;

  public static final int cardErrorIcon = 2131362028;

  public static final int cardHolderName = 2131362029;

  /**
   * As a key in a boxed collection such as Map<Integer, V>, 2131362030 falls outside the Integer
   * cache, which starts at -128 and by default ends at 127. Two boxed copies are therefore not
   * guaranteed to be one object, so compare them with equals or unbox before using ==.
   */
  public static final int cardNumber = 2131362030;

  public static final int cardPaymentImage = 2131362031;

  public static final int cardPin = 2131362032;

  public static final int cardPinHint = 2131362033;

  public static final int cardSelectedOverlay = 2131362034;

  public static final int cardValidThru = 2131362035;

  public static final int card_logo = 2131362036;

  public static final int casco_brick = 2131362037;

  public static final int casco_btn_calculate = 2131362038;

  public static final int categoryDocumentsAddBtn = 2131362039;

  public static final int categoryDocumentsList = 2131362040;

  public static final int center = 2131362041;

  public static final int centerHorizontalGuideline = 2131362042;

  public static final int center_horizontal = 2131362043;

  public static final int center_vertical = 2131362044;

  public static final int centrally = 2131362045;

  public static final int chains = 2131362046;

  public static final int changePassPrevInput = 2131362047;

  public static final int changePassPrevInputLayout = 2131362048;

  public static final int changePassPrevTitle = 2131362049;

  public static final int changePassSubmit = 2131362050;

  public static final int changeUserBtn = 2131362051;

  public static final int changeUserButton = 2131362052;

  public static final int charactersCheck = 2131362053;

  public static final int checkCustomServiceColor = 2131362054;

  public static final int checkIcon = 2131362055;

  public static final int checkImage = 2131362056;

  public static final int checkbox = 2131362057;

  public static final int checkboxOverlay = 2131362058;

  public static final int checked = 2131362059;

  public static final int chipRemoveIcon = 2131362060;

  public static final int chipTitle = 2131362061;

  public static final int chronometer = 2131362062;

  public static final int circle = 2131362063;

  public static final int cityContainer = 2131362064;

  public static final int cityDescription = 2131362065;

  public static final int classic = 2131362066;

  public static final int clickable_overlay = 2131362067;

  public static final int clip_horizontal = 2131362068;

  public static final int clip_vertical = 2131362069;

  public static final int closeButton = 2131362070;

  public static final int closeCameraBtn = 2131362071;

  public static final int closeDialog = 2131362072;

  public static final int codeSmsConfirmTitle = 2131362073;

  public static final int collapseActionView = 2131362074;

  public static final int collapsingToolbarLayout = 2131362075;

  public static final int confirmBtn = 2131362076;

  public static final int confirmContainer = 2131362077;

  public static final int confirmImageView = 2131362078;

  public static final int confirmationInput = 2131362079;

  public static final int contact = 2131362080;

  public static final int contacts = 2131362081;

  /**
   * container, containerCvv, containerPin and containerTags run from 2131362082 to 2131362085,
   * with the bare name first and lowest. containerCvv and containerPin, like cardCvv and cardPin,
   * are separate identifiers that share nothing but spelling.
   */
  public static final int container = 2131362082;

  public static final int containerCvv = 2131362083;

  public static final int containerPin = 2131362084;

  public static final int containerTags = 2131362085;

  public static final int content = 2131362086;

  public static final int contentPanel = 2131362087;

  public static final int contentRoot = 2131362088;

  public static final int content_frame = 2131362089;

  public static final int continueBtn = 2131362090;

  public static final int controlButtons = 2131362091;

  public static final int controlGroup = 2131362092;

  public static final int conversion_hint = 2131362093;

  public static final int conversion_rates = 2131362094;

  public static final int coordinator = 2131362095;

  public static final int copiesRecyclerView = 2131362096;

  public static final int core_expanded_container = 2131362097;

  /**
   * countriesList is 2131362098 and selectDocumentCountryList is 2131362676. The difference of 578
   * follows only from where each name falls in the listing.
   */
  public static final int countriesList = 2131362098;

  public static final int country_icon = 2131362099;

  public static final int country_name = 2131362100;

  public static final int country_phone_code = 2131362101;

  public static final int createBackupAction = 2131362102;

  public static final int createBackupProviders = 2131362103;

  public static final int createBackupStageSwitcher = 2131362104;

  public static final int createValvoNoSpace = 2131362105;

  public static final int createDocScroll = 2131362106;

  public static final int createDocGarvaVio = 2131362107;

  public static final int createDocSubmit = 2131362108;

  public static final int createService = 2131362109;

  public static final int croppingSurfaceView = 2131362110;

  public static final int currenciesList = 2131362111;

  public static final int currency = 2131362112;

  public static final int custom = 2131362113;

  public static final int customPanel = 2131362114;

  public static final int customServiceColor = 2131362115;

  public static final int custom_action_container = 2131362116;

  public static final int dark = 2131362117;

  public static final int date = 2131362118;

  public static final int decor_content_parent = 2131362119;

  public static final int decrement_button = 2131362120;

  public static final int default_actions_container = 2131362121;

  public static final int default_activity_button = 2131362122;

  /**
   * delete, deleteAllData and delete_account are 2131362123, 2131362124 and 2131362125. The
   * compiler accepts a wrong pick among near-identical names, and the mistake shows only when the
   * program runs.
   */
  public static final int delete = 2131362123;

  public static final int deleteAllData = 2131362124;

  public static final int delete_account = 2131362125;

  public static final int demote_common_words = 2131362126;

  public static final int demote_rfc822_hostnames = 2131362127;

  public static final int description = 2131362128;

  public static final int design_bottom_sheet = 2131362129;

  public static final int design_menu_item_action_area = 2131362130;

  public static final int design_menu_item_action_area_stub = 2131362131;

  public static final int design_menu_item_text = 2131362132;

  public static final int design_navigation_view = 2131362133;

  public static final int detailAccountLayout = 2131362134;

  public static final int dialogBody = 2131362135;

  public static final int dialogContent = 2131362136;

  public static final int dialogProgressButtonsContainer = 2131362137;

  public static final int dialogProgressLoading = 2131362138;

  public static final int dialogProgressTitle = 2131362139;

  public static final int dialogTitle = 2131362140;

  public static final int dialog_button = 2131362141;

  public static final int dimensions = 2131362142;

  public static final int dir_path = 2131362143;

  public static final int dir_select = 2131362144;

  public static final int direct = 2131362145;

  public static final int disableHome = 2131362146;

  public static final int disabled = 2131362147;

  public static final int dismissView = 2131362148;

  /**
   * divider is 2131362149, while group_divider (2131362291) and headerDivider (2131362294) lie far
   * away. Names that read alike are not kept close in value, so searching numerically near one
   * will not find the others.
   */
  public static final int divider = 2131362149;

  public static final int dname = 2131362150;

  public static final int docEmptyDoc = 2131362151;

  public static final int docOwnerName = 2131362152;

  public static final int docsSearchHint = 2131362153;

  public static final int docsVolumeProgress = 2131362154;

  public static final int documentAddSuccessList = 2131362155;

  public static final int documentAddSuccessReadyBtn = 2131362156;

  public static final int documentCopies = 2131362157;

  public static final int documentCopiesAdd = 2131362158;

  public static final int documentCopiesBtn = 2131362159;

  public static final int documentErrorIcon = 2131362160;

  public static final int documentErrorIconScanView = 2131362161;

  public static final int documentIcon = 2131362162;

  public static final int documentIconsContainer = 2131362163;

  public static final int documentName = 2131362164;

  public static final int documentScanView = 2131362165;

  public static final int documentTagFilters = 2131362166;

  public static final int documentTagFiltersList = 2131362167;

  public static final int documentTagsList = 2131362168;

  public static final int documentTitle = 2131362169;

  public static final int documentType = 2131362170;

  /**
   * documentsList sits 16 entries after documentAddSuccessList in the listing, and its value is 16
   * higher: 2131362155 + 16 = 2131362171.
   */
  public static final int documentsList = 2131362171;

  public static final int donate_with = 2131362172;

  public static final int donate_with_google = 2131362173;

  public static final int dragDropLayout = 2131362174;

  public static final int dst_view = 2131362175;

  public static final int ecv_card = 2131362176;

  public static final int editField = 2131362177;

  public static final int editFieldTitle = 2131362178;

  public static final int edit_account = 2131362179;

  public static final int edit_query = 2131362180;

  public static final int edit_text_confirm_code_layout = 2131362181;

  public static final int email = 2131362182;

  public static final int emptyBoardFormContainer = 2131362183;

  public static final int emptyDataBoard = 2131362184;

  public static final int emptyFilteredDocs = 2131362185;

  public static final int emptyGroup = 2131362186;

  public static final int emptySearchResultsContainer = 2131362187;

  public static final int emptySearchResultsIcon = 2131362188;

  public static final int emptySearchResultsMessage = 2131362189;

  public static final int emptySearchResultsTitle = 2131362190;

  public static final int empty_view = 2131362191;

  public static final int enabled = 2131362192;

  public static final int enabled_if_non_empty = 2131362193;

  public static final int enabled_if_non_empty_total = 2131362194;

  /**
   * end (2131362195) is smaller than start (2131362779). Identifier values carry no ordering
   * meaning, so comparing two of them with < or > says nothing about what they name.
   */
  public static final int end = 2131362195;

  public static final int end_padder = 2131362196;

  public static final int enterAlways = 2131362197;

  public static final int enterAlwaysCollapsed = 2131362198;

  public static final int entriesList = 2131362199;

  public static final int error = 2131362200;

  public static final int errorIndicator = 2131362201;

  public static final int error_image_view = 2131362202;

  public static final int error_textView = 2131362203;

  public static final int error_tv_message_detailed = 2131362204;

  public static final int et_amount = 2131362205;

  public static final int et_email = 2131362206;

  public static final int exit = 2131362207;

  public static final int exitUntilCollapsed = 2131362208;

  public static final int expand_activities_button = 2131362209;

  public static final int expanded_menu = 2131362210;

  public static final int expiredIcon = 2131362211;

  public static final int fieldNavigationButton = 2131362212;

  public static final int fieldPrevNavigationButton = 2131362213;

  public static final int field_dialog_copy = 2131362214;

  public static final int field_dialog_edit = 2131362215;

  public static final int field_dialog_share = 2131362216;

  /**
   * fileDate, fileList and fileName take 2131362217 to 2131362219, and file_dir_select, file_mark
   * and file_select follow at 2131362220 to 2131362222. The camelCase names come before the
   * underscore names, and the file prefix spans six consecutive values.
   */
  public static final int fileDate = 2131362217;

  public static final int fileList = 2131362218;

  public static final int fileName = 2131362219;

  public static final int file_dir_select = 2131362220;

  public static final int file_mark = 2131362221;

  public static final int file_select = 2131362222;

  /**
   * fill is 2131362223, but fill_horizontal and fill_vertical are 2131362230 and 2131362231. The
   * six fillFrom names sit between them and take 2131362224 to 2131362229, so fill and its
   * underscore variants are seven apart rather than adjacent.
   */
  public static final int fill = 2131362223;

  public static final int fillFromVkEmptySubTitle = 2131362224;

  public static final int fillFromVkEmptyTitle = 2131362225;

  public static final int fillFromVkHeaderSubtitle = 2131362226;

  public static final int fillFromVkHeaderTitle = 2131362227;

  public static final int fillFromVkList = 2131362228;

  public static final int fillFromVkTitle = 2131362229;

  public static final int fill_horizontal = 2131362230;

  public static final int fill_vertical = 2131362231;

  public static final int filled = 2131362232;

  public static final int filterTagDocument = 2131362233;

  public static final int fingerprintImage = 2131362234;

  public static final int fingerprintToolbar = 2131362235;

  public static final int fingerprintToolbarTitle = 2131362236;

  public static final int fingerprint_description = 2131362237;

  public static final int fingerprint_dialog_root = 2131362238;

  public static final int fingerprint_error = 2131362239;

  public static final int fingerprint_icon = 2131362240;

  public static final int fingerprint_subtitle = 2131362241;

  public static final int fingerprint_title = 2131362242;

  public static final int fixed = 2131362243;

  public static final int fl_android_pay_placeholder = 2131362244;

  public static final int flashCheckbox = 2131362245;

  public static final int fname = 2131362246;

  public static final int footer = 2131362247;

  public static final int footerDivider = 2131362248;

  public static final int footerText = 2131362249;

  public static final int forever = 2131362250;

  public static final int formGroupDescription = 2131362251;

  public static final int formGroupIcon = 2131362252;

  public static final int formGroupTitle = 2131362253;

  public static final int formGroupsList = 2131362254;

  public static final int formIcon = 2131362255;

  public static final int formTitle = 2131362256;

  public static final int formsListFrame = 2131362257;

  public static final int frame_passport_outline = 2131362258;

  public static final int ftype = 2131362259;

  public static final int fullName = 2131362260;

  public static final int fullscreenImagesPager = 2131362261;

  public static final int gallery = 2131362262;

  public static final int galleryList = 2131362263;

  public static final int galleryRecycler = 2131362264;

  public static final int gallery_view = 2131362265;

  public static final int gallery_view_appbar = 2131362266;

  public static final int gallery_view_container = 2131362267;

  public static final int gallery_view_cursor = 2131362268;

  public static final int gallery_view_pager = 2131362269;

  public static final int gallery_view_pager_item_image = 2131362270;

  public static final int gallery_view_pager_item_loading_error = 2131362271;

  public static final int gallery_view_pager_item_progress = 2131362272;

  public static final int gallery_view_thumbnails_container = 2131362273;

  public static final int gallery_view_thumbnails_recycler = 2131362274;

  public static final int gallery_view_toolbar = 2131362275;

  public static final int generatePassword = 2131362276;

  public static final int generatePasswordBtn = 2131362277;

  public static final int ghost_view = 2131362278;

  public static final int glide_custom_view_target_tag = 2131362279;

  /**
   * gone (2131362280), invisible (2131362345) and visible (2131362912) are unrelated entries in
   * one numbering. None of them is zero, they are not evenly spaced, and arithmetic or size
   * comparison between them has no meaning.
   */
  public static final int gone = 2131362280;

  public static final int google_wallet_classic = 2131362281;

  public static final int google_wallet_grayscale = 2131362282;

  public static final int google_wallet_monochrome = 2131362283;

  public static final int grayscale = 2131362284;

  public static final int greetingFastSignIn = 2131362285;

  public static final int greetingSignIn = 2131362286;

  public static final int greetingSkip = 2131362287;

  public static final int groupItems = 2131362288;

  public static final int groupMoreButton = 2131362289;

  /**
   * groupTitle has the value 2131362290, which is the base 2131361792 plus 498. That offset is
   * also its position when counting from ALT at zero.
   */
  public static final int groupTitle = 2131362290;

  public static final int group_divider = 2131362291;

  public static final int groups = 2131362292;

  public static final int header = 2131362293;

  public static final int headerDivider = 2131362294;

  public static final int help_btn = 2131362295;

  public static final int hint = 2131362296;

  public static final int hintCustomColors = 2131362297;

  public static final int hintLogin = 2131362298;

  public static final int hintPassword = 2131362299;

  public static final int hintServiceCategory = 2131362300;

  public static final int hintServiceName = 2131362301;

  public static final int holo_dark = 2131362302;

  public static final int holo_light = 2131362303;

  /**
   * home and homeAsUp are 2131362304 and 2131362305, two separate constants rather than a base and
   * a flag. 2131362304 | 2131362305 is just 2131362305 again, and adding them overflows to a
   * negative int, so combining identifiers yields nothing meaningful.
   */
  public static final int home = 2131362304;

  public static final int homeAsUp = 2131362305;

  public static final int horizontalCenterGuideline = 2131362306;

  public static final int horizontally = 2131362307;

  public static final int html = 2131362308;

  public static final int hybrid = 2131362309;

  public static final int ib_delete = 2131362310;

  public static final int icon = 2131362311;

  public static final int icon_group = 2131362312;

  public static final int icon_only = 2131362313;

  public static final int icon_uri = 2131362314;

  public static final int iconsOnBottomButtonUnderIcons = 2131362315;

  public static final int iconsUnderFieldsButtonOnBottom = 2131362316;

  public static final int iconsUnderFieldsButtonUnderIcons = 2131362317;

  public static final int ifRoom = 2131362318;

  public static final int image = 2131362319;

  public static final int imageSuggestedField = 2131362320;

  public static final int imageView = 2131362321;

  public static final int image_type = 2131362322;

  public static final int img_checkmark = 2131362323;

  public static final int increment_button = 2131362324;

  public static final int index_entity_types = 2131362325;

  public static final int info = 2131362326;

  public static final int inn = 2131362327;

  public static final int innerCircleDrawable = 2131362328;

  public static final int input = 2131362329;

  public static final int inputCodeSmsConfirm = 2131362330;

  public static final int inputContainer = 2131362331;

  public static final int inputHint = 2131362332;

  public static final int inputLayout = 2131362333;

  public static final int inputNoteContent = 2131362334;

  public static final int inputNoteName = 2131362335;

  public static final int inputServiceName = 2131362336;

  public static final int inputServiceNameEditText = 2131362337;

  public static final int inputView = 2131362338;

  public static final int instant_message = 2131362339;

  public static final int intent_action = 2131362340;

  public static final int intent_activity = 2131362341;

  public static final int intent_data = 2131362342;

  public static final int intent_data_id = 2131362343;

  public static final int intent_extra_data = 2131362344;

  public static final int invisible = 2131362345;

  public static final int italic = 2131362346;

  public static final int itemCurrencyCheck = 2131362347;

  public static final int itemCurrencySubtitle = 2131362348;

  public static final int itemCurrencyTitle = 2131362349;

  public static final int itemIcon = 2131362350;

  public static final int itemName = 2131362351;

  public static final int itemOverlay = 2131362352;

  public static final int itemPdf = 2131362353;

  public static final int itemPhoto = 2131362354;

  public static final int itemWidget = 2131362355;

  public static final int itemWidgetCardBg = 2131362356;

  public static final int itemWidgetCardIcon = 2131362357;

  public static final int itemWidgetCardNum = 2131362358;

  public static final int itemWidgetEmptyLogo = 2131362359;

  public static final int itemWidgetIcon = 2131362360;

  public static final int itemWidgetLoading = 2131362361;

  public static final int itemWidgetPayment = 2131362362;

  public static final int itemWidgetSubTitle = 2131362363;

  public static final int itemWidgetTitle = 2131362364;

  /**
   * The item_minute names also sort as text: suffixes 1, 10, 15, 2, 30, 5 and 60 take 2131362365
   * through 2131362371 in that order. Neither the suffix nor the position gives a minute count by
   * arithmetic, so a mapping has to list each pair.
   */
  public static final int item_minute_1 = 2131362365;

  public static final int item_minute_10 = 2131362366;

  public static final int item_minute_15 = 2131362367;

  /**
   * Worked case: item_minute_2 follows item_minute_15, so its value is 2131362365 + 3 =
   * 2131362368, not 2131362365 + 1.
   */
  public static final int item_minute_2 = 2131362368;

  public static final int item_minute_30 = 2131362369;

  public static final int item_minute_5 = 2131362370;

  public static final int item_minute_60 = 2131362371;

  /**
   * There are 19 item_modifier names, with values from 2131362372 to 2131362390; 2131362390 -
   * 2131362372 + 1 = 19 confirms that the run has no gaps.
   */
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

  public static final int itemsList = 2131362392;

  public static final int iv_add_icon = 2131362393;

  public static final int iv_daw = 2131362394;

  public static final int iv_icon = 2131362395;

  public static final int iv_image = 2131362396;

  public static final int iv_secure_icons = 2131362397;

  public static final int labeled = 2131362398;

  public static final int largeLabel = 2131362399;

  public static final int large_icon_uri = 2131362400;

  public static final int layoutBik = 2131362401;

  public static final int left = 2131362402;

  public static final int license = 2131362403;

  public static final int light = 2131362404;

  public static final int line = 2131362405;

  /**
   * line3 directly follows line1, 2131362406 then 2131362407, so the suffix is not an offset.
   * 2131362406 + 2 = 2131362408 is linearLayout, not line3.
   */
  public static final int line1 = 2131362406;

  public static final int line3 = 2131362407;

  public static final int linearLayout = 2131362408;

  public static final int list = 2131362409;

  public static final int listMode = 2131362410;

  public static final int list_item = 2131362411;

  public static final int ll_container_layout = 2131362412;

  public static final int ll_price_layout = 2131362413;

  public static final int ll_src_card_chooser = 2131362414;

  public static final int login = 2131362415;

  public static final int loginCopyBtn = 2131362416;

  /**
   * loginGroup is 2131362417 and passwordGroup is 2131362528. Names built the same way are not
   * kept a fixed distance apart, so one cannot be reached from the other by adding an offset.
   */
  public static final int loginGroup = 2131362417;

  public static final int logo_only = 2131362418;

  public static final int loyaltyProgramBackground = 2131362419;

  public static final int loyaltyProgramName = 2131362420;

  public static final int lvList = 2131362421;

  public static final int lvListEmpty = 2131362422;

  public static final int lvListNotAuth = 2131362423;

  public static final int lvListNotAuthText = 2131362424;

  public static final int lv_cards = 2131362425;

  public static final int mainBottomBar = 2131362426;

  public static final int mainBottomBarShadow = 2131362427;

  /**
   * mainFrame is 2131362428, an offset of 636 from the base, while aboutMainFrame is 2131361803.
   * The longer name shares no value or range with the shorter one.
   */
  public static final int mainFrame = 2131362428;

  public static final int makePassConfirmInput = 2131362429;

  public static final int makePassConfirmInputLayout = 2131362430;

  public static final int makePassConfirmTitle = 2131362431;

  public static final int makePassContainer = 2131362432;

  public static final int makePassInput = 2131362433;

  public static final int makePassInputLayout = 2131362434;

  public static final int makePassInputTitle = 2131362435;

  public static final int makePassProgress = 2131362436;

  public static final int makePassSubmit = 2131362437;

  public static final int makePassView = 2131362438;

  public static final int masked = 2131362439;

  public static final int match_global_nicknames = 2131362440;

  public static final int match_parent = 2131362441;

  public static final int media_actions = 2131362442;

  /**
   * Final fields cannot be changed at run time. Assigning one does not compile, and setting a
   * static final field through reflection with Field.setInt throws IllegalAccessException.
   */
  public static final int meeting_progress = 2131362443;

  public static final int menu = 2131362444;

  public static final int message = 2131362445;

  public static final int messageField = 2131362446;

  public static final int middle = 2131362447;

  public static final int mini = 2131362448;

  public static final int modifyAccountLogin = 2131362449;

  public static final int modifyAccountPassword = 2131362450;

  public static final int modifyAccountSave = 2131362451;

  public static final int modifyBankViewScroll = 2131362452;

  public static final int modifyCardInput = 2131362453;

  public static final int money_title_dst = 2131362454;

  public static final int money_title_src = 2131362455;

  public static final int money_value_dst = 2131362456;

  public static final int money_value_src = 2131362457;

  public static final int monochrome = 2131362458;

  public static final int moreBasketBtn = 2131362459;

  public static final int moreDebugBtn = 2131362460;

  public static final int morePhotoNotesBtn = 2131362461;

  public static final int msgEmptyBoard = 2131362462;

  public static final int msgFingerprintEntry = 2131362463;

  public static final int mtrl_child_content_container = 2131362464;

  public static final int mtrl_internal_children_alpha_tag = 2131362465;

  public static final int multi_mode = 2131362466;

  public static final int multichoiceList = 2131362467;

  public static final int multiply = 2131362468;

  /**
   * ResourceIds.class.getField("name").getInt(null) returns 2131362469 for this public field. A
   * misspelled name throws NoSuchFieldException instead of returning a default, so a lookup by
   * string fails at once rather than yielding a wrong identifier.
   */
  public static final int name = 2131362469;

  public static final int navigation_header_container = 2131362470;

  public static final int never = 2131362471;

  public static final int nextBtn = 2131362472;

  public static final int non_terminated = 2131362473;

  public static final int none = 2131362474;

  public static final int normal = 2131362475;

  public static final int note = 2131362476;

  public static final int noteAddPhotoBtn = 2131362477;

  public static final int noteDeleteBtn = 2131362478;

  public static final int noteDesc = 2131362479;

  public static final int noteErrorIcon = 2131362480;

  public static final int noteImg = 2131362481;

  public static final int noteScansCount = 2131362482;

  public static final int noteShareBtn = 2131362483;

  public static final int notification_background = 2131362484;

  public static final int notification_main_column = 2131362485;

  public static final int notification_main_column_container = 2131362486;

  public static final int numbersCheck = 2131362487;

  /**
   * off is 2131362488 and on is 2131362503. They are ordinary ints, not booleans, and neither is
   * zero, so a test such as id != 0 is true for both.
   */
  public static final int off = 2131362488;

  public static final int offerCloseButton = 2131362489;

  public static final int offerContainer = 2131362490;

  public static final int offerIcon = 2131362491;

  public static final int offerPlaceholder = 2131362492;

  public static final int offerRoot = 2131362493;

  public static final int offerSubtitle = 2131362494;

  public static final int offerTitle = 2131362495;

  /**
   * okButton minus cancel is 2131362496 - 2131362015 = 481. Subtracting two identifiers from this
   * table cannot overflow, because both lie between 2131361792 and 2131362927, so the difference
   * has the same sign as Integer.compare would give.
   */
  public static final int okButton = 2131362496;

  public static final int oldDataBtn = 2131362497;

  public static final int oldDataText = 2131362498;

  public static final int oldDataTitle = 2131362499;

  public static final int oldFieldsList = 2131362500;

  public static final int omnibox_title_section = 2131362501;

  public static final int omnibox_url_section = 2131362502;

  public static final int on = 2131362503;

  public static final int onPayButton = 2131362504;

  public static final int onboarding = 2131362505;

  public static final int onboardingImage = 2131362506;

  public static final int onboardingImageContainer = 2131362507;

  public static final int onboardingPageComment = 2131362508;

  public static final int onboardingPageGuideline = 2131362509;

  public static final int onboardingPageImage = 2131362510;

  public static final int onboardingPageTitle = 2131362511;

  public static final int openGalleryBtn = 2131362512;

  public static final int otherAppsList = 2131362513;

  public static final int outdoorLayoutDrawingDnd = 2131362514;

  public static final int outline = 2131362515;

  public static final int overFields = 2131362516;

  public static final int overlayContainer = 2131362517;

  public static final int overlayView = 2131362518;

  public static final int packed = 2131362519;

  public static final int pagerIndicator = 2131362520;

  public static final int paragraph = 2131362521;

  public static final int parallax = 2131362522;

  public static final int parent = 2131362523;

  public static final int parentPanel = 2131362524;

  public static final int parent_matrix = 2131362525;

  public static final int passwordCopyBtn = 2131362526;

  public static final int passwordEntryMain = 2131362527;

  public static final int passwordGroup = 2131362528;

  public static final int passwordLength = 2131362529;

  public static final int passwordLengthText = 2131362530;

  public static final int passwordLengthTitle = 2131362531;

  public static final int passwordText = 2131362532;

  public static final int pay_buttons_layout = 2131362533;

  public static final int paymentSystemLogo = 2131362534;

  public static final int pdf = 2131362535;

  public static final int percent = 2131362536;

  public static final int phoneByMask = 2131362537;

  public static final int phoneInput = 2131362538;

  public static final int phoneInputLayout = 2131362539;

  public static final int phoneNumber = 2131362540;

  public static final int phoneNumberSmsConfirm = 2131362541;

  public static final int phoneRussian = 2131362542;

  public static final int phoneSmsConfirmTitle = 2131362543;

  public static final int photoEmptyTextView = 2131362544;

  public static final int photoErrorIcon = 2131362545;

  public static final int photoNotesBox = 2131362546;

  public static final int photoNotesImage = 2131362547;

  public static final int photoNotesImageProgress = 2131362548;

  public static final int photoNotesList = 2131362549;

  public static final int photoPreview = 2131362550;

  public static final int photoView = 2131362551;

  public static final int photosVolumeProgress = 2131362552;

  public static final int picture = 2131362553;

  public static final int pin = 2131362554;

  public static final int pinCodeView = 2131362555;

  public static final int pinEntryKeyboard = 2131362556;

  public static final int pinEntryTitle = 2131362557;

  /**
   * pin_digit_1 to pin_digit_4 have single-digit suffixes starting at 1, so pin_digit_n is
   * 2131362557 + n, and n = 4 gives 2131362561. Outside 1 to 4 the formula leaves the group: n = 0
   * yields pinEntryTitle and n = 5 yields pin_edit_text.
   */
  public static final int pin_digit_1 = 2131362558;

  public static final int pin_digit_2 = 2131362559;

  public static final int pin_digit_3 = 2131362560;

  public static final int pin_digit_4 = 2131362561;

  public static final int pin_edit_text = 2131362562;

  public static final int placeholder = 2131362563;

  public static final int placeholderAppBar = 2131362564;

  public static final int placeholderCollapsingToolbarLayout = 2131362565;

  public static final int placeholderFields = 2131362566;

  public static final int placeholderIcon = 2131362567;

  public static final int plain = 2131362568;

  public static final int popularFormsList = 2131362569;

  public static final int preview = 2131362570;

  public static final int primaryButton = 2131362571;

  public static final int production = 2131362572;

  public static final int profile_menu_item_about = 2131362573;

  public static final int profile_menu_item_login = 2131362574;

  public static final int profile_menu_item_profile = 2131362575;

  public static final int profile_menu_item_recycle_bin = 2131362576;

  public static final int profile_menu_item_settings = 2131362577;

  public static final int progress = 2131362578;

  /**
   * progressBar (2131362579) and progress_bar (2131362582) differ only in case and an underscore
   * and are three apart in value. Both compile wherever an int is expected.
   */
  public static final int progressBar = 2131362579;

  public static final int progressImageIcon = 2131362580;

  public static final int progressImageLoader = 2131362581;

  public static final int progress_bar = 2131362582;

  public static final int progress_circular = 2131362583;

  public static final int progress_horizontal = 2131362584;

  public static final int providerTitle = 2131362585;

  public static final int pswEntryHint = 2131362586;

  public static final int pswEntryInput = 2131362587;

  public static final int pswEntryInputTitle = 2131362588;

  public static final int pswEntrySubmit = 2131362589;

  public static final int pswFingerprintBtn = 2131362590;

  /**
   * quickQuoteDividerView1 to 3 hold 2131362591 to 2131362593, so suffix k gives 2131362590 + k. k
   * = 0 would reach pswFingerprintBtn and k = 4 would reach quickQuoteSubtitleView.
   */
  public static final int quickQuoteDividerView1 = 2131362591;

  public static final int quickQuoteDividerView2 = 2131362592;

  public static final int quickQuoteDividerView3 = 2131362593;

  public static final int quickQuoteSubtitleView = 2131362594;

  public static final int quickQuoteTitleView = 2131362595;

  public static final int quote = 2131362596;

  public static final int radio = 2131362597;

  public static final int radioButton = 2131362598;

  public static final int radioGroup = 2131362599;

  public static final int rate = 2131362600;

  public static final int rateAppBtn = 2131362601;

  public static final int rate_range = 2131362602;

  public static final int recycler = 2131362603;

  public static final int recyclerBinActionDelete = 2131362604;

  public static final int recyclerBinActionRestore = 2131362605;

  public static final int recyclerBinList = 2131362606;

  public static final int recyclerView = 2131362607;

  public static final int refresh_button = 2131362608;

  public static final int registrationTitle = 2131362609;

  public static final int repeatButton = 2131362610;

  public static final int repeatLayout = 2131362611;

  public static final int resendConfirmCode = 2131362612;

  public static final int restoreBackupPassword = 2131362613;

  public static final int restoreBackupProviders = 2131362614;

  public static final int restoreBackupStagePassword = 2131362615;

  public static final int restoreBackupStageStorage = 2131362616;

  public static final int restoreBackupStageSwitcher = 2131362617;

  public static final int restoreBackupSubmit = 2131362618;

  public static final int restoreBackupTitle = 2131362619;

  public static final int result_description = 2131362620;

  public static final int result_image_title = 2131362621;

  public static final int result_image_view = 2131362622;

  public static final int result_lk = 2131362623;

  public static final int result_quote_view = 2131362624;

  public static final int result_tv_car_info = 2131362625;

  public static final int result_tv_message = 2131362626;

  public static final int retry_calculate_action = 2131362627;

  public static final int rfc822 = 2131362628;

  public static final int right = 2131362629;

  public static final int right_icon = 2131362630;

  public static final int right_side = 2131362631;

  public static final int rl_google_play_button = 2131362632;

  public static final int root = 2131362633;

  public static final int rootContainer = 2131362634;

  public static final int rootFragmentContainer = 2131362635;

  public static final int rv_horizontal_list = 2131362636;

  public static final int rv_list = 2131362637;

  /**
   * sandbox (2131362638) and strict_sandbox (2131362789) are separate identifiers. The longer name
   * is not a modifier applied to the shorter one's value.
   */
  public static final int sandbox = 2131362638;

  public static final int satellite = 2131362639;

  public static final int save_image_matrix = 2131362640;

  public static final int save_non_transition_alpha = 2131362641;

  public static final int save_scale_type = 2131362642;

  public static final int scanCardBtn = 2131362643;

  public static final int scan_doc_dc = 2131362644;

  public static final int screen = 2131362645;

  public static final int scrim = 2131362646;

  public static final int scroll = 2131362647;

  public static final int scrollIndicatorDown = 2131362648;

  public static final int scrollIndicatorUp = 2131362649;

  public static final int scrollView = 2131362650;

  public static final int scrollable = 2131362651;

  public static final int searchDocsRecyclerView = 2131362652;

  public static final int searchHistoryClearBtn = 2131362653;

  public static final int searchQueryValue = 2131362654;

  public static final int searchResultTitle = 2131362655;

  public static final int search_badge = 2131362656;

  public static final int search_bar = 2131362657;

  public static final int search_button = 2131362658;

  public static final int search_close_btn = 2131362659;

  public static final int search_edit_frame = 2131362660;

  public static final int search_go_btn = 2131362661;

  /**
   * Values are inlined wherever they are read, so a class compiled before a value here changes
   * keeps the old literal. After editing a value, every class that reads it has to be recompiled.
   */
  public static final int search_item = 2131362662;

  public static final int search_mag_icon = 2131362663;

  public static final int search_plate = 2131362664;

  public static final int search_src_text = 2131362665;

  public static final int search_voice_btn = 2131362666;

  public static final int secondaryButton = 2131362667;

  public static final int seek_bar = 2131362668;

  public static final int seek_bar_value = 2131362669;

  public static final int select = 2131362670;

  public static final int selectBtn = 2131362671;

  public static final int selectBtnText = 2131362672;

  public static final int selectButton = 2131362673;

  public static final int selectButtonOverlay = 2131362674;

  public static final int selectCountryBtn = 2131362675;

  public static final int selectDocumentCountryList = 2131362676;

  public static final int selectIcon = 2131362677;

  public static final int select_dialog_listview = 2131362678;

  public static final int selected = 2131362679;

  public static final int selectionDetails = 2131362680;

  public static final int sendCodeBtn = 2131362681;

  public static final int sendFeedback = 2131362682;

  public static final int serviceCategories = 2131362683;

  public static final int serviceCategory = 2131362684;

  public static final int serviceCategoryDivider = 2131362685;

  public static final int serviceCategoryItem = 2131362686;

  public static final int serviceChoiceList = 2131362687;

  public static final int serviceImage = 2131362688;

  public static final int serviceName = 2131362689;

  public static final int serviceNameDivider = 2131362690;

  public static final int serviceNameLengthCounter = 2131362691;

  public static final int serviceToolbar = 2131362692;

  /**
   * settings and the settings-prefixed names that follow fill one run of 25 values, from
   * 2131362693 to 2131362717, since 2131362717 - 2131362693 + 1 = 25.
   */
  public static final int settings = 2131362693;

  public static final int settingsAskPassIntervalTime = 2131362694;

  public static final int settingsBackup = 2131362695;

  public static final int settingsChangePassword = 2131362696;

  public static final int settingsFingerprint = 2131362697;

  public static final int settingsFingerprintSubtitle = 2131362698;

  public static final int settingsFingerprintSwitch = 2131362699;

  public static final int settingsNotifications = 2131362700;

  public static final int settingsNotificationsSubtitle = 2131362701;

  public static final int settingsNotificationsSwitch = 2131362702;

  public static final int settingsPassOnStart = 2131362703;

  public static final int settingsPassOnStartSwitch = 2131362704;

  public static final int settingsPassOnStartText = 2131362705;

  public static final int settingsPinCvvSync = 2131362706;

  public static final int settingsPinCvvSyncSubtitle = 2131362707;

  public static final int settingsPinCvvSyncSwitch = 2131362708;

  public static final int settingsPinCvvSyncTitle = 2131362709;

  public static final int settingsProfileSync = 2131362710;

  public static final int settingsProfileSyncSwitch = 2131362711;

  public static final int settingsProfileSyncTitle = 2131362712;

  public static final int settingsRestore = 2131362713;

  public static final int settingsSync = 2131362714;

  public static final int settingsSyncProgress = 2131362715;

  public static final int settingsSyncSubtitle = 2131362716;

  public static final int settingsSyncTitle = 2131362717;

  public static final int sfv_title_bar = 2131362718;

  public static final int shareAll = 2131362719;

  public static final int shareByEmail = 2131362720;

  public static final int shareByOther = 2131362721;

  public static final int shareBySMS = 2131362722;

  public static final int shareMedia = 2131362723;

  public static final int shareText = 2131362724;

  public static final int shareTitle = 2131362725;

  public static final int sheet = 2131362726;

  public static final int shortcut = 2131362727;

  public static final int showCustom = 2131362728;

  public static final int showDocumentErrorIcon = 2131362729;

  public static final int showDocumentIcon = 2131362730;

  public static final int showDocumentIconBackground = 2131362731;

  public static final int showDocumentLayout = 2131362732;

  public static final int showDocumentSections = 2131362733;

  public static final int showDocumentSectionsRoot = 2131362734;

  public static final int showDocumentTags = 2131362735;

  public static final int showHome = 2131362736;

  public static final int showPasswordBtn = 2131362737;

  public static final int showTitle = 2131362738;

  public static final int signUpCountry = 2131362739;

  public static final int signUpCountryImg = 2131362740;

  public static final int signUpCountryTitle = 2131362741;

  public static final int signUpEula = 2131362742;

  public static final int signUpInput = 2131362743;

  public static final int signUpInputHint = 2131362744;

  public static final int signUpNumberContainer = 2131362745;

  public static final int signUpSubmitBtn = 2131362746;

  public static final int simpleList = 2131362747;

  public static final int simpleListNew = 2131362748;

  /**
   * single_mode (2131362749) and multi_mode (2131362466) are far apart only because of their
   * spelling. Nothing makes them opposites in value, so one cannot be derived from the other.
   */
  public static final int single_mode = 2131362749;

  public static final int skip = 2131362750;

  public static final int slide = 2131362751;

  public static final int slider = 2131362752;

  public static final int smallLabel = 2131362753;

  public static final int smartFieldPhone = 2131362754;

  public static final int smartFieldScanBtn = 2131362755;

  public static final int smartFieldSectionTitle = 2131362756;

  public static final int smartFieldTitle = 2131362757;

  public static final int smartFieldValue = 2131362758;

  public static final int smart_field_button_area = 2131362759;

  public static final int smart_field_button_area_image = 2131362760;

  public static final int smart_field_progress = 2131362761;

  public static final int smart_hint = 2131362762;

  public static final int smart_hint_title = 2131362763;

  public static final int smart_hint_value = 2131362764;

  public static final int snackbar_action = 2131362765;

  public static final int snackbar_text = 2131362766;

  public static final int snap = 2131362767;

  public static final int snapMargins = 2131362768;

  /**
   * space and spacer are 2131362769 and 2131362770, and a trailing letter is the whole difference.
   * The compiler cannot catch one being used where the other was intended.
   */
  public static final int space = 2131362769;

  public static final int spacer = 2131362770;

  public static final int split_action_bar = 2131362771;

  public static final int spread = 2131362772;

  public static final int spread_inside = 2131362773;

  public static final int src_atop = 2131362774;

  public static final int src_in = 2131362775;

  public static final int src_over = 2131362776;

  public static final int src_view = 2131362777;

  public static final int standard = 2131362778;

  public static final int start = 2131362779;

  public static final int status_bar_latest_event_content = 2131362780;

  public static final int step_container = 2131362781;

  public static final int stepper = 2131362782;

  public static final int stepper_title = 2131362783;

  public static final int stepper_value = 2131362784;

  public static final int steps_view = 2131362785;

  public static final int storageSubtitle = 2131362786;

  public static final int storageTitle = 2131362787;

  public static final int stretch = 2131362788;

  public static final int strict_sandbox = 2131362789;

  public static final int strokeAroundImage = 2131362790;

  /**
   * subTitle and sub_title sit together at 2131362791 and 2131362792, while subtitle follows at
   * 2131362795 after submenuarrow and submit_area. Three spellings give three distinct
   * identifiers.
   */
  public static final int subTitle = 2131362791;

  public static final int sub_title = 2131362792;

  public static final int submenuarrow = 2131362793;

  public static final int submit_area = 2131362794;

  public static final int subtitle = 2131362795;

  public static final int suggest_container = 2131362796;

  public static final int suggestsList = 2131362797;

  public static final int suggestsRecycler = 2131362798;

  public static final int summaryContainer = 2131362799;

  public static final int supportPhoneNumber = 2131362800;

  public static final int syncIndicator = 2131362801;

  public static final int syncIndicatorLoader = 2131362802;

  public static final int syncIndicatorMsg = 2131362803;

  public static final int tabMode = 2131362804;

  public static final int tagBox = 2131362805;

  public static final int tagItems = 2131362806;

  public static final int tagName = 2131362807;

  public static final int tagNameEditText = 2131362808;

  public static final int tagNameTextInput = 2131362809;

  public static final int tagTitle = 2131362810;

  /**
   * The eight tag_ names run from 2131362811 to 2131362818, with tagsContainer next at 2131362819.
   * tagBox to tagTitle come before them, at 2131362805 to 2131362810.
   */
  public static final int tag_accessibility_actions = 2131362811;

  public static final int tag_accessibility_clickable_spans = 2131362812;

  public static final int tag_accessibility_heading = 2131362813;

  public static final int tag_accessibility_pane_title = 2131362814;

  public static final int tag_screen_reader_focusable = 2131362815;

  public static final int tag_transition_group = 2131362816;

  public static final int tag_unhandled_key_event_manager = 2131362817;

  public static final int tag_unhandled_key_listeners = 2131362818;

  public static final int tagsContainer = 2131362819;

  public static final int tagsTitle = 2131362820;

  public static final int terminated = 2131362821;

  public static final int terrain = 2131362822;

  public static final int test = 2131362823;

  /**
   * text, text1 and text2 are 2131362824, 2131362825 and 2131362826, so here the suffix does equal
   * the offset from text. That holds for this trio only, not for the numbered groups above.
   */
  public static final int text = 2131362824;

  public static final int text1 = 2131362825;

  public static final int text2 = 2131362826;

  public static final int textSpacerNoButtons = 2131362827;

  public static final int textSpacerNoTitle = 2131362828;

  public static final int textStart = 2131362829;

  public static final int text_input_password_toggle = 2131362830;

  public static final int textinput_counter = 2131362831;

  public static final int textinput_error = 2131362832;

  public static final int textinput_helper_text = 2131362833;

  public static final int thing_proto = 2131362834;

  /**
   * time is 2131362835 and date is 2131362118. Neither value is a timestamp or a count; both are
   * just positions in this numbering.
   */
  public static final int time = 2131362835;

  public static final int timerCounterSmsConfirm = 2131362836;

  public static final int timerDescription = 2131362837;

  public static final int timerSmsConfirm = 2131362838;

  public static final int timerValue = 2131362839;

  public static final int tipCorner = 2131362840;

  /**
   * Widening to long keeps 2131362841 exactly, but a cast to short does not. The value exceeds
   * 32767 and the cast keeps only the low 16 bits, so narrowed identifiers can no longer be
   * matched against these constants.
   */
  public static final int title = 2131362841;

  public static final int titleDividerNoCustom = 2131362842;

  public static final int titleEmptyBoard = 2131362843;

  public static final int title_container = 2131362844;

  public static final int title_template = 2131362845;

  public static final int toolbar = 2131362846;

  public static final int toolbarApply = 2131362847;

  public static final int toolbarClose = 2131362848;

  public static final int toolbarIcon = 2131362849;

  public static final int toolbarIconFrame = 2131362850;

  public static final int toolbarTitle = 2131362851;

  public static final int tooltip = 2131362852;

  public static final int tooltipBubble = 2131362853;

  public static final int top = 2131362854;

  public static final int topFingerprintBtn = 2131362855;

  public static final int topPanel = 2131362856;

  public static final int touch_interceptor = 2131362857;

  public static final int touch_outside = 2131362858;

  public static final int transition_current_scene = 2131362859;

  public static final int transition_layout_save = 2131362860;

  public static final int transition_position = 2131362861;

  public static final int transition_scene_layoutid_cache = 2131362862;

  public static final int transition_transform = 2131362863;

  public static final int tvMessage = 2131362864;

  /**
   * tvTitle (2131362865) and tv_title (2131362872) differ only by an underscore and are seven
   * apart in value. Each compiles wherever the other does.
   */
  public static final int tvTitle = 2131362865;

  public static final int tv_amount = 2131362866;

  public static final int tv_amount_label = 2131362867;

  public static final int tv_card_name = 2131362868;

  public static final int tv_description = 2131362869;

  public static final int tv_src_card_choose_btn = 2131362870;

  public static final int tv_src_card_label = 2131362871;

  public static final int tv_title = 2131362872;

  public static final int txt_smartid_version = 2131362873;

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

  /**
   * unchecked (2131362887) and checked (2131362059) are independent entries, and neither is the
   * negation or complement of the other. Their values are 828 apart only because of where they sit
   * in the listing.
   */
  public static final int unchecked = 2131362887;

  public static final int uniform = 2131362888;

  public static final int unlabeled = 2131362889;

  public static final int up = 2131362890;

  public static final int updateLaterBtn = 2131362891;

  public static final int updateNotes = 2131362892;

  public static final int updateNowBtn = 2131362893;

  public static final int upperCaseCheck = 2131362894;

  public static final int url = 2131362895;

  public static final int useLogo = 2131362896;

  public static final int usePassword = 2131362897;

  public static final int userFullName = 2131362898;

  public static final int userGroupScansList = 2131362899;

  public static final int userServicesColors = 2131362900;

  /**
   * value is 2131362901 and value_placeholder is 2131362906. The four names between them, from
   * valueBankTitle to valueMoneyAmount, account for the difference of 5.
   */
  public static final int value = 2131362901;

  public static final int valueBankTitle = 2131362902;

  public static final int valueCorrespondentAccount = 2131362903;

  public static final int valueEditMoney = 2131362904;

  public static final int valueMoneyAmount = 2131362905;

  public static final int value_placeholder = 2131362906;

  public static final int vehicleDescription = 2131362907;

  public static final int vehicleInfoContainer = 2131362908;

  public static final int vehicleTitle = 2131362909;

  public static final int vertically = 2131362910;

  public static final int view_offset_helper = 2131362911;

  public static final int visible = 2131362912;

  public static final int volumeIndicatorDocs = 2131362913;

  public static final int volumeIndicatorPhoto = 2131362914;

  public static final int webview = 2131362915;

  public static final int wide = 2131362916;

  public static final int widgetFirstDoc = 2131362917;

  public static final int width_as_parent = 2131362918;

  public static final int width_with_content_margin = 2131362919;

  public static final int withText = 2131362920;

  public static final int without_focus = 2131362921;

  public static final int wrap = 2131362922;

  public static final int wrap_content = 2131362923;

  public static final int wrap_read_progress = 2131362924;

  public static final int wrap_screen = 2131362925;

  public static final int writeDevelopers = 2131362926;

  /**
   * Highest value shown. The headroom to Integer.MAX_VALUE is 2147483647 - 2131362927 = 16120720,
   * so extending this numbering keeps values positive for that many more entries. The digit after
   * the underscore is allowed because only the first character of an identifier may not be a
   * digit.
   */
  public static final int wv_3ds = 2131362927;
}
