/*
 * Maps string resource names to the integer IDs that the Android resource system uses. Code can
 * then name a string by constant and fetch its text at run time, for example with
 * Context.getString(int) or Resources.getString(int). The class holds only public static final int
 * fields, so it has no methods, no changing state and no call order to keep. Each value follows
 * the Android resource ID layout: 0x7f in the top byte for the app package, 0x12 in the next byte
 * for this resource type, and an entry index in the low 16 bits. The shown entries take
 * consecutive indices in name order.
 */
package com.peltatec.vpn;

/**
 * Being final, the class cannot be subclassed, and because its fields are static it is read only
 * by qualified field access, such as R$string.app_name. Only the ID is stored here. The text, and
 * any per-language or per-configuration variant of it, is chosen by the resource system when the
 * ID is looked up. So one constant can yield different strings on different devices, and nothing
 * in this class shows which text a name resolves to.
 */
public final class R$string {
    /**
     * These fields are compile-time constants: static final primitives with constant initialisers.
     * Under Java's rules their values are copied into each class that reads them, so a class built
     * against one value keeps that value until it is rebuilt. The same rule lets the constants
     * serve as case labels in a switch. To find an entry's position, subtract the base: 0x7f120000
     * minus 0x7f120000 leaves index 0, the first slot.
     */
    public static final int Buzz = 0x7f120000;
    /**
     * Names that begin with a capital letter come first because the order follows character codes,
     * in which 'A' to 'Z' (65 to 90) sort before 'a' to 'z' (97 to 122). So Cancel sits at index
     * 1, far from the lowercase cancel at index 0x7b, which is 123. Java identifiers are case
     * sensitive, so the two are separate constants with separate IDs, and code must pick the one
     * it means.
     */
    public static final int Cancel = 0x7f120001;
    public static final int ChicagoIL = 0x7f120002;
    public static final int Description = 0x7f120003;
    public static final int Title = 0x7f120004;
    public static final int Update = 0x7f120005;
    public static final int VPN = 0x7f120006;
    /**
     * The abc_ names sit together only because they share a prefix and the list is sorted;
     * position carries no grouping of its own. Worked index: 0x7f120007 minus 0x7f120000 leaves 7,
     * so this is the eighth string counting from zero. The run ends at
     * abc_toolbar_collapse_description, index 0x21 (33), which gives 33 − 7 + 1 = 27 constants
     * with this prefix.
     */
    public static final int abc_action_bar_home_description = 0x7f120007;
    public static final int abc_action_bar_up_description = 0x7f120008;
    public static final int abc_action_menu_overflow_description = 0x7f120009;
    public static final int abc_action_mode_done = 0x7f12000a;
    public static final int abc_activity_chooser_view_see_all = 0x7f12000b;
    public static final int abc_activitychooserview_choose_application = 0x7f12000c;
    public static final int abc_capital_off = 0x7f12000d;
    public static final int abc_capital_on = 0x7f12000e;
    public static final int abc_menu_alt_shortcut_label = 0x7f12000f;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f120010;
    public static final int abc_menu_delete_shortcut_label = 0x7f120011;
    public static final int abc_menu_enter_shortcut_label = 0x7f120012;
    public static final int abc_menu_function_shortcut_label = 0x7f120013;
    public static final int abc_menu_meta_shortcut_label = 0x7f120014;
    public static final int abc_menu_shift_shortcut_label = 0x7f120015;
    public static final int abc_menu_space_shortcut_label = 0x7f120016;
    public static final int abc_menu_sym_shortcut_label = 0x7f120017;
    public static final int abc_prepend_shortcut_label = 0x7f120018;
    public static final int abc_search_hint = 0x7f120019;
    public static final int abc_searchview_description_clear = 0x7f12001a;
    public static final int abc_searchview_description_query = 0x7f12001b;
    public static final int abc_searchview_description_search = 0x7f12001c;
    public static final int abc_searchview_description_submit = 0x7f12001d;
    public static final int abc_searchview_description_voice = 0x7f12001e;
    public static final int abc_shareactionprovider_share_with = 0x7f12001f;
    public static final int abc_shareactionprovider_share_with_application = 0x7f120020;
    public static final int abc_toolbar_collapse_description = 0x7f120021;
    /**
     * The order compares character codes one position at a time, not whole words. abi_mismatch
     * follows the abc_ run because 'i' (105) is above 'c' (99) in the third character. accept
     * follows abi_mismatch because 'c' (99) is above 'b' (98) in the second character. To find a
     * name by eye, locate the neighbours that compare just below and just above it.
     */
    public static final int abi_mismatch = 0x7f120022;
    public static final int accept = 0x7f120023;
    public static final int account_id = 0x7f120024;
    public static final int account_kit_client_token = 0x7f120025;
    public static final int ad_attribution = 0x7f120026;
    public static final int ad_connect_int_ad_remind = 0x7f120027;
    public static final int ad_debug_ad_app_name = 0x7f120028;
    public static final int ad_debug_ad_consume_time = 0x7f120029;
    public static final int ad_debug_ad_finish_load_time = 0x7f12002a;
    public static final int ad_debug_ad_format = 0x7f12002b;
    public static final int ad_debug_ad_place_id = 0x7f12002c;
    public static final int ad_debug_ad_placement_id = 0x7f12002d;
    public static final int ad_debug_ad_source = 0x7f12002e;
    public static final int ad_debug_ad_start_load_time = 0x7f12002f;
    public static final int ad_dialog_cancel = 0x7f120030;
    public static final int ad_dialog_exit = 0x7f120031;
    public static final int ad_dialog_exit_title = 0x7f120032;
    public static final int ad_launcher_ad_enter = 0x7f120033;
    public static final int ad_lucky_tips = 0x7f120034;
    public static final int ad_native_ad_title = 0x7f120035;
    public static final int ad_skip_ads_count_msg = 0x7f120036;
    public static final int ad_skip_ads_msg = 0x7f120037;
    public static final int address_input_hint = 0x7f120038;
    /**
     * Like the other _id and key names in this table, this constant is only a 32-bit resource ID,
     * and the text it refers to is not held in this class. Reading that text needs a resource
     * lookup with this ID. Resources.getString throws Resources.NotFoundException when the loaded
     * resources have no string for the ID, so a caller that passes some other int gets that
     * exception and no text.
     */
    public static final int admob_app_id = 0x7f120039;
    public static final int allowed_vpn_apps_info = 0x7f12003a;
    public static final int app_desc = 0x7f12003b;
    public static final int app_is_starting = 0x7f12003c;
    public static final int app_name = 0x7f12003d;
    public static final int app_no_longer_exists = 0x7f12003e;
    public static final int appbar_scrolling_view_behavior = 0x7f12003f;
    public static final int attention_tips1 = 0x7f120040;
    public static final int attention_tips2 = 0x7f120041;
    public static final int attention_tips3 = 0x7f120042;
    public static final int attention_title = 0x7f120043;
    public static final int auth_username = 0x7f120044;
    public static final int banner_ad_unit_id = 0x7f120045;
    public static final int bbm_id = 0x7f120046;
    public static final int bits_per_second = 0x7f120047;
    public static final int bottom_sheet_behavior = 0x7f120048;
    public static final int building_configration = 0x7f120049;
    public static final int built_by = 0x7f12004a;
    public static final int button_allow = 0x7f12004b;
    public static final int button_deny = 0x7f12004c;
    /**
     * Many names from here share the call_ prefix, and the longer caller_, calling_ and calls
     * spellings follow them. call_with_points ends the call_ run, and caller_id_set comes next,
     * because at the fifth character '_' (95) is below 'e' (101). Likewise calls follows
     * calling_with, since 's' (115) is above 'i' (105). Related features can therefore end up
     * split across runs that share a root word.
     */
    public static final int call_credit_balance = 0x7f12004d;
    public static final int call_detail_activity_label = 0x7f12004e;
    public static final int call_detail_call_duration = 0x7f12004f;
    public static final int call_detail_credits_cost = 0x7f120050;
    public static final int call_detail_credits_not_enough = 0x7f120051;
    public static final int call_detail_invite_tips = 0x7f120052;
    public static final int call_duration = 0x7f120053;
    public static final int call_log_action_copy_msg = 0x7f120054;
    public static final int call_log_dialog_copy_number = 0x7f120055;
    public static final int call_log_dialog_show_detail = 0x7f120056;
    public static final int call_log_no_history = 0x7f120057;
    public static final int call_log_remove = 0x7f120058;
    public static final int call_log_title = 0x7f120059;
    public static final int call_number = 0x7f12005a;
    public static final int call_rates = 0x7f12005b;
    public static final int call_rates_not_exist = 0x7f12005c;
    public static final int call_rates_title = 0x7f12005d;
    public static final int call_rates_top_country = 0x7f12005e;
    public static final int call_rates_unit = 0x7f12005f;
    public static final int call_state_calling = 0x7f120060;
    public static final int call_state_in_call = 0x7f120061;
    public static final int call_state_in_call_time = 0x7f120062;
    public static final int call_time_remaining = 0x7f120063;
    public static final int call_to_action_text = 0x7f120064;
    public static final int call_to_action_text_use = 0x7f120065;
    public static final int call_type_incoming = 0x7f120066;
    public static final int call_type_missed = 0x7f120067;
    public static final int call_type_not_answer = 0x7f120068;
    public static final int call_type_outgoing = 0x7f120069;
    public static final int call_type_refused = 0x7f12006a;
    public static final int call_with_points = 0x7f12006b;
    public static final int caller_id_set = 0x7f12006c;
    public static final int caller_id_set_now = 0x7f12006d;
    public static final int caller_id_set_tips_1 = 0x7f12006e;
    public static final int caller_id_set_tips_1_html = 0x7f12006f;
    public static final int caller_id_set_tips_2 = 0x7f120070;
    public static final int caller_id_set_tips_3 = 0x7f120071;
    public static final int caller_id_set_title = 0x7f120072;
    public static final int caller_info_type_carrier = 0x7f120073;
    public static final int calling_credit_balance_title = 0x7f120074;
    public static final int calling_hangup_tips = 0x7f120075;
    public static final int calling_time_remaining = 0x7f120076;
    public static final int calling_time_remaining_secs = 0x7f120077;
    public static final int calling_time_remaining_with_title = 0x7f120078;
    public static final int calling_with = 0x7f120079;
    public static final int calls = 0x7f12007a;
    /**
     * This lowercase cancel has index 0x7b, which is 7×16 + 11 = 123. It differs from Cancel at
     * index 1 only in the case of its first letter. Both are ints, so using one where the other
     * was meant still compiles, but the lookup returns the other string. The same care applies to
     * error and error1 further on, which sit next to each other as 0x7f1200fd and 0x7f1200fe.
     */
    public static final int cancel = 0x7f12007b;
    public static final int cannotparsecert = 0x7f12007c;
    public static final int channel_description_background = 0x7f12007d;
    public static final int channel_description_status = 0x7f12007e;
    public static final int channel_name_background = 0x7f12007f;
    public static final int channel_name_status = 0x7f120080;
    public static final int character_counter_content_description = 0x7f120081;
    public static final int character_counter_overflowed_content_description = 0x7f120082;
    public static final int character_counter_pattern = 0x7f120083;
    public static final int check_internet_connection = 0x7f120084;
    public static final int check_uuid_error = 0x7f120085;
    public static final int chip_text = 0x7f120086;
    public static final int clear_text_end_icon_content_description = 0x7f120087;
    public static final int com_crashlytics_android_build_id = 0x7f120088;
    /**
     * The com_facebook_ entries run together through com_facebook_tooltip_default, and the common_
     * names follow them. com_ sorts before common_ because at the fourth character '_' (95) is
     * below 'm' (109). The IDs stay consecutive across the change of prefix: 0x7f12009f is
     * followed by 0x7f1200a0. A change of name family therefore leaves no gap in the numbering.
     */
    public static final int com_facebook_device_auth_instructions = 0x7f120089;
    public static final int com_facebook_image_download_unknown_error = 0x7f12008a;
    public static final int com_facebook_internet_permission_error_message = 0x7f12008b;
    public static final int com_facebook_internet_permission_error_title = 0x7f12008c;
    public static final int com_facebook_like_button_liked = 0x7f12008d;
    public static final int com_facebook_like_button_not_liked = 0x7f12008e;
    public static final int com_facebook_loading = 0x7f12008f;
    public static final int com_facebook_loginview_cancel_action = 0x7f120090;
    public static final int com_facebook_loginview_log_in_button = 0x7f120091;
    public static final int com_facebook_loginview_log_in_button_continue = 0x7f120092;
    public static final int com_facebook_loginview_log_in_button_long = 0x7f120093;
    public static final int com_facebook_loginview_log_out_action = 0x7f120094;
    public static final int com_facebook_loginview_log_out_button = 0x7f120095;
    public static final int com_facebook_loginview_logged_in_as = 0x7f120096;
    public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f120097;
    public static final int com_facebook_send_button_text = 0x7f120098;
    public static final int com_facebook_share_button_text = 0x7f120099;
    public static final int com_facebook_smart_device_instructions = 0x7f12009a;
    public static final int com_facebook_smart_device_instructions_or = 0x7f12009b;
    public static final int com_facebook_smart_login_confirmation_cancel = 0x7f12009c;
    public static final int com_facebook_smart_login_confirmation_continue_as = 0x7f12009d;
    public static final int com_facebook_smart_login_confirmation_title = 0x7f12009e;
    public static final int com_facebook_tooltip_default = 0x7f12009f;
    /**
     * The common_google_play_services_ entries take indices 0xa0 to 0xae, which is 160 to 174. The
     * size of such a run is the last index minus the first plus one: 174 − 160 + 1 = 15 constants.
     * This works without reading each line, because the values shown rise by exactly one per
     * entry.
     */
    public static final int common_google_play_services_enable_button = 0x7f1200a0;
    public static final int common_google_play_services_enable_text = 0x7f1200a1;
    public static final int common_google_play_services_enable_title = 0x7f1200a2;
    public static final int common_google_play_services_install_button = 0x7f1200a3;
    public static final int common_google_play_services_install_text = 0x7f1200a4;
    public static final int common_google_play_services_install_title = 0x7f1200a5;
    public static final int common_google_play_services_notification_channel_name = 0x7f1200a6;
    public static final int common_google_play_services_notification_ticker = 0x7f1200a7;
    public static final int common_google_play_services_unknown_issue = 0x7f1200a8;
    public static final int common_google_play_services_unsupported_text = 0x7f1200a9;
    public static final int common_google_play_services_update_button = 0x7f1200aa;
    public static final int common_google_play_services_update_text = 0x7f1200ab;
    public static final int common_google_play_services_update_title = 0x7f1200ac;
    public static final int common_google_play_services_updating_text = 0x7f1200ad;
    public static final int common_google_play_services_wear_update_text = 0x7f1200ae;
    public static final int common_open_on_phone = 0x7f1200af;
    public static final int common_signin_button_text = 0x7f1200b0;
    public static final int common_signin_button_text_long = 0x7f1200b1;
    public static final int config_error_found = 0x7f1200b2;
    public static final int confirm = 0x7f1200b3;
    /**
     * connect comes before connect_connecting because a name that is a prefix of another compares
     * lower. connect_retry comes before connected because '_' (95) is below 'e' (101). So a bare
     * word is followed by its underscore variants and then by longer spellings. error, error1 and
     * error_account_same show the same pattern, since the digit '1' (49) also sorts below '_'.
     */
    public static final int connect = 0x7f1200b4;
    public static final int connect_connecting = 0x7f1200b5;
    public static final int connect_error_btn_cancel = 0x7f1200b6;
    public static final int connect_error_dialog_msg = 0x7f1200b7;
    public static final int connect_error_install_btn_ok = 0x7f1200b8;
    public static final int connect_error_use_btn_ok = 0x7f1200b9;
    public static final int connect_restart = 0x7f1200ba;
    public static final int connect_retry = 0x7f1200bb;
    public static final int connected = 0x7f1200bc;
    public static final int connecting = 0x7f1200bd;
    public static final int contact_add_error = 0x7f1200be;
    public static final int contact_add_home_screen = 0x7f1200bf;
    public static final int contact_add_phone_hint = 0x7f1200c0;
    public static final int contact_delete = 0x7f1200c1;
    public static final int contact_delete_msg = 0x7f1200c2;
    public static final int contact_edit = 0x7f1200c3;
    public static final int contact_edit_error = 0x7f1200c4;
    public static final int contact_info = 0x7f1200c5;
    public static final int contacts = 0x7f1200c6;
    public static final int copy = 0x7f1200c7;
    public static final int cpb_default_rotation_speed = 0x7f1200c8;
    public static final int cpb_default_sweep_speed = 0x7f1200c9;
    public static final int creating_notification_channel = 0x7f1200ca;
    /**
     * The credit_ run covers indices 0xcb to 0xea, which is 203 to 234, so 234 − 203 + 1 = 32
     * constants. Within the run, credit_iap comes before credit_iap_btn by the prefix rule.
     * credit_purchase_enquiry comes before credit_purchase_enquiry_en for the same reason, so a
     * longer variant always follows its shorter base name directly.
     */
    public static final int credit_actions_unfinished = 0x7f1200cb;
    public static final int credit_ads_unavailable = 0x7f1200cc;
    public static final int credit_amount = 0x7f1200cd;
    public static final int credit_check_in_btn_check_in = 0x7f1200ce;
    public static final int credit_check_in_points = 0x7f1200cf;
    public static final int credit_check_in_tips_already = 0x7f1200d0;
    public static final int credit_check_in_title = 0x7f1200d1;
    public static final int credit_countdown_running = 0x7f1200d2;
    public static final int credit_desc_activity_name = 0x7f1200d3;
    public static final int credit_desc_detail_consume = 0x7f1200d4;
    public static final int credit_desc_detail_m1 = 0x7f1200d5;
    public static final int credit_desc_detail_m2 = 0x7f1200d6;
    public static final int credit_desc_detail_m3 = 0x7f1200d7;
    public static final int credit_desc_detail_title = 0x7f1200d8;
    public static final int credit_dialog_close = 0x7f1200d9;
    public static final int credit_dialog_get_it = 0x7f1200da;
    public static final int credit_dialog_message_success = 0x7f1200db;
    public static final int credit_dialog_title_init_bonus_credits = 0x7f1200dc;
    public static final int credit_dialog_title_invite = 0x7f1200dd;
    public static final int credit_dialog_title_offer_wall = 0x7f1200de;
    public static final int credit_iap = 0x7f1200df;
    public static final int credit_iap_btn = 0x7f1200e0;
    public static final int credit_invite_item_title = 0x7f1200e1;
    public static final int credit_invite_points = 0x7f1200e2;
    public static final int credit_not_enough = 0x7f1200e3;
    public static final int credit_purchase_enquiry = 0x7f1200e4;
    public static final int credit_purchase_enquiry_en = 0x7f1200e5;
    public static final int credit_result_invite_credits = 0x7f1200e6;
    public static final int credit_result_total = 0x7f1200e7;
    public static final int credit_set_phone_number = 0x7f1200e8;
    public static final int credit_set_phone_points = 0x7f1200e9;
    public static final int credit_successfully_rewarded = 0x7f1200ea;
    public static final int credit_verify_phone_success = 0x7f1200eb;
    /**
     * credits comes after the whole credit_ run rather than beside credit_amount. At the seventh
     * character '_' (95) is below 's' (115), so every credit_ name sorts ahead of it. Its index is
     * 0xec = 236, directly after credit_verify_phone_success at 235.
     */
    public static final int credits = 0x7f1200ec;
    public static final int credits_status_disable_tips = 0x7f1200ed;
    public static final int current = 0x7f1200ee;
    public static final int custom_route_format_error = 0x7f1200ef;
    public static final int daily_check_in_notification = 0x7f1200f0;
    public static final int debug_build = 0x7f1200f1;
    public static final int default_web_client_id = 0x7f1200f2;
    public static final int delete = 0x7f1200f3;
    public static final int deprecated_tls_remote = 0x7f1200f4;
    public static final int dial_pad = 0x7f1200f5;
    public static final int dialog_action_cancel = 0x7f1200f6;
    public static final int dialog_action_ok = 0x7f1200f7;
    public static final int dialog_transfer_warning = 0x7f1200f8;
    public static final int disallowed_vpn_apps_info = 0x7f1200f9;
    public static final int dns_add_error = 0x7f1200fa;
    public static final int dns_server_info = 0x7f1200fb;
    public static final int down_fail = 0x7f1200fc;
    public static final int error = 0x7f1200fd;
    public static final int error1 = 0x7f1200fe;
    public static final int error_account_same = 0x7f1200ff;
    /**
     * The low 16 bits of an ID hold the entry index, so the step from 0x7f1200ff to 0x7f120100 is
     * a carry from index 255 to 256. It does not change the type. The 0x12 type byte stays the
     * same throughout, and entries numbered 256 and above keep the same layout as those below.
     */
    public static final int error_icon_content_description = 0x7f120100;
    public static final int error_rsa_sign = 0x7f120101;
    public static final int error_transfer_file = 0x7f120102;
    public static final int error_transfer_same = 0x7f120103;
    public static final int establishing_vpn_connection = 0x7f120104;
    public static final int establishing_vpn_connection_completed = 0x7f120105;
    public static final int exit = 0x7f120106;
    public static final int exposed_dropdown_menu_content_description = 0x7f120107;
    public static final int fab_transformation_scrim_behavior = 0x7f120108;
    public static final int fab_transformation_sheet_behavior = 0x7f120109;
    public static final int facebook_app_id = 0x7f12010a;
    public static final int facebook_id = 0x7f12010b;
    public static final int facebook_lite_id = 0x7f12010c;
    public static final int family_product_title = 0x7f12010d;
    public static final int fb_login_protocol_scheme = 0x7f12010e;
    public static final int feedback = 0x7f12010f;
    public static final int feedback_appname = 0x7f120110;
    public static final int firebase_database_url = 0x7f120111;
    public static final int format_number = 0x7f120112;
    public static final int free_features = 0x7f120113;
    public static final int free_marker = 0x7f120114;
    public static final int game_center = 0x7f120115;
    public static final int game_center_exit_lose_reward_tips = 0x7f120116;
    public static final int game_center_exit_tips = 0x7f120117;
    /**
     * The rate-unit names bits_per_second, gbits_per_second, kbits_per_second and mbits_per_second
     * are spread across indices 0x47, 0x118, 0x1e3 and 0x1f1, which are 71, 280, 483 and 497.
     * Position comes only from spelling. Code that maps a magnitude to a unit string must
     * therefore name each constant itself and cannot step through neighbouring IDs.
     */
    public static final int gbits_per_second = 0x7f120118;
    public static final int gcm_defaultSenderId = 0x7f120119;
    public static final int get_credits_fast_tips = 0x7f12011a;
    public static final int getproxy_error = 0x7f12011b;
    public static final int getting_app_details = 0x7f12011c;
    public static final int getting_app_details_completed = 0x7f12011d;
    public static final int getting_connection_details = 0x7f12011e;
    public static final int getting_connection_details_completed = 0x7f12011f;
    /**
     * The gmts_ entries run from 0x7f120120 to 0x7f12018f, indices 288 to 399, which gives 112
     * constants. That is more than any other prefix in this table: the invite_ run has 48 and the
     * mtrl_ run has 34. Because all of these are consecutive, adding 1 to an ID here reaches the
     * next gmts_ name only within the run.
     */
    public static final int gmts_ad_format_load_success_title = 0x7f120120;
    public static final int gmts_ad_load = 0x7f120121;
    public static final int gmts_ad_load_in_progress_title = 0x7f120122;
    public static final int gmts_ad_source_custom_event_title_format = 0x7f120123;
    public static final int gmts_ad_unit_details_title = 0x7f120124;
    public static final int gmts_ad_unit_format_label_format = 0x7f120125;
    public static final int gmts_ad_unit_id = 0x7f120126;
    public static final int gmts_ad_units = 0x7f120127;
    public static final int gmts_adapter = 0x7f120128;
    public static final int gmts_adapter_initialization_status = 0x7f120129;
    public static final int gmts_button_agree = 0x7f12012a;
    public static final int gmts_button_cancel = 0x7f12012b;
    public static final int gmts_button_load_ad = 0x7f12012c;
    public static final int gmts_button_load_ads = 0x7f12012d;
    public static final int gmts_button_ok = 0x7f12012e;
    public static final int gmts_button_show_ad = 0x7f12012f;
    public static final int gmts_button_try_again = 0x7f120130;
    public static final int gmts_compatible_with_format_ads = 0x7f120131;
    public static final int gmts_custom_event = 0x7f120132;
    public static final int gmts_disclaimer_confirmation = 0x7f120133;
    public static final int gmts_disclaimer_link_text = 0x7f120134;
    public static final int gmts_disclaimer_text = 0x7f120135;
    public static final int gmts_disclaimer_title = 0x7f120136;
    public static final int gmts_error_internal_error = 0x7f120137;
    public static final int gmts_error_invalid_request = 0x7f120138;
    public static final int gmts_error_missing_components_message = 0x7f120139;
    public static final int gmts_error_missing_components_title = 0x7f12013a;
    public static final int gmts_error_network_error = 0x7f12013b;
    public static final int gmts_error_no_fill_message = 0x7f12013c;
    public static final int gmts_error_no_fill_title = 0x7f12013d;
    public static final int gmts_error_unsupported_ad_load_format = 0x7f12013e;
    public static final int gmts_error_yield_partner_no_fill_message = 0x7f12013f;
    public static final int gmts_error_yield_partner_no_fill_title = 0x7f120140;
    public static final int gmts_failing_ad_units = 0x7f120141;
    public static final int gmts_format = 0x7f120142;
    public static final int gmts_format_banner = 0x7f120143;
    public static final int gmts_format_banner_interstitial = 0x7f120144;
    public static final int gmts_format_interstitial = 0x7f120145;
    public static final int gmts_format_native = 0x7f120146;
    public static final int gmts_format_rewarded = 0x7f120147;
    public static final int gmts_found = 0x7f120148;
    public static final int gmts_info_label = 0x7f120149;
    public static final int gmts_link_text_learn_more = 0x7f12014a;
    public static final int gmts_loading_ads_message = 0x7f12014b;
    public static final int gmts_loading_ads_title = 0x7f12014c;
    public static final int gmts_log_text_app_id_missing = 0x7f12014d;
    public static final int gmts_log_text_device_not_registered = 0x7f12014e;
    public static final int gmts_manifest = 0x7f12014f;
    public static final int gmts_mapped_ad_unit_details_title = 0x7f120150;
    public static final int gmts_mapped_ad_units = 0x7f120151;
    public static final int gmts_native_advertiser = 0x7f120152;
    public static final int gmts_native_body = 0x7f120153;
    public static final int gmts_native_contains_video_false = 0x7f120154;
    public static final int gmts_native_contains_video_true = 0x7f120155;
    public static final int gmts_native_cta = 0x7f120156;
    public static final int gmts_native_headline = 0x7f120157;
    public static final int gmts_native_icon = 0x7f120158;
    public static final int gmts_native_image = 0x7f120159;
    public static final int gmts_native_price = 0x7f12015a;
    public static final int gmts_native_star_rating = 0x7f12015b;
    public static final int gmts_native_store = 0x7f12015c;
    public static final int gmts_no_ad_units_found = 0x7f12015d;
    public static final int gmts_no_yield_groups_found = 0x7f12015e;
    public static final int gmts_no_yield_partners_found = 0x7f12015f;
    public static final int gmts_not_found = 0x7f120160;
    public static final int gmts_not_tested_label = 0x7f120161;
    public static final int gmts_not_tested_message = 0x7f120162;
    public static final int gmts_not_tested_title = 0x7f120163;
    public static final int gmts_num_ads_selected = 0x7f120164;
    public static final int gmts_open_bidding_load_error_inititialization_format = 0x7f120165;
    public static final int gmts_open_bidding_load_error_test_device_format = 0x7f120166;
    public static final int gmts_open_bidding_partner = 0x7f120167;
    public static final int gmts_open_bidding_partner_format = 0x7f120168;
    public static final int gmts_open_bidding_partners = 0x7f120169;
    public static final int gmts_parameter_label = 0x7f12016a;
    public static final int gmts_placeholder_search_ad_source = 0x7f12016b;
    public static final int gmts_placeholder_search_ad_units = 0x7f12016c;
    public static final int gmts_placeholder_search_yield_groups = 0x7f12016d;
    public static final int gmts_placeholder_search_yield_partner = 0x7f12016e;
    public static final int gmts_register_device_button = 0x7f12016f;
    public static final int gmts_register_device_detail = 0x7f120170;
    public static final int gmts_register_device_dismiss = 0x7f120171;
    public static final int gmts_register_device_title = 0x7f120172;
    public static final int gmts_retrieved_assets = 0x7f120173;
    public static final int gmts_sdk = 0x7f120174;
    public static final int gmts_search_title = 0x7f120175;
    public static final int gmts_section_ad_load = 0x7f120176;
    public static final int gmts_section_ad_source_configuration = 0x7f120177;
    public static final int gmts_section_ad_unit_info = 0x7f120178;
    public static final int gmts_section_configuration_errors = 0x7f120179;
    public static final int gmts_section_implementation = 0x7f12017a;
    public static final int gmts_section_mapped_ad_unit_info = 0x7f12017b;
    public static final int gmts_section_missing_components = 0x7f12017c;
    public static final int gmts_section_open_bidding_ad_sources = 0x7f12017d;
    public static final int gmts_section_open_bidding_yield_partners = 0x7f12017e;
    public static final int gmts_section_waterfall_ad_sources = 0x7f12017f;
    public static final int gmts_section_waterfall_ad_yield_partners = 0x7f120180;
    public static final int gmts_section_working = 0x7f120181;
    public static final int gmts_section_yield_group_info = 0x7f120182;
    public static final int gmts_section_yield_partner_configuration = 0x7f120183;
    public static final int gmts_status_not_ready = 0x7f120184;
    public static final int gmts_status_ready = 0x7f120185;
    public static final int gmts_subtitle_open_bidding_ad_source = 0x7f120186;
    public static final int gmts_subtitle_waterfall_ad_source = 0x7f120187;
    public static final int gmts_used_by = 0x7f120188;
    public static final int gmts_version_string_format = 0x7f120189;
    public static final int gmts_working_ad_units = 0x7f12018a;
    /**
     * gmts_yield_groupID sorts before gmts_yield_group_details_title because the capital 'I' (73)
     * is below '_' (95). So capital letters inside a name also move it earlier, not only an
     * opening capital.
     */
    public static final int gmts_yield_groupID = 0x7f12018b;
    public static final int gmts_yield_group_details_title = 0x7f12018c;
    public static final int gmts_yield_group_format_label_format = 0x7f12018d;
    public static final int gmts_yield_groups = 0x7f12018e;
    public static final int gmts_yield_partner_not_tested_message = 0x7f12018f;
    /**
     * The index here is 0x190 = 1×256 + 9×16 + 0 = 400. The constant holds that packed ID,
     * 0x7f120000 + 400, and nothing more. The string it names is read through a resource lookup,
     * never from this field.
     */
    public static final int google_api_key = 0x7f120190;
    public static final int google_app_id = 0x7f120191;
    public static final int google_crash_reporting_api_key = 0x7f120192;
    public static final int google_storage_bucket = 0x7f120193;
    public static final int guide_enter_btn = 0x7f120194;
    public static final int guide_title_01 = 0x7f120195;
    public static final int guide_title_02 = 0x7f120196;
    public static final int guide_title_03 = 0x7f120197;
    public static final int help = 0x7f120198;
    public static final int hide = 0x7f120199;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f12019a;
    public static final int hike_id = 0x7f12019b;
    public static final int iap_activity_label = 0x7f12019c;
    public static final int iap_consume_purchase_failed = 0x7f12019d;
    public static final int iap_refill_success = 0x7f12019e;
    public static final int iap_refilling = 0x7f12019f;
    public static final int iap_service_unavailable = 0x7f1201a0;
    public static final int iap_subscription_purchase_failed = 0x7f1201a1;
    public static final int iap_subscription_purchase_success = 0x7f1201a2;
    public static final int icon_content_description = 0x7f1201a3;
    public static final int ignore_multicast_route = 0x7f1201a4;
    public static final int imo_id = 0x7f1201a5;
    public static final int inbound_sms = 0x7f1201a6;
    public static final int inbound_voice = 0x7f1201a7;
    public static final int init_fail = 0x7f1201a8;
    public static final int initing = 0x7f1201a9;
    public static final int input_number_wrong_tips = 0x7f1201aa;
    public static final int internet_is_available = 0x7f1201ab;
    public static final int internet_is_not_available = 0x7f1201ac;
    /**
     * The invite_ run spans indices 0x1ad to 0x1dc, which is 429 to 476, so 476 − 429 + 1 = 48
     * constants. Within it, invite_friends_via_twitter comes before
     * invite_friends_via_twitter_msg, and that name comes before invite_friends_via_vk. A name's
     * suffix only decides its place after every earlier character has tied.
     */
    public static final int invite = 0x7f1201ad;
    public static final int invite_activity_center = 0x7f1201ae;
    public static final int invite_center_msg_1 = 0x7f1201af;
    public static final int invite_center_msg_2 = 0x7f1201b0;
    public static final int invite_code_tips = 0x7f1201b1;
    public static final int invite_copy_link_tips = 0x7f1201b2;
    public static final int invite_dialog_top_country_msg = 0x7f1201b3;
    public static final int invite_empty_msg = 0x7f1201b4;
    public static final int invite_friend_message = 0x7f1201b5;
    public static final int invite_friends = 0x7f1201b6;
    public static final int invite_friends_bonus_credits = 0x7f1201b7;
    public static final int invite_friends_btn_bonus_credits = 0x7f1201b8;
    public static final int invite_friends_via_bbm = 0x7f1201b9;
    public static final int invite_friends_via_copy = 0x7f1201ba;
    public static final int invite_friends_via_facebook = 0x7f1201bb;
    public static final int invite_friends_via_facebook_lite = 0x7f1201bc;
    public static final int invite_friends_via_hike = 0x7f1201bd;
    public static final int invite_friends_via_imo = 0x7f1201be;
    public static final int invite_friends_via_kakao = 0x7f1201bf;
    public static final int invite_friends_via_kik = 0x7f1201c0;
    public static final int invite_friends_via_line = 0x7f1201c1;
    public static final int invite_friends_via_mail = 0x7f1201c2;
    public static final int invite_friends_via_messenger = 0x7f1201c3;
    public static final int invite_friends_via_mms = 0x7f1201c4;
    public static final int invite_friends_via_more = 0x7f1201c5;
    public static final int invite_friends_via_ok = 0x7f1201c6;
    public static final int invite_friends_via_qq = 0x7f1201c7;
    public static final int invite_friends_via_sina = 0x7f1201c8;
    public static final int invite_friends_via_skype = 0x7f1201c9;
    public static final int invite_friends_via_snapchat = 0x7f1201ca;
    public static final int invite_friends_via_soma = 0x7f1201cb;
    public static final int invite_friends_via_telegram = 0x7f1201cc;
    public static final int invite_friends_via_twitter = 0x7f1201cd;
    public static final int invite_friends_via_twitter_msg = 0x7f1201ce;
    public static final int invite_friends_via_vk = 0x7f1201cf;
    public static final int invite_friends_via_wechat = 0x7f1201d0;
    public static final int invite_friends_via_whatsapp = 0x7f1201d1;
    public static final int invite_guide_tips_step_one = 0x7f1201d2;
    public static final int invite_guide_tips_step_two = 0x7f1201d3;
    public static final int invite_guide_title = 0x7f1201d4;
    public static final int invite_msg = 0x7f1201d5;
    public static final int invite_no_sms_client = 0x7f1201d6;
    public static final int invite_rank_invite_user_count = 0x7f1201d7;
    public static final int invite_rank_list_load_error = 0x7f1201d8;
    public static final int invite_rank_total_credits = 0x7f1201d9;
    public static final int invite_tab_0 = 0x7f1201da;
    public static final int invite_tab_1 = 0x7f1201db;
    public static final int invite_top_country_title = 0x7f1201dc;
    public static final int ip_add_error = 0x7f1201dd;
    public static final int ip_looks_like_subnet = 0x7f1201de;
    public static final int ip_not_cidr = 0x7f1201df;
    public static final int ipv4_format_error = 0x7f1201e0;
    public static final int jelly_keystore_alphanumeric_bug = 0x7f1201e1;
    public static final int kakao_id = 0x7f1201e2;
    public static final int kbits_per_second = 0x7f1201e3;
    /**
     * keyChainAccessError comes before keychain_access because at the fourth character the capital
     * 'C' (67) is below the lowercase 'c' (99). The two names are distinct constants with adjacent
     * IDs, 0x7f1201e4 and 0x7f1201e5, so the case of an inner letter decides both which string is
     * meant and where the name sits in the list.
     */
    public static final int keyChainAccessError = 0x7f1201e4;
    public static final int keychain_access = 0x7f1201e5;
    public static final int keychain_nocacert = 0x7f1201e6;
    public static final int kik_id = 0x7f1201e7;
    public static final int last_openvpn_tun_config = 0x7f1201e8;
    public static final int latest_update = 0x7f1201e9;
    public static final int line_id = 0x7f1201ea;
    public static final int load_end = 0x7f1201eb;
    public static final int load_failed = 0x7f1201ec;
    public static final int loading = 0x7f1201ed;
    public static final int local_ip_info = 0x7f1201ee;
    public static final int lucky_bonus = 0x7f1201ef;
    public static final int mail = 0x7f1201f0;
    public static final int mbits_per_second = 0x7f1201f1;
    public static final int messenger_id = 0x7f1201f2;
    public static final int messenger_send_button_text = 0x7f1201f3;
    public static final int minidump_generated = 0x7f1201f4;
    public static final int missing_ca_certificate = 0x7f1201f5;
    public static final int missing_certificates = 0x7f1201f6;
    public static final int missing_tlsauth = 0x7f1201f7;
    public static final int mms_id = 0x7f1201f8;
    public static final int mobile_info = 0x7f1201f9;
    public static final int more = 0x7f1201fa;
    /**
     * The mtrl_ run covers indices 0x1fb to 0x21c, which is 507 to 540, so 540 − 507 + 1 = 34
     * constants. mute follows straight after it because 't' (116) is below 'u' (117) in the second
     * character. Prefix families follow one another with nothing between them in the numbering.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f1201fb;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1201fc;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1201fd;
    public static final int mtrl_picker_a11y_next_month = 0x7f1201fe;
    public static final int mtrl_picker_a11y_prev_month = 0x7f1201ff;
    public static final int mtrl_picker_announce_current_selection = 0x7f120200;
    public static final int mtrl_picker_cancel = 0x7f120201;
    public static final int mtrl_picker_confirm = 0x7f120202;
    public static final int mtrl_picker_date_header_selected = 0x7f120203;
    public static final int mtrl_picker_date_header_title = 0x7f120204;
    public static final int mtrl_picker_date_header_unselected = 0x7f120205;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f120206;
    public static final int mtrl_picker_invalid_format = 0x7f120207;
    public static final int mtrl_picker_invalid_format_example = 0x7f120208;
    public static final int mtrl_picker_invalid_format_use = 0x7f120209;
    public static final int mtrl_picker_invalid_range = 0x7f12020a;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f12020b;
    public static final int mtrl_picker_out_of_range = 0x7f12020c;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f12020d;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f12020e;
    public static final int mtrl_picker_range_header_selected = 0x7f12020f;
    public static final int mtrl_picker_range_header_title = 0x7f120210;
    public static final int mtrl_picker_range_header_unselected = 0x7f120211;
    public static final int mtrl_picker_save = 0x7f120212;
    public static final int mtrl_picker_text_input_date_hint = 0x7f120213;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f120214;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f120215;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f120216;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f120217;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f120218;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f120219;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f12021a;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f12021b;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f12021c;
    public static final int mute = 0x7f12021d;
    public static final int native_ad_unit_id = 0x7f12021e;
    public static final int nav_str_rate_us = 0x7f12021f;
    public static final int nav_username = 0x7f120220;
    public static final int need = 0x7f120221;
    public static final int netstatus = 0x7f120222;
    public static final int network_go_check = 0x7f120223;
    public static final int network_unreachable_tips = 0x7f120224;
    public static final int no = 0x7f120225;
    public static final int no_allowed_app = 0x7f120226;
    public static final int no_ca_cert_selected = 0x7f120227;
    public static final int no_contact = 0x7f120228;
    public static final int no_error_found = 0x7f120229;
    public static final int no_iap_subscription_found = 0x7f12022a;
    public static final int no_keystore_cert_selected = 0x7f12022b;
    public static final int no_vpn_support_image = 0x7f12022c;
    public static final int not_show_more = 0x7f12022d;
    public static final int notifcation_title = 0x7f12022e;
    public static final int notifcation_title_notconnect = 0x7f12022f;
    public static final int notification_offer_credits = 0x7f120230;
    public static final int notification_subtitle = 0x7f120231;
    public static final int notification_title = 0x7f120232;
    public static final int nought_alwayson_warning = 0x7f120233;
    public static final int number = 0x7f120234;
    public static final int number_subscription_enquiry = 0x7f120235;
    public static final int number_subscription_enquiry_en = 0x7f120236;
    public static final int offer_wall_ad_btn_text = 0x7f120237;
    public static final int official_build = 0x7f120238;
    public static final int offline_notification_text = 0x7f120239;
    public static final int offline_notification_title = 0x7f12023a;
    public static final int offline_opt_in_confirm = 0x7f12023b;
    public static final int offline_opt_in_confirmation = 0x7f12023c;
    public static final int offline_opt_in_decline = 0x7f12023d;
    public static final int offline_opt_in_message = 0x7f12023e;
    public static final int offline_opt_in_title = 0x7f12023f;
    /**
     * The index here is 0x240 = 2×256 + 4×16 = 576. ok_id follows at 577 by the prefix rule, so
     * the two differ by one in their IDs, though a lookup of each returns its own string.
     */
    public static final int ok = 0x7f120240;
    public static final int ok_id = 0x7f120241;
    public static final int opentun_no_ipaddr = 0x7f120242;
    public static final int operation_failed = 0x7f120243;
    public static final int outbound_sms = 0x7f120244;
    public static final int outbound_voice = 0x7f120245;
    public static final int outgoing = 0x7f120246;
    public static final int password = 0x7f120247;
    public static final int password_toggle_content_description = 0x7f120248;
    public static final int paste = 0x7f120249;
    public static final int path_password_eye = 0x7f12024a;
    public static final int path_password_eye_mask_strike_through = 0x7f12024b;
    public static final int path_password_eye_mask_visible = 0x7f12024c;
    public static final int path_password_strike_through = 0x7f12024d;
    public static final int permission_icon_app = 0x7f12024e;
    public static final int permission_revoked = 0x7f12024f;
    public static final int phone_and_storage_permission_never_ask_again = 0x7f120250;
    public static final int pkcs12_file_encryption_key = 0x7f120251;
    public static final int placeholder = 0x7f120252;
    public static final int please_wait = 0x7f120253;
    public static final int points_check_in_error = 0x7f120254;
    public static final int privacy_accept = 0x7f120255;
    public static final int privacy_content = 0x7f120256;
    public static final int privacy_detail_link = 0x7f120257;
    public static final int privacy_detail_link_title = 0x7f120258;
    public static final int privacy_exit = 0x7f120259;
    public static final int privacy_title = 0x7f12025a;
    public static final int private_key_password = 0x7f12025b;
    public static final int progress_loading = 0x7f12025c;
    public static final int project_id = 0x7f12025d;
    public static final int prompt = 0x7f12025e;
    public static final int pw_request_dialog_prompt = 0x7f12025f;
    public static final int pw_request_dialog_title = 0x7f120260;
    public static final int qq_id = 0x7f120261;
    public static final int rank = 0x7f120262;
    public static final int rate = 0x7f120263;
    public static final int rate_feedback_edit_hint = 0x7f120264;
    public static final int rate_gp_slides_up_tip = 0x7f120265;
    public static final int rate_us_content = 0x7f120266;
    public static final int rate_us_content_new = 0x7f120267;
    public static final int rate_us_title = 0x7f120268;
    public static final int recommend = 0x7f120269;
    public static final int recommend_apps = 0x7f12026a;
    public static final int region_not_support = 0x7f12026b;
    public static final int region_not_support_cancel = 0x7f12026c;
    public static final int region_not_support_feedback = 0x7f12026d;
    public static final int remote_no_server_selected = 0x7f12026e;
    public static final int remote_trust = 0x7f12026f;
    public static final int remote_warning = 0x7f120270;
    public static final int remove_vpn_query = 0x7f120271;
    public static final int request_permission_btn = 0x7f120272;
    public static final int request_phone_and_state_permission_html_tips = 0x7f120273;
    public static final int request_read_contacts_permission_html_tips = 0x7f120274;
    public static final int request_read_contacts_permission_tips = 0x7f120275;
    public static final int reread_log = 0x7f120276;
    public static final int reset = 0x7f120277;
    public static final int restart = 0x7f120278;
    public static final int restart_description = 0x7f120279;
    public static final int retry = 0x7f12027a;
    public static final int reward_ad_loading_msg = 0x7f12027b;
    public static final int reward_video_ad_btn_text = 0x7f12027c;
    public static final int reward_video_ad_title = 0x7f12027d;
    public static final int route_not_cidr = 0x7f12027e;
    public static final int route_not_netip = 0x7f12027f;
    public static final int route_rejected = 0x7f120280;
    public static final int routes_debug = 0x7f120281;
    public static final int routes_info_excl = 0x7f120282;
    public static final int routes_info_incl = 0x7f120283;
    public static final int s1 = 0x7f120284;
    public static final int s2 = 0x7f120285;
    public static final int s3 = 0x7f120286;
    public static final int s4 = 0x7f120287;
    public static final int s5 = 0x7f120288;
    public static final int s6 = 0x7f120289;
    public static final int s7 = 0x7f12028a;
    public static final int save_password = 0x7f12028b;
    public static final int screen_nopersistenttun = 0x7f12028c;
    public static final int screenoff_pause = 0x7f12028d;
    public static final int search = 0x7f12028e;
    public static final int search_call_list_bottom_msg = 0x7f12028f;
    public static final int search_contact_list_bottom_msg = 0x7f120290;
    public static final int search_menu_title = 0x7f120291;
    public static final int search_tips = 0x7f120292;
    public static final int see_alert_msg_tips = 0x7f120293;
    public static final int select_country_or_region = 0x7f120294;
    public static final int server_connection_error = 0x7f120295;
    public static final int service_restarted = 0x7f120296;
    public static final int session_ipv4string = 0x7f120297;
    public static final int session_ipv6string = 0x7f120298;
    public static final int settings = 0x7f120299;
    public static final int settings_about = 0x7f12029a;
    public static final int settings_calls = 0x7f12029b;
    public static final int settings_dial_pad_tone = 0x7f12029c;
    public static final int settings_display_phone_number = 0x7f12029d;
    public static final int settings_not_display_phone_number = 0x7f12029e;
    public static final int settings_notification = 0x7f12029f;
    public static final int settings_notification_check_in = 0x7f1202a0;
    public static final int settings_notification_spin_wheel = 0x7f1202a1;
    public static final int settings_privacy = 0x7f1202a2;
    public static final int settings_proximity_sensor = 0x7f1202a3;
    public static final int settings_show_caller_id = 0x7f1202a4;
    public static final int settings_version_name = 0x7f1202a5;
    public static final int share = 0x7f1202a6;
    public static final int shortcut_profile_notfound = 0x7f1202a7;
    public static final int show_password = 0x7f1202a8;
    public static final int sip_debug_account = 0x7f1202a9;
    public static final int sip_debug_app_name = 0x7f1202aa;
    public static final int sip_debug_host = 0x7f1202ab;
    public static final int sip_debug_msg = 0x7f1202ac;
    public static final int sip_server_login = 0x7f1202ad;
    public static final int sip_server_login_failed = 0x7f1202ae;
    public static final int skip = 0x7f1202af;
    public static final int skype_id = 0x7f1202b0;
    public static final int sms = 0x7f1202b1;
    public static final int smses = 0x7f1202b2;
    public static final int snap_chat_id = 0x7f1202b3;
    public static final int soma_id = 0x7f1202b4;
    public static final int speaker = 0x7f1202b5;
    public static final int splash_btn_privacy_terms = 0x7f1202b6;
    public static final int splash_btn_start = 0x7f1202b7;
    public static final int sponsored_label = 0x7f1202b8;
    /**
     * The state_ run covers indices 0x2b9 to 0x2ce, which is 697 to 718, so 22 constants.
     * state_user_vpn_password comes before state_user_vpn_password_cancelled, and the same holds
     * for the permission pair, because each longer name extends the shorter one. Code that shows a
     * state as text must choose the constant for that state, since order here says nothing about
     * when a state occurs.
     */
    public static final int state_add_routes = 0x7f1202b9;
    public static final int state_assign_ip = 0x7f1202ba;
    public static final int state_auth = 0x7f1202bb;
    public static final int state_auth_failed = 0x7f1202bc;
    public static final int state_connected = 0x7f1202bd;
    public static final int state_connecting = 0x7f1202be;
    public static final int state_disconnected = 0x7f1202bf;
    public static final int state_exiting = 0x7f1202c0;
    public static final int state_get_config = 0x7f1202c1;
    public static final int state_nonetwork = 0x7f1202c2;
    public static final int state_noprocess = 0x7f1202c3;
    public static final int state_reconnecting = 0x7f1202c4;
    public static final int state_resolve = 0x7f1202c5;
    public static final int state_screenoff = 0x7f1202c6;
    public static final int state_tcp_connect = 0x7f1202c7;
    public static final int state_user_vpn_password = 0x7f1202c8;
    public static final int state_user_vpn_password_cancelled = 0x7f1202c9;
    public static final int state_user_vpn_permission = 0x7f1202ca;
    public static final int state_user_vpn_permission_cancelled = 0x7f1202cb;
    public static final int state_userpause = 0x7f1202cc;
    public static final int state_wait = 0x7f1202cd;
    public static final int state_waitconnectretry = 0x7f1202ce;
    public static final int status_bar_notification_info_overflow = 0x7f1202cf;
    /**
     * statusline_bytecount comes after status_bar_notification_info_overflow because at the
     * seventh character '_' (95) is below 'l' (108). A name that continues a word without an
     * underscore therefore sorts after the underscore variants of that word.
     */
    public static final int statusline_bytecount = 0x7f1202d0;
    public static final int store_name = 0x7f1202d1;
    public static final int string_of_two_number = 0x7f1202d2;
    public static final int sub_monthly = 0x7f1202d3;
    public static final int sub_quarterly = 0x7f1202d4;
    public static final int support = 0x7f1202d5;
    public static final int telegram_id = 0x7f1202d6;
    public static final int time_just_now = 0x7f1202d7;
    public static final int time_mins_ago = 0x7f1202d8;
    public static final int time_seconds_ago = 0x7f1202d9;
    public static final int time_today = 0x7f1202da;
    public static final int time_yesterday = 0x7f1202db;
    public static final int today = 0x7f1202dc;
    public static final int transfer_code = 0x7f1202dd;
    public static final int transfer_instruction = 0x7f1202de;
    public static final int transfer_label = 0x7f1202df;
    public static final int transfer_title = 0x7f1202e0;
    public static final int tun_error_helpful = 0x7f1202e1;
    public static final int tun_open_error = 0x7f1202e2;
    public static final int twitter_id = 0x7f1202e3;
    public static final int twitter_messenger_id = 0x7f1202e4;
    public static final int unhandled_exception = 0x7f1202e5;
    public static final int unhandled_exception_context = 0x7f1202e6;
    public static final int unknown_error = 0x7f1202e7;
    public static final int unknown_state = 0x7f1202e8;
    public static final int upgrade_btn_text = 0x7f1202e9;
    public static final int upgrade_msg_1 = 0x7f1202ea;
    public static final int upgrade_msg_2 = 0x7f1202eb;
    public static final int upgrade_msg_3 = 0x7f1202ec;
    public static final int upgrade_title = 0x7f1202ed;
    public static final int upgrade_to_vip = 0x7f1202ee;
    public static final int user = 0x7f1202ef;
    public static final int using_proxy = 0x7f1202f0;
    public static final int vip_faster_connection = 0x7f1202f1;
    public static final int vip_features = 0x7f1202f2;
    public static final int vip_no_ads = 0x7f1202f3;
    public static final int vip_worldwide_location = 0x7f1202f4;
    public static final int vk_id = 0x7f1202f5;
    /**
     * volume_byte, volume_gbyte, volume_kbyte and volume_mbyte follow the letters b, g, k and m,
     * not the size of each unit. Their IDs are consecutive, 0x7f1202f6 to 0x7f1202f9, but stepping
     * through them does not go from smaller to larger units.
     */
    public static final int volume_byte = 0x7f1202f6;
    public static final int volume_gbyte = 0x7f1202f7;
    public static final int volume_kbyte = 0x7f1202f8;
    public static final int volume_mbyte = 0x7f1202f9;
    public static final int vpn_launch_title = 0x7f1202fa;
    public static final int warn_no_dns = 0x7f1202fb;
    public static final int warning_instruction = 0x7f1202fc;
    public static final int wechat_id = 0x7f1202fd;
    public static final int weibo_id = 0x7f1202fe;
    public static final int whats_app_id = 0x7f1202ff;
    public static final int wheel_fortune_exceed_num_tips = 0x7f120300;
    public static final int wheel_fortune_limit_desc = 0x7f120301;
    public static final int wheel_fortune_limit_title = 0x7f120302;
    /**
     * The index here is 0x303 = 3×256 + 3 = 771. Only two entries follow it in the table.
     */
    public static final int yes = 0x7f120303;
    public static final int your_app_version = 0x7f120304;
    /**
     * The last index is 0x305 = 3×256 + 5 = 773. Indices start at 0, so the table holds 774
     * constants in all, and 0x7f120305 is the highest string ID it defines.
     */
    public static final int your_information = 0x7f120305;
}
