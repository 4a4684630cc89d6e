package org.renverel.cineamo;

public final class R {
    public static final class string {
        public static int activation_mail_sent_successfully = 0x7f130026;

        public static int add = 0x7f130027;

        public static int add_a_title = 0x7f130028;

        public static int add_cinema = 0x7f130029;

        public static int add_cinemas = 0x7f13002a;

        public static int add_favorite_cinemas_or_enable_location = 0x7f13002b;

        public static int add_movie_to_list = 0x7f13002c;

        public static int add_movie_to_list_xyz = 0x7f13002d;

        public static int add_to_favorites = 0x7f13002e;

        public static int add_to_movie_date = 0x7f13002f;

        public static int add_your_favourite_genres_text = 0x7f130030;

        public static int add_your_favourite_genres_title = 0x7f130031;

        public static int added_to_favorites = 0x7f130032;

        public static int added_to_list = 0x7f130033;

        public static int address = 0x7f130034;

        public static int alert_error = 0x7f130035;

        public static int alert_signin_register_buddy_group = 0x7f130036;

        public static int alert_signin_register_comment = 0x7f130037;

        public static int alert_signin_register_favorite_cinemas = 0x7f130038;

        public static int alert_signin_register_profile = 0x7f130039;

        public static int alert_signin_register_saved_for_later = 0x7f13003a;

        public static int alert_signin_register_user_movie_list = 0x7f13003b;

        public static int all = 0x7f13003c;

        public static int all_cinemas = 0x7f13003d;

        public static int allow_members_invite_others = 0x7f13003e;

        public static int allow_members_to_change_group_name = 0x7f13003f;

        public static int allow_multi_select = 0x7f130040;

        public static int alternative_date = 0x7f130041;

        public static int app_name = 0x7f130043;

        public static int april = 0x7f130046;

        public static int at_between_list = 0x7f130047;

        public static int at_time = 0x7f130048;

        public static int august = 0x7f130049;

        public static int auth_domain = 0x7f13004a;

        public static int ayp_custom_action_left = 0x7f13004b;

        public static int ayp_custom_action_right = 0x7f13004c;

        public static int ayp_full_screen_button = 0x7f13004d;

        public static int ayp_live = 0x7f13004e;

        public static int ayp_null_time = 0x7f13004f;

        public static int ayp_open_video_in_youtube = 0x7f130050;

        public static int ayp_play_button = 0x7f130051;

        public static int back = 0x7f130052;

        public static int back_press_close = 0x7f130053;

        public static int backdrops = 0x7f130054;

        public static int banner_ready_for_cinebuddies_description = 0x7f130055;

        public static int banner_ready_for_cinebuddies_set_up_group = 0x7f130056;

        public static int banner_ready_for_cinebuddies_title = 0x7f130057;

        public static int banner_title_business = 0x7f130058;

        public static int banner_title_childs = 0x7f130059;

        public static int banner_title_cinema = 0x7f13005a;

        public static int banner_title_classic = 0x7f13005b;

        public static int banner_title_gaming = 0x7f13005c;

        public static int banner_title_gaming2 = 0x7f13005d;

        public static int banner_title_popcorn = 0x7f13005e;

        public static int banner_title_school = 0x7f13005f;

        public static int banner_username_ready_for_cinebuddies_title = 0x7f130060;

        public static int beta = 0x7f130061;

        public static int birthdate = 0x7f130062;

        public static int birthdate_placeholder = 0x7f130063;

        public static int book_cinema = 0x7f130064;

        public static int book_your_cinema = 0x7f130065;

        public static int book_your_cinema_card_title = 0x7f130066;

        public static int bookings_temporarily_unavailable = 0x7f130067;

        public static int bookings_temporarily_unavailable_description = 0x7f130068;

        public static int bookings_temporarily_unavailable_title = 0x7f130069;

        public static int bottom_nav_mycinema = 0x7f13006a;

        public static int bottom_nav_offer = 0x7f13006b;

        public static int bottom_nav_request = 0x7f13006c;

        public static int bottom_nav_showtimes = 0x7f13006d;

        public static int bottom_nav_threads = 0x7f13006e;

        public static int buddy_groups_empty = 0x7f130075;

        public static int budget_label = 0x7f130076;

        public static int button_cancel = 0x7f130077;

        public static int buy = 0x7f130078;

        public static int by_xyz = 0x7f130079;

        public static int cast_label = 0x7f130081;

        public static int category_business = 0x7f130082;

        public static int category_business_additional_hint_description = 0x7f130083;

        public static int category_business_additional_hint_title = 0x7f130084;

        public static int category_cinematic = 0x7f130085;

        public static int category_custom_content = 0x7f130086;

        public static int category_education = 0x7f130087;

        public static int category_explore = 0x7f130088;

        public static int category_gaming = 0x7f130089;

        public static int category_gaming_additional_hint_description = 0x7f13008a;

        public static int category_gaming_additional_hint_title = 0x7f13008b;

        public static int category_movie = 0x7f13008c;

        public static int category_presentation = 0x7f13008d;

        public static int category_presentation_additional_hint_description = 0x7f13008e;

        public static int category_presentation_additional_hint_title = 0x7f13008f;

        public static int catering = 0x7f130090;

        public static int change_cinema = 0x7f130091;

        public static int change_password = 0x7f130092;

        public static int changes_applied = 0x7f130093;

        public static int check = 0x7f130097;

        public static int choose_a_profile_picture = 0x7f130098;

        public static int choose_an_image_for_your_event = 0x7f130099;

        public static int choose_username_and_password_ironman = 0x7f13009a;

        public static int cinema = 0x7f13009b;

        public static int cinema_currently_not_available = 0x7f13009c;

        public static int cinema_fully_functionality_available = 0x7f13009d;

        public static int cinema_fully_functionality_not_available = 0x7f13009e;

        public static int cinema_location_distance_km = 0x7f13009f;

        public static int cinema_location_distance_km_rounded = 0x7f1300a0;

        public static int cinema_location_distance_less_than_100m = 0x7f1300a1;

        public static int cinema_location_distance_m = 0x7f1300a2;

        public static int cinema_screens = 0x7f1300a3;

        public static int cinema_selected = 0x7f1300a4;

        public static int cinema_special_how_to = 0x7f1300a5;

        public static int cinema_special_label = 0x7f1300a6;

        public static int cinema_special_placeholder = 0x7f1300a7;

        public static int cinema_special_threshold1_label = 0x7f1300a8;

        public static int cinema_special_threshold2_label = 0x7f1300a9;

        public static int cinemas = 0x7f1300aa;

        public static int cinemas_added_to_favorites = 0x7f1300ab;

        public static int cinemas_found_n = 0x7f1300ac;

        public static int cinemas_nearby = 0x7f1300ad;

        public static int city = 0x7f1300ae;

        public static int city_placeholder = 0x7f1300af;

        public static int close = 0x7f1300b1;

        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f1300b5;

        public static int comment = 0x7f1300b6;

        public static int comment_for_cinema = 0x7f1300b7;

        public static int comment_from_cinema = 0x7f1300b8;

        public static int comment_label = 0x7f1300b9;

        public static int comment_saved = 0x7f1300ba;

        public static int comments_label = 0x7f1300bb;

        public static int complete_later = 0x7f1300ce;

        public static int complete_now = 0x7f1300cf;

        public static int complete_your_profile_description = 0x7f1300d0;

        public static int completed_view_ratings = 0x7f1300d1;

        public static int confirm = 0x7f1300d2;

        public static int confirm_add_cinema_to_favorites = 0x7f1300d3;

        public static int confirm_cinema_change = 0x7f1300d4;

        public static int confirm_cinema_change_cancel = 0x7f1300d5;

        public static int confirm_cinema_change_description = 0x7f1300d6;

        public static int confirm_cinema_change_title = 0x7f1300d7;

        public static int confirm_cinema_remove = 0x7f1300d8;

        public static int confirm_cinema_remove_description = 0x7f1300d9;

        public static int confirm_cinema_remove_title = 0x7f1300da;

        public static int confirm_date = 0x7f1300db;

        public static int congratulations = 0x7f1300dc;

        public static int contact = 0x7f1300dd;

        public static int content = 0x7f1300de;

        public static int continue_as_a_guest = 0x7f1300df;

        public static int continue_without_register = 0x7f1300e0;

        public static int count_people = 0x7f1300e2;

        public static int count_person = 0x7f1300e3;

        public static int create_account = 0x7f1300e4;

        public static int create_buddy_group = 0x7f1300e5;

        public static int create_event_request_now = 0x7f1300e6;

        public static int create_movie_date = 0x7f1300e7;

        public static int create_new_movie_list = 0x7f1300e8;

        public static int create_poll = 0x7f1300e9;

        public static int create_talk = 0x7f1300ea;

        public static int created_by_xyz = 0x7f1300eb;

        public static int created_by_xyz_on_date = 0x7f1300ec;

        public static int created_comments = 0x7f1300ed;

        public static int created_talks = 0x7f1300ee;

        public static int crew_label = 0x7f1300ef;

        public static int current_cinema = 0x7f1300f0;

        public static int dataprotection_link = 0x7f1300f1;

        public static int date = 0x7f1300f2;

        public static int date_accepted = 0x7f1300f3;

        public static int date_pending = 0x7f1300f4;

        public static int day = 0x7f1300f5;

        public static int days_var2 = 0x7f1300f6;

        public static int deactivated = 0x7f1300f7;

        public static int deal_category = 0x7f1300f8;

        public static int deal_latest_deals = 0x7f1300f9;

        public static int deal_list_no_deals = 0x7f1300fa;

        public static int deal_list_no_saved_deals = 0x7f1300fb;

        public static int deal_saved_deals = 0x7f1300fc;

        public static int deal_share_text = 0x7f1300fd;

        public static int deals = 0x7f1300fe;

        public static int deals_details = 0x7f1300ff;

        public static int december = 0x7f130100;

        public static int declare_winner = 0x7f130101;

        public static int decline = 0x7f130102;

        public static int decline_reason = 0x7f130103;

        public static int declined = 0x7f130104;

        public static int default_movie_list = 0x7f130106;

        public static int default_web_client_id = 0x7f130108;

        public static int delete_group = 0x7f13010a;

        public static int delete_invite_alert_title = 0x7f13010b;

        public static int delete_poll_alert_title = 0x7f13010c;

        public static int delete_your_movie_rating_title = 0x7f13010d;

        public static int deleted_user = 0x7f13010e;

        public static int description_bottom_page5 = 0x7f13010f;

        public static int description_continue = 0x7f130110;

        public static int description_page1 = 0x7f130111;

        public static int description_page2 = 0x7f130112;

        public static int description_page3 = 0x7f130113;

        public static int description_page4 = 0x7f130114;

        public static int description_page5 = 0x7f130115;

        public static int do_you_accept_invitation = 0x7f130117;

        public static int do_you_want_to_decline_invitation_to_x = 0x7f130118;

        public static int do_you_want_to_delete_x = 0x7f130119;

        public static int domain = 0x7f13011a;

        public static int done = 0x7f13011b;

        public static int draft = 0x7f13011c;

        public static int duration_minutes = 0x7f13011e;

        public static int edit = 0x7f13011f;

        public static int edit_buddy_group = 0x7f130120;

        public static int edit_movie_date = 0x7f130121;

        public static int edit_movie_list = 0x7f130122;

        public static int email = 0x7f130123;

        public static int emailAddressInvalid = 0x7f130124;

        public static int emailAddressInvalidFormat = 0x7f130125;

        public static int emailAddressInvalidHostname = 0x7f130126;

        public static int email_changed = 0x7f130127;

        public static int email_confirm = 0x7f130128;

        public static int email_invite = 0x7f130129;

        public static int english_version = 0x7f13012a;

        public static int error = 0x7f13012b;

        public static int error_event_request_preselect_movie = 0x7f13012d;

        public static int error_gps_airplane_mode_on = 0x7f13012e;

        public static int error_gps_location_request = 0x7f13012f;

        public static int error_gps_off = 0x7f130130;

        public static int estimated_number_of_guests = 0x7f130132;

        public static int event_catering_wishes = 0x7f130133;

        public static int event_chat_with_cinema = 0x7f130134;

        public static int event_comment_counter = 0x7f130135;

        public static int event_description = 0x7f130136;

        public static int event_details = 0x7f130137;

        public static int event_duration = 0x7f130138;

        public static int event_idea_from = 0x7f130139;

        public static int event_request = 0x7f13013a;

        public static int event_summary_headline = 0x7f13013b;

        public static int event_title = 0x7f13013c;

        public static int events = 0x7f13013d;

        public static int eventtype_not_found_description = 0x7f13013e;

        public static int eventtype_not_found_title = 0x7f13013f;

        public static int facebook = 0x7f130144;

        public static int favorite_date = 0x7f130148;

        public static int february = 0x7f13014a;

        public static int feedback_description_registration = 0x7f13014b;

        public static int feedback_description_request_wizard = 0x7f13014c;

        public static int feedback_title_general = 0x7f13014d;

        public static int film_discussed_on = 0x7f13014e;

        public static int filter = 0x7f13014f;

        public static int filter_by_cinemas_text = 0x7f130150;

        public static int filter_by_cinemas_title = 0x7f130151;

        public static int filterhideold = 0x7f130152;

        public static int filterlabel = 0x7f130153;

        public static int find_cinemas_nearby_text = 0x7f130154;

        public static int find_cinemas_nearby_title = 0x7f130155;

        public static int find_screenings_nearby = 0x7f130156;

        public static int firebase_database_url = 0x7f130157;

        public static int first_name = 0x7f130158;

        public static int first_name_placeholder = 0x7f130159;

        public static int follow_us_on_social_media = 0x7f13015a;

        public static int form_error_double_priority = 0x7f13015b;

        public static int free = 0x7f13015c;

        public static int free_ticket_at = 0x7f13015d;

        public static int free_tickets = 0x7f13015e;

        public static int friday = 0x7f13015f;

        public static int friday_long = 0x7f130160;

        public static int gcm_defaultSenderId = 0x7f130161;

        public static int general = 0x7f130163;

        public static int genre = 0x7f130164;

        public static int get_ticket = 0x7f130165;

        public static int get_tickets = 0x7f130166;

        public static int google_api_key = 0x7f130167;

        public static int google_app_id = 0x7f130168;

        public static int google_crash_reporting_api_key = 0x7f130169;

        public static int google_storage_bucket = 0x7f13016a;

        public static int got_it = 0x7f13016b;

        public static int great_to_meet_you_username = 0x7f13016d;

        public static int great_to_see_you = 0x7f13016e;

        public static int group = 0x7f13016f;

        public static int group_members = 0x7f130170;

        public static int group_name = 0x7f130171;

        public static int group_settings_item_edit_name = 0x7f130172;

        public static int groups = 0x7f130173;

        public static int guest = 0x7f130174;

        public static int guests = 0x7f130175;

        public static int hasnt_rated_movie_yet = 0x7f130176;

        public static int have_an_account = 0x7f130177;

        public static int home = 0x7f130179;

        public static int homepage_label = 0x7f13017a;

        public static int hostnameLocalNameNotAllowed = 0x7f13017b;

        public static int hostnameUnknownTld = 0x7f13017c;

        public static int hour = 0x7f13017d;

        public static int hour_short = 0x7f13017e;

        public static int hours = 0x7f13017f;

        public static int how_about_booking_a_cinema = 0x7f130180;

        public static int how_about_booking_a_cinema_highlight = 0x7f130181;

        public static int how_to_cineamo_events = 0x7f130182;

        public static int how_to_events = 0x7f130183;

        public static int how_to_mycinema = 0x7f130184;

        public static int how_to_specials = 0x7f130185;

        public static int how_to_talk = 0x7f130186;

        public static int how_to_wizard = 0x7f130187;

        public static int ignore = 0x7f130189;

        public static int in_your_cinemas = 0x7f13018b;

        public static int info = 0x7f13018d;

        public static int instagram = 0x7f13018e;

        public static int invalid_link = 0x7f13018f;

        public static int invitation_declined = 0x7f130190;

        public static int invite = 0x7f130191;

        public static int invite_friends = 0x7f130192;

        public static int invite_to_buddy_group_bottom_sheet_title = 0x7f130193;

        public static int invite_user_to_group = 0x7f130194;

        public static int invited = 0x7f130195;

        public static int invites = 0x7f130196;

        public static int invites_empty = 0x7f130197;

        public static int isEmpty = 0x7f130198;

        public static int january = 0x7f13019a;

        public static int join = 0x7f13019b;

        public static int join_buddy_group_alert_message = 0x7f13019c;

        public static int join_buddy_group_alert_title = 0x7f13019d;

        public static int july = 0x7f13019e;

        public static int jump_to_closest_showtime = 0x7f13019f;

        public static int june = 0x7f1301a0;

        public static int just_now = 0x7f1301a1;

        public static int label_alternative_date = 0x7f1301a2;

        public static int label_calendar = 0x7f1301a3;

        public static int label_comment_cinema = 0x7f1301a4;

        public static int label_continue = 0x7f1301a5;

        public static int label_delete = 0x7f1301a6;

        public static int label_edit = 0x7f1301a7;

        public static int label_send = 0x7f1301a8;

        public static int label_share = 0x7f1301a9;

        public static int language = 0x7f1301aa;

        public static int last_edited = 0x7f1301ab;

        public static int last_movie_date_on_at = 0x7f1301ac;

        public static int last_name = 0x7f1301ad;

        public static int last_name_placeholder = 0x7f1301ae;

        public static int last_visits = 0x7f1301af;

        public static int later = 0x7f1301b0;

        public static int lets_go = 0x7f1301b1;

        public static int load_more_screenings_nearby = 0x7f1301bb;

        public static int location_deactivated = 0x7f1301bc;

        public static int location_not_accurate_enough = 0x7f1301bd;

        public static int location_permission_not_authorized = 0x7f1301be;

        public static int location_unknown = 0x7f1301bf;

        public static int login_full_experience = 0x7f1301c0;

        public static int logout = 0x7f1301c1;

        public static int logout_from_demo_account = 0x7f1301c2;

        public static int maintenance_description = 0x7f1301d3;

        public static int march = 0x7f1301d4;

        public static int may = 0x7f1301eb;

        public static int minute = 0x7f1301ec;

        public static int minute_short = 0x7f1301ed;

        public static int minutes = 0x7f1301ee;

        public static int miscellaneous = 0x7f1301ef;

        public static int monday = 0x7f1301f0;

        public static int monday_long = 0x7f1301f1;

        public static int monday_to_sunday = 0x7f1301f2;

        public static int month = 0x7f1301f3;

        public static int months = 0x7f1301f4;

        public static int more_about_the_movie = 0x7f1301f5;

        public static int more_showtimes = 0x7f1301f6;

        public static int movie = 0x7f1301f7;

        public static int movie_added_to_list = 0x7f1301f8;

        public static int movie_details = 0x7f1301f9;

        public static int movie_exists_in_movie_list_already = 0x7f1301fa;

        public static int movie_list_delete_confirm = 0x7f1301fb;

        public static int movie_list_delete_confirmation_description = 0x7f1301fc;

        public static int movie_list_delete_confirmation_description_no_title = 0x7f1301fd;

        public static int movie_list_deleted = 0x7f1301fe;

        public static int movie_list_has_been_created = 0x7f1301ff;

        public static int movie_list_has_been_updated = 0x7f130200;

        public static int movie_lists = 0x7f130201;

        public static int movie_or_series_title = 0x7f130202;

        public static int movie_ov_desired = 0x7f130203;

        public static int movie_ratings = 0x7f130204;

        public static int movie_removed_from_list = 0x7f130205;

        public static int movie_share_text = 0x7f130206;

        public static int movies = 0x7f130207;

        public static int my_buddy_groups = 0x7f130246;

        public static int my_cinema = 0x7f130247;

        public static int my_cinemas = 0x7f130248;

        public static int my_event_requests = 0x7f130249;

        public static int my_favorite_genres = 0x7f13024a;

        public static int my_movie_lists = 0x7f13024b;

        public static int my_movie_ratings = 0x7f13024c;

        public static int myrequests_empty = 0x7f13024d;

        public static int n_cinemas_in_your_list = 0x7f13024e;

        public static int n_filters_active = 0x7f13024f;

        public static int n_picked = 0x7f130250;

        public static int n_trailers = 0x7f130251;

        public static int nav_header_desc = 0x7f130252;

        public static int nav_header_title = 0x7f130253;

        public static int navigation_drawer_cinema = 0x7f130254;

        public static int navigation_drawer_cinema_rooms = 0x7f130255;

        public static int navigation_drawer_close = 0x7f130256;

        public static int navigation_drawer_contact = 0x7f130257;

        public static int navigation_drawer_data_protection = 0x7f130258;

        public static int navigation_drawer_explore = 0x7f130259;

        public static int navigation_drawer_go_profile = 0x7f13025a;

        public static int navigation_drawer_imprint = 0x7f13025b;

        public static int navigation_drawer_movie_search = 0x7f13025c;

        public static int navigation_drawer_myrequests = 0x7f13025d;

        public static int navigation_drawer_open = 0x7f13025e;

        public static int navigation_drawer_opening_hours = 0x7f13025f;

        public static int navigation_drawer_portfolio = 0x7f130260;

        public static int navigation_drawer_profil = 0x7f130261;

        public static int navigation_drawer_saved_for_later = 0x7f130262;

        public static int navigation_drawer_settings = 0x7f130263;

        public static int navigation_drawer_tos = 0x7f130264;

        public static int navigation_drawer_watchlist = 0x7f130265;

        public static int need_an_account = 0x7f130267;

        public static int newPasswordNoMatch = 0x7f130268;

        public static int new_ = 0x7f130269;

        public static int new_buddy_group = 0x7f13026a;

        public static int new_date_suggestion = 0x7f13026b;

        public static int new_email = 0x7f13026c;

        public static int new_movie_date = 0x7f13026d;

        public static int new_poll = 0x7f13026e;

        public static int new_rating = 0x7f13026f;

        public static int new_talk = 0x7f130270;

        public static int next = 0x7f130271;

        public static int nice_to_meet_you = 0x7f130272;

        public static int no_cineamo_events_planned = 0x7f130273;

        public static int no_cinemas_added_to_favorites_yet = 0x7f130274;

        public static int no_cinemas_found = 0x7f130275;

        public static int no_internet_retry_in = 0x7f130276;

        public static int no_internet_screen_check_connection = 0x7f130277;

        public static int no_internet_screen_connect_to_internet = 0x7f130278;

        public static int no_internet_screen_tap_to_retry = 0x7f130279;

        public static int no_movie_ratings = 0x7f13027a;

        public static int no_notifications = 0x7f13027b;

        public static int no_polls_description = 0x7f13027c;

        public static int no_polls_title = 0x7f13027d;

        public static int no_profile_available = 0x7f13027e;

        public static int no_results_found = 0x7f13027f;

        public static int no_results_found_for_query = 0x7f130280;

        public static int no_screenings_nearby = 0x7f130281;

        public static int no_showtimes_found = 0x7f130282;

        public static int no_tickets = 0x7f130283;

        public static int no_visits_description = 0x7f130284;

        public static int no_visits_title = 0x7f130285;

        public static int none_of_above = 0x7f130286;

        public static int not_activated = 0x7f130287;

        public static int not_customer_request_edit_wizard_popup_description = 0x7f130288;

        public static int notification_deleted = 0x7f13028a;

        public static int notification_read_all = 0x7f13028b;

        public static int notification_settings = 0x7f13028c;

        public static int november = 0x7f13028d;

        public static int october = 0x7f13028e;

        public static int offer_deleted = 0x7f130290;
    }
}
