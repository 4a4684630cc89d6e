package org.renverel.cineamo;

public final class R {

  public static final class drawable {
    private drawable() {}

    public static int ayp_background_item_selected = 0x7f08008c;

    public static int ayp_drop_shadow_bottom = 0x7f08008d;

    public static int ayp_drop_shadow_top = 0x7f08008e;

    public static int ayp_ic_fullscreen_24dp = 0x7f08008f;

    public static int ayp_ic_fullscreen_exit_24dp = 0x7f080090;

    public static int ayp_ic_menu_24dp = 0x7f080091;

    public static int ayp_ic_pause_36dp = 0x7f080092;

    public static int ayp_ic_play_36dp = 0x7f080093;

    public static int ayp_ic_youtube_24dp = 0x7f080094;

    public static int ayp_shape_rounded_corners = 0x7f080095;

    public static int background_gradient = 0x7f080096;

    public static int bottom_navigation_background_gradient = 0x7f080097;

    public static int bottom_sheet_background = 0x7f080098;

    public static int ca_eventrequest_business = 0x7f0800a1;

    public static int ca_eventrequest_education = 0x7f0800a2;

    public static int ca_eventrequest_explore = 0x7f0800a3;

    public static int ca_eventrequest_gaming = 0x7f0800a4;

    public static int ca_eventrequest_movie_serial = 0x7f0800a5;

    public static int ca_eventrequest_own_content = 0x7f0800a6;

    public static int ca_eventrequest_presentation = 0x7f0800a7;

    public static int chat_out = 0x7f0800a8;

    public static int divider_10 = 0x7f0800c1;

    public static int divider_12 = 0x7f0800c2;

    public static int divider_120 = 0x7f0800c3;

    public static int divider_16 = 0x7f0800c4;

    public static int divider_19 = 0x7f0800c5;

    public static int divider_1_white10 = 0x7f0800c6;

    public static int divider_1_white20 = 0x7f0800c7;

    public static int divider_2 = 0x7f0800c8;

    public static int divider_24 = 0x7f0800c9;

    public static int divider_32 = 0x7f0800ca;

    public static int divider_4 = 0x7f0800cb;

    public static int divider_6 = 0x7f0800cc;

    public static int divider_8 = 0x7f0800cd;

    public static int drop_shadow_top = 0x7f0800ce;

    public static int edit_text_on_gradient_bg_rounded_corners = 0x7f0800cf;

    public static int edit_text_on_white_bg_rounded_corners = 0x7f0800d0;

    public static int effect_ripple_color_secondary_second = 0x7f0800d1;

    public static int effect_ripple_color_secondary_transparent = 0x7f0800d2;

    public static int gradient = 0x7f0800d7;

    public static int gradient_bottom_to_top = 0x7f0800d8;

    public static int gradient_center_horizontal = 0x7f0800d9;

    public static int gradient_left_to_right = 0x7f0800da;

    public static int horizontal_progress_bar = 0x7f0800db;

    public static int howto_arrow_cineamo_events = 0x7f0800dc;

    public static int howto_arrow_events = 0x7f0800dd;

    public static int howto_arrow_mycinema = 0x7f0800de;

    public static int howto_arrow_specials = 0x7f0800df;

    public static int howto_arrow_talk = 0x7f0800e0;

    public static int howto_arrow_wizard = 0x7f0800e1;

    public static int ic_2tickets_24pt = 0x7f0800e2;

    public static int ic_access_time_black_24dp = 0x7f0800e3;

    public static int ic_arrow_back_black_24dp = 0x7f0800e5;

    public static int ic_arrow_right_16pt = 0x7f0800e6;

    public static int ic_back_24pt = 0x7f0800e7;

    public static int ic_bell_24pt = 0x7f0800e8;

    public static int ic_bin_24pt = 0x7f0800e9;

    public static int ic_bookmark_24pt = 0x7f0800ea;

    public static int ic_bookmark_active_24pt = 0x7f0800eb;

    public static int ic_bookmark_active_rounded = 0x7f0800ec;

    public static int ic_bookmark_inactive_rounded = 0x7f0800ed;

    public static int ic_business = 0x7f0800ee;

    public static int ic_business_private = 0x7f0800ef;

    public static int ic_calendar_24pt = 0x7f0800f0;

    public static int ic_check_black_24dp = 0x7f0800f7;

    public static int ic_check_circle_24dp = 0x7f0800f8;

    public static int ic_cineamo_notification = 0x7f0800f9;

    public static int ic_cineamo_outline_24pt = 0x7f0800fa;

    public static int ic_cineamo_outline_48pt = 0x7f0800fb;

    public static int ic_cineamo_solid_16pt = 0x7f0800fc;

    public static int ic_cinema_chain_24pt = 0x7f0800fd;

    public static int ic_cinema_seat_24pt = 0x7f0800fe;

    public static int ic_circle_crossed_16pt = 0x7f0800ff;

    public static int ic_circle_crossed_48pt = 0x7f080100;

    public static int ic_clock_16pt = 0x7f080102;

    public static int ic_clock_24pt = 0x7f080103;

    public static int ic_close_16pt = 0x7f080105;

    public static int ic_close_16pt_v2 = 0x7f080106;

    public static int ic_close_24pt = 0x7f080107;

    public static int ic_comment = 0x7f080108;

    public static int ic_comment_24pt = 0x7f080109;

    public static int ic_comment_48pt = 0x7f08010a;

    public static int ic_comment_black_24dp = 0x7f08010b;

    public static int ic_conversation_48pt = 0x7f08010c;

    public static int ic_cross_black_24dp = 0x7f08010d;

    public static int ic_day_selected = 0x7f08010e;

    public static int ic_deals_24pt = 0x7f08010f;

    public static int ic_deals_solid_24pt = 0x7f080110;

    public static int ic_delete_black_24dp = 0x7f080111;

    public static int ic_display_port_cable_48pt = 0x7f080112;

    public static int ic_down_16pt = 0x7f080113;

    public static int ic_draft_16pt = 0x7f080114;

    public static int ic_draft_24pt = 0x7f080115;

    public static int ic_draft_colored_16pt = 0x7f080116;

    public static int ic_edit_16pt = 0x7f080117;

    public static int ic_edit_24pt = 0x7f080118;

    public static int ic_education = 0x7f080119;

    public static int ic_education_private = 0x7f08011a;

    public static int ic_end_16pt = 0x7f08011b;

    public static int ic_error_colored_16pt = 0x7f08011c;

    public static int ic_error_colored_24pt = 0x7f08011d;

    public static int ic_error_square_solid_colored_16pt = 0x7f08011e;

    public static int ic_expired_16pt = 0x7f08011f;

    public static int ic_expired_24pt = 0x7f080120;

    public static int ic_explore = 0x7f080121;

    public static int ic_explore_24pt = 0x7f080122;

    public static int ic_explore_private = 0x7f080123;

    public static int ic_facebook_24pt = 0x7f080124;

    public static int ic_facebook_solid_48pt = 0x7f080125;

    public static int ic_filter_24pt = 0x7f080126;

    public static int ic_food_bell_24pt = 0x7f080127;

    public static int ic_forth_16pt = 0x7f080128;

    public static int ic_forth_24pt = 0x7f080129;

    public static int ic_gaming = 0x7f08012a;

    public static int ic_gaming_private = 0x7f08012b;

    public static int ic_hdmi_cable_48pt = 0x7f08012c;

    public static int ic_heart_16pt = 0x7f08012d;

    public static int ic_heart_24pt = 0x7f08012e;

    public static int ic_heart_add_16pt = 0x7f08012f;

    public static int ic_heart_add_24pt = 0x7f080130;

    public static int ic_heart_remove_24pt = 0x7f080131;

    public static int ic_heart_solid_24pt = 0x7f080132;

    public static int ic_home_24pt = 0x7f080133;

    public static int ic_home_solid_24pt = 0x7f080134;

    public static int ic_id_24pt = 0x7f080135;

    public static int ic_info_24pt = 0x7f080136;

    public static int ic_instagram_inverted_48pt = 0x7f080137;

    public static int ic_instagram_outline2_24pt = 0x7f080138;

    public static int ic_kebap_menu_24pt = 0x7f080139;

    public static int ic_key_24pt = 0x7f08013a;

    public static int ic_lan_cable_48pt = 0x7f08013c;

    public static int ic_launcher_background = 0x7f08013d;

    public static int ic_library_24pt = 0x7f08013e;

    public static int ic_link_website_24pt = 0x7f08013f;

    public static int ic_location_16pt = 0x7f080140;

    public static int ic_location_24pt = 0x7f080141;

    public static int ic_location_deactivated_24dp = 0x7f080142;

    public static int ic_location_nearby_24dp = 0x7f080143;

    public static int ic_lock_16pt = 0x7f080144;

    public static int ic_login_black_24dp = 0x7f080145;

    public static int ic_logout_24pt = 0x7f080146;

    public static int ic_logout_black_24dp = 0x7f080147;

    public static int ic_mail_24pt = 0x7f08014b;

    public static int ic_meatball_menu_24dp = 0x7f08014c;

    public static int ic_menu_24pt = 0x7f08014d;

    public static int ic_movie_series = 0x7f08014e;

    public static int ic_movie_series_private = 0x7f08014f;

    public static int ic_moviepilot = 0x7f080150;

    public static int ic_mycinema_24pt = 0x7f080155;

    public static int ic_navigation_16pt = 0x7f080156;

    public static int ic_new_request_24pt = 0x7f080157;

    public static int ic_no_location_16pt = 0x7f080158;

    public static int ic_no_location_24pt = 0x7f080159;

    public static int ic_own_content = 0x7f08015a;

    public static int ic_own_content_private = 0x7f08015b;

    public static int ic_pending_circle_24dp = 0x7f08015c;

    public static int ic_people_24pt = 0x7f08015d;

    public static int ic_person_24pt = 0x7f08015e;

    public static int ic_phone_24pt = 0x7f08015f;

    public static int ic_photo_camera_24pt = 0x7f080160;

    public static int ic_play_24pt = 0x7f080161;

    public static int ic_plus_16pt = 0x7f080162;

    public static int ic_plus_24pt = 0x7f080163;

    public static int ic_pointing_finger_24pt = 0x7f080164;

    public static int ic_poll_16pt = 0x7f080165;

    public static int ic_position_24pt = 0x7f080166;

    public static int ic_power_cable_48pt = 0x7f080167;

    public static int ic_presentation = 0x7f080168;

    public static int ic_presentation_private = 0x7f080169;

    public static int ic_profile_24pt = 0x7f08016a;

    public static int ic_profile_solid_24pt = 0x7f08016b;

    public static int ic_program_24pt = 0x7f08016c;

    public static int ic_program_solid_24pt = 0x7f08016d;

    public static int ic_public_16pt = 0x7f08016e;

    public static int ic_public_24pt = 0x7f08016f;

    public static int ic_public_48pt = 0x7f080170;

    public static int ic_qrcode_16pt = 0x7f080171;

    public static int ic_register_24pt = 0x7f080172;

    public static int ic_request_24pt = 0x7f080173;

    public static int ic_reset_16pt = 0x7f080174;

    public static int ic_reviewing_colored_24pt = 0x7f080175;

    public static int ic_ringing_bell_24pt = 0x7f080176;

    public static int ic_ringing_bell_white_24pt = 0x7f080177;

    public static int ic_sandclock_16pt = 0x7f080178;

    public static int ic_sandclock_24pt = 0x7f080179;

    public static int ic_search_24pt = 0x7f08017a;

    public static int ic_search_solid_24pt = 0x7f08017c;

    public static int ic_seat_24pt = 0x7f08017d;

    public static int ic_seat_48pt = 0x7f08017e;

    public static int ic_select_cinema_24pt = 0x7f08017f;

    public static int ic_send_24pt = 0x7f080180;

    public static int ic_settings_24pt = 0x7f080181;

    public static int ic_settings_sliders_16pt = 0x7f080182;

    public static int ic_settings_sliders_24pt = 0x7f080183;

    public static int ic_share_16pt = 0x7f080184;

    public static int ic_share_24pt = 0x7f080185;

    public static int ic_sheet_24pt = 0x7f080186;

    public static int ic_shopping_bag_24pt = 0x7f080187;

    public static int ic_shopping_bag_solid_24pt = 0x7f080188;

    public static int ic_slate_24pt = 0x7f080189;

    public static int ic_sort_24pt = 0x7f08018a;

    public static int ic_spotlight = 0x7f08018b;

    public static int ic_square_16pt = 0x7f08018c;

    public static int ic_square_checked_solid_colored_16pt = 0x7f08018d;

    public static int ic_square_unchecked_outlined_16pt = 0x7f08018e;

    public static int ic_star_24pt = 0x7f08018f;

    public static int ic_star_solid_16pt = 0x7f080190;

    public static int ic_star_solid_24pt = 0x7f080191;

    public static int ic_start_16pt = 0x7f080192;

    public static int ic_successful_colored_16pt = 0x7f080193;

    public static int ic_successful_colored_24pt = 0x7f080194;

    public static int ic_successful_solid_16pt = 0x7f080195;

    public static int ic_swap_16pt = 0x7f080196;

    public static int ic_talk_24pt = 0x7f080197;

    public static int ic_text_24pt = 0x7f080198;

    public static int ic_themoviedb = 0x7f080199;

    public static int ic_tick_16pt = 0x7f08019a;

    public static int ic_ticket_24pt = 0x7f08019b;

    public static int ic_ticket_double = 0x7f08019c;

    public static int ic_ticket_single = 0x7f08019d;

    public static int ic_tmdb_short = 0x7f08019e;

    public static int ic_vga_cable_48pt = 0x7f08019f;

    public static int ic_views = 0x7f0801a0;

    public static int ic_warning_24pt = 0x7f0801a1;

    public static int ic_warning_colored_16pt = 0x7f0801a2;

    public static int ic_warning_colored_24pt = 0x7f0801a3;

    public static int ic_warning_triangle_24pt = 0x7f0801a4;

    public static int ic_wifi_48pt = 0x7f0801a5;

    public static int ic_yourturn_colored_16pt = 0x7f0801a6;

    public static int ic_yourturn_colored_24pt = 0x7f0801a7;

    public static int ic_youtube_inverted_48pt = 0x7f0801a8;

    public static int im_avatar = 0x7f0801a9;

    public static int im_avatar_list_placeholder = 0x7f0801aa;

    public static int im_backdrop_business = 0x7f0801ab;

    public static int im_backdrop_education = 0x7f0801ac;

    public static int im_backdrop_event_idea = 0x7f0801ad;

    public static int im_backdrop_film = 0x7f0801ae;

    public static int im_backdrop_gaming = 0x7f0801af;

    public static int im_backdrop_picture_missing = 0x7f0801b0;

    public static int im_backdrop_presentation = 0x7f0801b1;

    public static int im_banner_business = 0x7f0801b2;

    public static int im_banner_childs_party = 0x7f0801b3;

    public static int im_banner_cinema = 0x7f0801b4;

    public static int im_banner_classic = 0x7f0801b5;

    public static int im_banner_gaming = 0x7f0801b6;

    public static int im_banner_gaming2 = 0x7f0801b7;

    public static int im_banner_kinofest_2024_1 = 0x7f0801b8;

    public static int im_banner_kinofest_2024_2 = 0x7f0801b9;

    public static int im_banner_popcorn = 0x7f0801ba;

    public static int im_banner_school = 0x7f0801bb;

    public static int im_cineamo_logo = 0x7f0801bc;

    public static int im_cinema_hall_profile_placeholder = 0x7f0801bd;

    public static int im_cinema_placeholder = 0x7f0801be;

    public static int im_cinema_room = 0x7f0801bf;

    public static int im_empty_deals = 0x7f0801c0;

    public static int im_empty_list = 0x7f0801c1;

    public static int im_empty_list_white_bg = 0x7f0801c2;

    public static int im_empty_movie_search = 0x7f0801c3;

    public static int im_empty_notifications = 0x7f0801c4;

    public static int im_empty_polls = 0x7f0801c5;

    public static int im_empty_products = 0x7f0801c6;

    public static int im_empty_saved_for_later = 0x7f0801c7;

    public static int im_empty_talks = 0x7f0801c8;

    public static int im_empty_watchlist = 0x7f0801c9;

    public static int im_filmclapper = 0x7f0801ca;

    public static int im_kinofest_2024_1 = 0x7f0801cb;

    public static int im_kinofest_2024_1_new = 0x7f0801cc;

    public static int im_kinofest_2024_2_new = 0x7f0801cd;

    public static int im_miscellaneous_deal = 0x7f0801ce;

    public static int im_miscellaneous_deal_square = 0x7f0801cf;

    public static int im_no_backdrop = 0x7f0801d0;

    public static int im_no_internet = 0x7f0801d1;

    public static int im_notification = 0x7f0801d2;

    public static int im_paperplane = 0x7f0801d3;

    public static int im_poster_business = 0x7f0801d4;

    public static int im_poster_education = 0x7f0801d5;

    public static int im_poster_event_idea = 0x7f0801d6;

    public static int im_poster_film = 0x7f0801d7;

    public static int im_poster_film_with_title = 0x7f0801d8;

    public static int im_poster_gaming = 0x7f0801d9;

    public static int im_poster_picture_missing = 0x7f0801da;

    public static int im_poster_presentation = 0x7f0801db;

    public static int im_privateevent = 0x7f0801dc;

    public static int im_product = 0x7f0801dd;

    public static int im_product_deal = 0x7f0801de;

    public static int im_product_deal_square = 0x7f0801df;

    public static int im_profile_duo_background = 0x7f0801e0;

    public static int im_rent_cinema_card_image = 0x7f0801e1;

    public static int im_ticket_deal = 0x7f0801e2;

    public static int im_ticket_deal_square = 0x7f0801e3;

    public static int logo_arthouse = 0x7f0801e5;

    public static int mrb_star_border_icon_black_36dp = 0x7f0801fb;

    public static int mrb_star_icon_black_36dp = 0x7f0801fc;

    public static int ob_category_gaming = 0x7f080230;

    public static int ob_category_presentation = 0x7f080231;

    public static int ob_magnifying_glass = 0x7f080232;

    public static int ob_movie_or_series = 0x7f080233;

    public static int ob_movie_request = 0x7f080234;

    public static int ob_paperairplane = 0x7f080235;

    public static int ob_remote_control = 0x7f080236;

    public static int ob_unleash_cinema = 0x7f080237;

    public static int ob_visitors = 0x7f080238;

    public static int oval = 0x7f080239;

    public static int popup_menu_background = 0x7f08023e;

    public static int radio_button = 0x7f08023f;

    public static int rounded_sidemenu = 0x7f080240;

    public static int scrollbar_horizontal_custom = 0x7f080241;

    public static int scrollbar_vertical_custom = 0x7f080242;

    public static int shadow = 0x7f080243;

    public static int splash_icon = 0x7f080244;

    public static int splash_screen = 0x7f080245;

    public static int textview_on_white_bg_rounded_corners = 0x7f0802e6;

    public static int vertical_line = 0x7f0802e9;

    public static int wheel_bg = 0x7f0802ea;

    public static int wheel_val = 0x7f0802eb;

    public static int white_circle_bg = 0x7f0802ec;
  }

  public static final class font {
    private font() {}

    public static int another = 0x7f090000;

    public static int fa_brands_400 = 0x7f090002;

    public static int fa_regular_400 = 0x7f090003;

    public static int fa_solid_900 = 0x7f090004;

    public static int font_awesome_regular = 0x7f090005;

    public static int montserrat_black = 0x7f090006;

    public static int montserrat_blackitalic = 0x7f090007;

    public static int montserrat_bold = 0x7f090008;

    public static int montserrat_bolditalic = 0x7f090009;

    public static int montserrat_extrabold = 0x7f09000a;

    public static int montserrat_extrabolditalic = 0x7f09000b;

    public static int montserrat_extralighitalic = 0x7f09000c;

    public static int montserrat_extralight = 0x7f09000d;

    public static int montserrat_italic = 0x7f09000e;

    public static int montserrat_light = 0x7f09000f;

    public static int montserrat_lightitalic = 0x7f090010;

    public static int montserrat_medium = 0x7f090011;

    public static int montserrat_mediumitalic = 0x7f090012;

    public static int montserrat_regular = 0x7f090013;

    public static int montserrat_semibold = 0x7f090014;

    public static int montserrat_semibolditalic = 0x7f090015;

    public static int montserrat_thin = 0x7f090016;

    public static int montserrat_thinitalic = 0x7f090017;
  }

  public static final class id {

    public static int accept_button = 0x7f0a000f;

    public static int account_activate = 0x7f0a0031;

    public static int account_settings = 0x7f0a0034;

    public static int add_cinema_button = 0x7f0a004f;

    public static int add_movie_rating_button = 0x7f0a0050;

    public static int address_label = 0x7f0a0052;

    public static int address_value = 0x7f0a0053;

    public static int animation_view = 0x7f0a0062;

    public static int app_bar_drawer = 0x7f0a0065;

    public static int appbar = 0x7f0a0066;

    public static int backdrop_image = 0x7f0a006f;

    public static int backdrop_image_container = 0x7f0a0070;

    public static int backdrop_inset_view = 0x7f0a0071;

    public static int background_image = 0x7f0a0072;

    public static int background_view = 0x7f0a0073;

    public static int badge = 0x7f0a0074;

    public static int badge_container = 0x7f0a0075;

    public static int badge_label = 0x7f0a0076;

    public static int badge_main = 0x7f0a0077;

    public static int book_cinema_button = 0x7f0a0081;

    public static int bookmark_button = 0x7f0a0083;

    public static int bookmark_view = 0x7f0a0084;

    public static int border_view = 0x7f0a0085;

    public static int bottomUp = 0x7f0a0088;

    public static int bottom_button = 0x7f0a0089;

    public static int bottom_how_to_image = 0x7f0a008a;

    public static int bottom_how_to_text = 0x7f0a008b;

    public static int bottom_navigation = 0x7f0a008c;

    public static int bottom_sheet_content_view = 0x7f0a008d;

    public static int bottom_sheet_footer_view = 0x7f0a008e;

    public static int bottom_sheet_header_view = 0x7f0a008f;

    public static int bubble_container = 0x7f0a009f;

    public static int buddy_group_card = 0x7f0a00a0;

    public static int buddy_group_invitation_card = 0x7f0a00a1;

    public static int buddy_group_list_label = 0x7f0a00a2;

    public static int buddy_group_list_label_container = 0x7f0a00a3;

    public static int buddy_group_name_label = 0x7f0a00a4;

    public static int budget_container = 0x7f0a00a5;

    public static int button = 0x7f0a00a6;

    public static int button2_movie_detail = 0x7f0a00a7;

    public static int buttonNext = 0x7f0a00a8;

    public static int buttonPrevious = 0x7f0a00aa;

    public static int button_abort = 0x7f0a00ab;

    public static int button_add_date = 0x7f0a00ac;

    public static int button_back = 0x7f0a00ad;

    public static int button_bottom_add = 0x7f0a00ae;

    public static int button_change_password = 0x7f0a00af;

    public static int button_complete_later = 0x7f0a00b0;

    public static int button_complete_now = 0x7f0a00b1;

    public static int button_container = 0x7f0a00b2;

    public static int button_create_account = 0x7f0a00b3;

    public static int button_create_event_request = 0x7f0a00b4;

    public static int button_customizable = 0x7f0a00b5;

    public static int button_delete_invitation = 0x7f0a00b6;

    public static int button_edit_comment = 0x7f0a00b7;

    public static int button_edit_thread = 0x7f0a00b8;

    public static int button_email_save = 0x7f0a00b9;

    public static int button_error_report = 0x7f0a00ba;

    public static int button_error_share = 0x7f0a00bb;

    public static int button_favorite = 0x7f0a00bc;

  }
}
