/*
 * Declares named int constants, one per drawable name, and nothing else: there are no methods,
 * instance fields or mutable state. Every value shares the upper half 0x7f08, and within each
 * group separated by blank lines the values rise in declaration order. All fields are compile-time
 * constants, so each value is copied into every class that uses it when that class is compiled.
 */
package app.resources;

/**
 * The class is final and holds only static constants, so no instance is needed. Changing a value
 * here does not reach callers that are already compiled until they are recompiled.
 */
public final class DrawableResources {

  /**
   * The first group runs from 0x7f080075 to 0x7f0800ca, one step per field. Since 0xca minus 0x75
   * is 85, its 86 fields fill that range with no gap and no repeat.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080075;
  public static final int abc_action_bar_item_background_material = 0x7f080076;
  public static final int abc_btn_borderless_material = 0x7f080077;
  public static final int abc_btn_check_material = 0x7f080078;
  public static final int abc_btn_check_material_anim = 0x7f080079;
  /**
   * Names that differ only by a numeric suffix, such as 000 and 015 here, are separate constants
   * with adjacent values. Nothing in this class links them.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08007a;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08007b;
  public static final int abc_btn_colored_material = 0x7f08007c;
  public static final int abc_btn_default_mtrl_shape = 0x7f08007d;
  public static final int abc_btn_radio_material = 0x7f08007e;
  public static final int abc_btn_radio_material_anim = 0x7f08007f;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080080;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080081;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080082;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080083;
  public static final int abc_cab_background_internal_bg = 0x7f080084;
  public static final int abc_cab_background_top_material = 0x7f080085;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080086;
  public static final int abc_control_background_material = 0x7f080087;
  public static final int abc_dialog_material_background = 0x7f080088;
  public static final int abc_edit_text_material = 0x7f080089;
  /**
   * Each value in the class is distinct, so any of them can serve as a case label in one switch
   * statement. An equality test between two fields is true only for the same field.
   */
  public static final int abc_ic_ab_back_material = 0x7f08008a;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08008b;
  public static final int abc_ic_clear_material = 0x7f08008c;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08008d;
  public static final int abc_ic_go_search_api_material = 0x7f08008e;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08008f;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080090;
  public static final int abc_ic_menu_overflow_material = 0x7f080091;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080092;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080093;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080094;
  public static final int abc_ic_search_api_material = 0x7f080095;
  public static final int abc_ic_star_black_16dp = 0x7f080096;
  public static final int abc_ic_star_black_36dp = 0x7f080097;
  public static final int abc_ic_star_black_48dp = 0x7f080098;
  public static final int abc_ic_star_half_black_16dp = 0x7f080099;
  public static final int abc_ic_star_half_black_36dp = 0x7f08009a;
  public static final int abc_ic_star_half_black_48dp = 0x7f08009b;
  public static final int abc_ic_voice_search_api_material = 0x7f08009c;
  /**
   * Dark and light variants, as in this pair, are independent constants; this class holds no theme
   * or state and picks neither.
   */
  public static final int abc_item_background_holo_dark = 0x7f08009d;
  public static final int abc_item_background_holo_light = 0x7f08009e;
  public static final int abc_list_divider_material = 0x7f08009f;
  public static final int abc_list_divider_mtrl_alpha = 0x7f0800a0;
  public static final int abc_list_focused_holo = 0x7f0800a1;
  public static final int abc_list_longpressed_holo = 0x7f0800a2;
  public static final int abc_list_pressed_holo_dark = 0x7f0800a3;
  public static final int abc_list_pressed_holo_light = 0x7f0800a4;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f0800a5;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f0800a6;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f0800a7;
  public static final int abc_list_selector_disabled_holo_light = 0x7f0800a8;
  public static final int abc_list_selector_holo_dark = 0x7f0800a9;
  public static final int abc_list_selector_holo_light = 0x7f0800aa;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f0800ab;
  public static final int abc_popup_background_mtrl_mult = 0x7f0800ac;
  public static final int abc_ratingbar_indicator_material = 0x7f0800ad;
  public static final int abc_ratingbar_material = 0x7f0800ae;
  public static final int abc_ratingbar_small_material = 0x7f0800af;
  /**
   * Values here keep climbing by one, for example 0x7f0800b0 for this field and 0x7f0800b1 for the
   * next. Inserting a field mid-group without renumbering the rest would create a duplicate.
   */
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0800b0;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800b1;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800b2;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0800b3;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800b4;
  public static final int abc_seekbar_thumb_material = 0x7f0800b5;
  public static final int abc_seekbar_tick_mark_material = 0x7f0800b6;
  public static final int abc_seekbar_track_material = 0x7f0800b7;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f0800b8;
  public static final int abc_spinner_textfield_background_material = 0x7f0800b9;
  public static final int abc_switch_thumb_material = 0x7f0800ba;
  public static final int abc_switch_track_mtrl_alpha = 0x7f0800bb;
  public static final int abc_tab_indicator_material = 0x7f0800bc;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800bd;
  public static final int abc_text_cursor_material = 0x7f0800be;
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f0800bf;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f0800c0;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f0800c1;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f0800c2;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f0800c3;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f0800c4;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800c5;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f0800c6;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800c7;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800c8;
  public static final int abc_textfield_search_material = 0x7f0800c9;
  /**
   * This last field of the first group holds its highest value, 0x7f0800ca. The next group begins
   * at 0x7f08010b, so values are not continuous across groups.
   */
  public static final int abc_vector_test = 0x7f0800ca;

  /**
   * The second group holds eight fields, 0x7f08010b through 0x7f080112, again one step apart.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f08010b;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08010c;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f08010d;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08010e;
  public static final int btn_radio_off_mtrl = 0x7f08010f;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080110;
  public static final int btn_radio_on_mtrl = 0x7f080111;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080112;

  /**
   * In this group the step is not always one: 0x7f080139 is followed by 0x7f08013c, a step of
   * three. Code must not derive a neighbouring field's value by adding one.
   */
  public static final int core_ds_background_button = 0x7f080139;
  public static final int core_ds_close_cross = 0x7f08013c;
  public static final int core_ds_progress_dot_nothing = 0x7f08013d;
  public static final int core_ds_progress_dot_success = 0x7f08013e;
  public static final int core_ds_progress_dot_transparent = 0x7f08013f;
  public static final int core_ds_progress_dot_warning = 0x7f080140;
  public static final int core_ds_selector_btn_rounded = 0x7f080141;
  public static final int core_ds_selector_button_text = 0x7f080142;
  public static final int core_ds_shape_btn_rounded = 0x7f080143;
  public static final int core_ds_shape_btn_rounded_pressed = 0x7f080144;
  /**
   * Ten fields run without gaps from 0x7f08013c to this value, 0x7f080145.
   */
  public static final int core_ds_snils = 0x7f080145;

  /**
   * The notification group spans twelve consecutive values, from 0x7f080208 to 0x7f080213.
   */
  public static final int notification_action_background = 0x7f080208;
  public static final int notification_bg = 0x7f080209;
  public static final int notification_bg_low = 0x7f08020a;
  public static final int notification_bg_low_normal = 0x7f08020b;
  public static final int notification_bg_low_pressed = 0x7f08020c;
  public static final int notification_bg_normal = 0x7f08020d;
  public static final int notification_bg_normal_pressed = 0x7f08020e;
  public static final int notification_icon_background = 0x7f08020f;
  public static final int notification_template_icon_bg = 0x7f080210;
  public static final int notification_template_icon_low_bg = 0x7f080211;
  public static final int notification_tile_bg = 0x7f080212;
  /**
   * This field ends its group at 0x7f080213, and the next group starts at 0x7f080259.
   */
  public static final int notify_panel_notification_icon_bg = 0x7f080213;

  /**
   * The two tooltip values, 0x7f080259 and 0x7f08025a, are followed directly by 0x7f08025b at the
   * start of the next group. These two groups are therefore adjacent in value despite the blank
   * line between them.
   */
  public static final int tooltip_frame_dark = 0x7f080259;
  public static final int tooltip_frame_light = 0x7f08025a;

  /**
   * The last group holds 24 fields from 0x7f08025b to 0x7f080272. Since 0x272 minus 0x25b is 23,
   * there is one step per field with no gap.
   */
  public static final int uikit_avatar_background = 0x7f08025b;
  /**
   * The avatar fields come in black and white pairs for female, male and unknown, and each pair
   * takes two adjacent values.
   */
  public static final int uikit_avatar_female_black = 0x7f08025c;
  public static final int uikit_avatar_female_white = 0x7f08025d;
  public static final int uikit_avatar_male_black = 0x7f08025e;
  public static final int uikit_avatar_male_white = 0x7f08025f;
  public static final int uikit_avatar_unknown_black = 0x7f080260;
  public static final int uikit_avatar_unknown_white = 0x7f080261;
  public static final int uikit_divider = 0x7f080262;
  public static final int uikit_done = 0x7f080263;
  public static final int uikit_error = 0x7f080264;
  /**
   * The six payment-system icon fields take six consecutive values, 0x7f080265 to 0x7f08026a.
   */
  public static final int uikit_ic_payment_system_maestro = 0x7f080265;
  public static final int uikit_ic_payment_system_mc = 0x7f080266;
  public static final int uikit_ic_payment_system_mcbe = 0x7f080267;
  public static final int uikit_ic_payment_system_mir = 0x7f080268;
  public static final int uikit_ic_payment_system_visa_blue = 0x7f080269;
  public static final int uikit_ic_payment_system_visa_white = 0x7f08026a;
  public static final int uikit_oval_hint = 0x7f08026b;
  public static final int uikit_oval_with_female = 0x7f08026c;
  public static final int uikit_oval_with_male = 0x7f08026d;
  public static final int uikit_oval_with_unknown = 0x7f08026e;
  public static final int uikit_primary_background_button = 0x7f08026f;
  public static final int uikit_secondary_background_button = 0x7f080270;
  public static final int uikit_tinkoff_avatar = 0x7f080271;
  /**
   * This field holds the highest value in the class, 0x7f080272. Every value is below 0x80000000,
   * so each stays positive as a signed int.
   */
  public static final int uikit_warning = 0x7f080272;

}
