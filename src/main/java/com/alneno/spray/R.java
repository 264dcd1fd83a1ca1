package com.alneno.spray;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int bottom_in = 2130771982;
        public static int bottom_out = 2130771983;
        public static int top_in = 2130772019;
        public static int top_out = 2130772020;
    }

    public static final class array {
        private array() {
        }

        public static int conn_type = 2130903040;
    }

    public static final class color {
        private color() {
        }

        public static int ColorgrayPrimary = 2131099657;
        public static int Colorprimary = 2131099659;
        public static int ColorprimaryDark = 2131099660;
        public static int background = 2131099716;
        public static int bknote_text_color = 2131099723;
        public static int cb_textcolor = 2131099744;
        public static int colordivider = 2131099753;
        public static int colrAccent = 2131099757;
        public static int colrPrimary = 2131099758;
        public static int colrPrimaryDark = 2131099759;
        public static int comncdes = 2131099788;
        public static int dcs_translucent = 2131099789;
        public static int ddf_theme_color = 2131099790;
        public static int dfcbkbg = 2131099829;
        public static int fecrf1 = 2131099837;
        public static int feknw = 2131099838;
        public static int fevcbg2 = 2131099839;
        public static int fvedbk1 = 2131099842;
        public static int fwecv = 2131099843;
        public static int main_deep_black = 2131100295;
        public static int main_deep_black_textcolor = 2131100296;
        public static int main_mitem_whitebg = 2131100297;
        public static int maincolr = 2131100298;
        public static int nfvdc = 2131100517;
        public static int readerbg4 = 2131100531;
        public static int readerbg5 = 2131100532;
        public static int readerbg6 = 2131100533;
        public static int readerbgkf3 = 2131100534;
        public static int readerbgkf4 = 2131100535;
        public static int readerbgkf5 = 2131100536;
        public static int readerbkg3 = 2131100537;
        public static int recycledivi = 2131100538;
        public static int transparent = 2131100556;
        public static int vfedvf2 = 2131100573;
        public static int wfcelected = 2131100574;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int dp20dp = 2131165358;
        public static int dp40dp = 2131165359;
        public static int dp5dp = 2131165360;
        public static int marg_10dp = 2131165800;
        public static int size_18_sp = 2131166062;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int actwebview_progess = 2131230851;
        public static int adver_night = 2131230852;
        public static int advertse_cc = 2131230853;
        public static int aver_bg = 2131230908;
        public static int bg_book_cover_shape = 2131230909;
        public static int bg_book_gray = 2131230910;
        public static int bg_book_new = 2131230911;
        public static int bg_book_rank = 2131230912;
        public static int bg_book_rank_1 = 2131230913;
        public static int bg_book_rank_2 = 2131230914;
        public static int bg_book_rank_3 = 2131230915;
        public static int bg_book_sort = 2131230916;
        public static int bg_popupwindow = 2131230917;
        public static int bk_bkshelf_bg_selector = 2131230918;
        public static int bk_rack_selector = 2131230919;
        public static int bk_seekbar_progress_color = 2131230920;
        public static int bk_seekbar_thumb = 2131230921;
        public static int bk_shape_flipbg_select_night = 2131230922;
        public static int bk_shape_flippage_btn_bg_select = 2131230923;
        public static int bkcity_dot_nor_bk = 2131230924;
        public static int bkcity_dot_sel_bk = 2131230925;
        public static int bok_skbar_bg = 2131230926;
        public static int book_cover_outline = 2131230927;
        public static int border_button_round_default = 2131230928;
        public static int cb_box1 = 2131230942;
        public static int cb_box2 = 2131230943;
        public static int cbbox_bg = 2131230944;
        public static int dia_close = 2131230997;
        public static int diacolor1 = 2131230998;
        public static int diacolor1select = 2131230999;
        public static int diacolor2 = 2131231000;
        public static int diacolor2select = 2131231001;
        public static int diacolor3 = 2131231002;
        public static int diacolor3select = 2131231003;
        public static int diacolor4 = 2131231004;
        public static int diacolor4select = 2131231005;
        public static int diacolor5 = 2131231006;
        public static int diacolor5select = 2131231007;
        public static int diaup_date_info_bg = 2131231008;
        public static int ic_luncher = 2131231048;
        public static int icon_activity_back = 2131231057;
        public static int icon_bookmall_rank_1 = 2131231058;
        public static int icon_bookmall_rank_2 = 2131231059;
        public static int icon_bookmall_rank_3 = 2131231060;
        public static int icon_bookmall_rank_4 = 2131231061;
        public static int icon_bookmall_rank_5 = 2131231062;
        public static int icon_bookmall_rank_6 = 2131231063;
        public static int icon_bookrack_batch_checked = 2131231064;
        public static int icon_bookrack_batch_checkin = 2131231065;
        public static int icon_clear = 2131231066;
        public static int icon_gender_guider_book_1 = 2131231067;
        public static int icon_gender_guider_book_2 = 2131231068;
        public static int icon_gender_guider_book_3 = 2131231069;
        public static int icon_gender_guider_boy = 2131231070;
        public static int icon_gender_guider_boy_btn = 2131231071;
        public static int icon_gender_guider_girl = 2131231072;
        public static int icon_gender_guider_girl_btn = 2131231073;
        public static int icon_more_bottom = 2131231074;
        public static int icon_more_top = 2131231075;
        public static int icon_new_book = 2131231076;
        public static int icon_search_menu = 2131231077;
        public static int icon_transh = 2131231078;
        public static int loan_more = 2131231091;
        public static int main_icon_1_normal = 2131231104;
        public static int main_icon_1_selected = 2131231105;
        public static int main_icon_2_normal = 2131231106;
        public static int main_icon_2_selected = 2131231107;
        public static int main_icon_3_normal = 2131231108;
        public static int main_icon_3_selected = 2131231109;
        public static int main_icon_4_normal = 2131231110;
        public static int main_icon_4_selected = 2131231111;
        public static int menu_icon_backup = 2131231124;
        public static int menu_icon_book_search = 2131231125;
        public static int menu_icon_find_similar_book = 2131231126;
        public static int menu_icon_grid_cover = 2131231127;
        public static int menu_icon_list_cover = 2131231128;
        public static int menu_icon_more = 2131231129;
        public static int microapp_about_goto = 2131231139;
        public static int microapp_m_feedback_add_icon = 2131231140;
        public static int microapp_titlebar_light = 2131231141;
        public static int mshelfemp_btn = 2131231142;
        public static int reader_dir_ic = 2131231199;
        public static int reader_icon_light_down = 2131231200;
        public static int reader_icon_pagemode = 2131231201;
        public static int reader_light_icon = 2131231202;
        public static int reader_night_mode_icon = 2131231203;
        public static int reader_night_moded_icon = 2131231204;
        public static int scswswe_bg = 2131231205;
        public static int search_icon_tips = 2131231206;
        public static int sett_selector_night = 2131231208;
        public static int setting_btn_bg_selector = 2131231209;
        public static int spl_jt = 2131231210;
        public static int spla_fanti = 2131231211;
        public static int top_search_bg = 2131231218;
        public static int wdqk_bg = 2131231313;
    }

    public static final class id {
        private id() {
        }

        public static int add_book_shelf = 2131296349;
        public static int all_fragment = 2131296358;
        public static int banner = 2131296393;
        public static int bd_add_bookrack_status = 2131296402;
        public static int bd_author = 2131296403;
        public static int bd_bookname = 2131296404;
        public static int bd_category = 2131296405;
        public static int bd_chapterlist = 2131296406;
        public static int bd_class = 2131296407;
        public static int bd_classic = 2131296408;
        public static int bd_container = 2131296409;
        public static int bd_cover = 2131296410;
        public static int bd_favorite = 2131296411;
        public static int bd_favorite_unit = 2131296412;
        public static int bd_hot = 2131296413;
        public static int bd_hot_unit = 2131296414;
        public static int bd_intro_more_view = 2131296415;
        public static int bd_intro_text = 2131296416;
        public static int bd_intro_view = 2131296417;
        public static int bd_lastchapter = 2131296418;
        public static int bd_more_similarbooks = 2131296419;
        public static int bd_new_book = 2131296420;
        public static int bd_reading = 2131296421;
        public static int bd_updatetime = 2131296422;
        public static int bd_vote_number = 2131296423;
        public static int bd_words = 2131296424;
        public static int book_grab_rank_view = 2131296432;
        public static int book_info_bottom_bar = 2131296433;
        public static int book_info_message = 2131296434;
        public static int book_item_root = 2131296435;
        public static int bookrack_grid_bookname = 2131296436;
        public static int bookrack_grid_cover = 2131296437;
        public static int bookrack_grid_shade = 2131296438;
        public static int bookrack_grid_title_name = 2131296439;
        public static int bookrack_grid_update_sign = 2131296440;
        public static int bookrack_main_search_icon = 2131296441;
        public static int bookreader_light = 2131296442;
        public static int bookshelf_normal_lead_to_store = 2131296443;
        public static int bp_category = 2131296451;
        public static int bp_delete = 2131296452;
        public static int bp_flagtop = 2131296453;
        public static int br_header_bar_more = 2131296454;
        public static int br_myclass = 2131296455;
        public static int bs_book_category = 2131296461;
        public static int bs_book_cover = 2131296462;
        public static int bs_book_mark = 2131296463;
        public static int bs_book_name = 2131296464;
        public static int bs_list_author_name = 2131296465;
        public static int bs_list_book_mark = 2131296466;
        public static int bs_list_book_name = 2131296467;
        public static int bs_list_cover = 2131296468;
        public static int bs_list_score = 2131296469;
        public static int bs_list_short_content = 2131296470;
        public static int bs_rank_book_category = 2131296471;
        public static int bs_rank_book_icon = 2131296472;
        public static int bs_rank_book_mark = 2131296473;
        public static int bs_rank_book_name = 2131296474;
        public static int bs_rank_book_score = 2131296475;
        public static int bs_rank_cover = 2131296476;
        public static int btn_ok = 2131296482;
        public static int category_tv_chapter = 2131296493;
        public static int cb_check = 2131296494;
        public static int close_add_shelf_dialog = 2131296511;
        public static int close_book_shelf = 2131296512;
        public static int comic_item_two_cover = 2131296527;
        public static int comic_item_two_view = 2131296528;
        public static int comic_three_item_cover = 2131296529;
        public static int comic_three_item_view = 2131296530;
        public static int expand_collapse = 2131296604;
        public static int fake_statusbar_view = 2131296607;
        public static int fl_container = 2131296619;
        public static int fl_content = 2131296620;
        public static int fl_his = 2131296621;
        public static int flow1 = 2131296624;
        public static int flow2 = 2131296625;
        public static int fragment_1 = 2131296627;
        public static int fragment_2 = 2131296628;
        public static int fragment_3 = 2131296629;
        public static int fragment_4 = 2131296630;
        public static int fragment_rank = 2131296632;
        public static int ft_banner = 2131296634;
        public static int ft_banner_bk = 2131296635;
        public static int ft_book = 2131296636;
        public static int ft_main = 2131296637;
        public static int gender_guide = 2131296639;
        public static int gender_guider_book_1 = 2131296640;
        public static int gender_guider_book_2 = 2131296641;
        public static int gender_guider_book_3 = 2131296642;
        public static int guide_desc = 2131296653;
        public static int guide_title = 2131296654;
        public static int half_image = 2131296655;
        public static int half_ll = 2131296656;
        public static int head = 2131296658;
        public static int history_mark = 2131296661;
        public static int history_scroll_anim_bg = 2131296662;
        public static int history_scroll_container = 2131296663;
        public static int history_scroll_edit_iv = 2131296664;
        public static int history_scroll_iv = 2131296665;
        public static int id_content = 2131296719;
        public static int iv_base_back = 2131296741;
        public static int iv_category = 2131296742;
        public static int iv_close = 2131296743;
        public static int iv_delete_his = 2131296744;
        public static int iv_header_msg = 2131296745;
        public static int iv_hot = 2131296746;
        public static int iv_logo = 2131296753;
        public static int iv_more = 2131296754;
        public static int iv_nan = 2131296755;
        public static int iv_nv = 2131296756;
        public static int iv_splash = 2131296758;
        public static int iv_update_sign = 2131296759;
        public static int line = 2131296770;
        public static int listview_empty = 2131296779;
        public static int ll_close = 2131296781;
        public static int ll_content = 2131296782;
        public static int ll_hot_search = 2131296783;
        public static int ll_skip = 2131296784;
        public static int ll_slide = 2131296785;
        public static int ll_top = 2131296786;
        public static int lt_bottom = 2131296797;
        public static int lt_dia = 2131296798;
        public static int lt_empty_view = 2131296799;
        public static int lt_init = 2131296800;
        public static int lt_menu1 = 2131296801;
        public static int lt_menu2 = 2131296802;
        public static int lt_menu3 = 2131296803;
        public static int lt_menu4 = 2131296804;
        public static int lt_menu5 = 2131296805;
        public static int lt_nicheng = 2131296806;
        public static int lt_result = 2131296807;
        public static int lt_view = 2131296809;
        public static int lt_ziti = 2131296810;
        public static int ltpingaji = 2131296811;
        public static int lv_account_image_1 = 2131296813;
        public static int lv_account_image_2 = 2131296814;
        public static int lv_account_image_3 = 2131296815;
        public static int lv_account_moods_1 = 2131296816;
        public static int lv_account_moods_2 = 2131296817;
        public static int lv_account_moods_3 = 2131296818;
        public static int lv_account_nickname_1 = 2131296819;
        public static int lv_account_nickname_2 = 2131296820;
        public static int lv_account_nickname_3 = 2131296821;
        public static int lv_account_view1 = 2131296822;
        public static int lv_account_view2 = 2131296823;
        public static int lv_account_view3 = 2131296824;
        public static int lv_nan = 2131296826;
        public static int lv_nv = 2131296827;
        public static int menu_icon_book_import = 2131296857;
        public static int more_setting_rl_convert_type = 2131296869;
        public static int more_setting_rl_full_screen = 2131296870;
        public static int more_setting_rl_volume = 2131296871;
        public static int more_setting_sc_convert_type = 2131296872;
        public static int more_setting_sc_full_screen = 2131296873;
        public static int more_setting_sc_volume = 2131296874;
        public static int moretab_indicator = 2131296875;
        public static int my_recycler_view = 2131296908;
        public static int nestview = 2131296938;
        public static int npb = 2131296954;
        public static int ns_init = 2131296955;
        public static int ral_add_bookshelf_bg = 2131297011;
        public static int ral_add_bookshelf_top = 2131297012;
        public static int read_abl_top_menu = 2131297015;
        public static int read_bg_iv_checked = 2131297016;
        public static int read_bg_view = 2131297017;
        public static int read_dl_slide = 2131297018;
        public static int read_iv_category = 2131297019;
        public static int read_ll_bottom_menu = 2131297020;
        public static int read_pv_page = 2131297021;
        public static int read_sb_chapter_progress = 2131297022;
        public static int read_setting_cb_font_default = 2131297023;
        public static int read_setting_iv_brightness_minus = 2131297024;
        public static int read_setting_iv_brightness_plus = 2131297025;
        public static int read_setting_ll_menu = 2131297026;
        public static int read_setting_rb_cover = 2131297027;
        public static int read_setting_rb_none = 2131297028;
        public static int read_setting_rb_scroll = 2131297029;
        public static int read_setting_rb_simulation = 2131297030;
        public static int read_setting_rb_slide = 2131297031;
        public static int read_setting_rg_page_mode = 2131297032;
        public static int read_setting_rv_bg = 2131297033;
        public static int read_setting_sb_brightness = 2131297034;
        public static int read_setting_tv_font = 2131297035;
        public static int read_setting_tv_font_minus = 2131297036;
        public static int read_setting_tv_font_plus = 2131297037;
        public static int read_setting_tv_more = 2131297038;
        public static int read_tv_category = 2131297039;
        public static int read_tv_next_chapter = 2131297040;
        public static int read_tv_night_mode = 2131297041;
        public static int read_tv_page_tip = 2131297042;
        public static int read_tv_pre_chapter = 2131297043;
        public static int read_tv_setting = 2131297044;
        public static int reader_display_setting_light_layout = 2131297045;
        public static int recycler = 2131297047;
        public static int rl_root = 2131297059;
        public static int rt_move = 2131297063;
        public static int rt_settingdia = 2131297064;
        public static int rtedit = 2131297065;
        public static int rv_tips = 2131297067;
        public static int same_like_book_more = 2131297068;
        public static int same_like_book_more_view = 2131297069;
        public static int search_edit = 2131297085;
        public static int search_ll = 2131297088;
        public static int shelf_selectall = 2131297100;
        public static int shelf_submit = 2131297101;
        public static int skip_view = 2131297113;
        public static int swipeLayout = 2131297152;
        public static int tabLayout = 2131297154;
        public static int tab_button_1 = 2131297160;
        public static int tab_button_2 = 2131297161;
        public static int tab_button_3 = 2131297162;
        public static int tab_button_4 = 2131297163;
        public static int to_top = 2131297204;

        public static int top_cover_view = 2131297208;

        public static int top_divider = 2131297209;

        public static int top_left = 2131297211;

        public static int top_line = 2131297212;

        public static int top_ll = 2131297213;

        public static int top_title = 2131297215;

        public static int top_view = 2131297216;

        public static int totle_tv = 2131297217;

        public static int tvRankGroupName = 2131297232;

        public static int tv_1 = 2131297234;

        public static int tv_2 = 2131297235;

        public static int tv_3 = 2131297236;

        public static int tv_4 = 2131297237;

        public static int tv_5 = 2131297238;

        public static int tv_6 = 2131297239;

        public static int tv_7 = 2131297240;

        public static int tv_addbook = 2131297241;

        public static int tv_bk_shelf_chapter_info = 2131297242;

        public static int tv_category_name = 2131297243;

        public static int tv_clastad = 2131297244;

        public static int tv_count_time = 2131297246;

        public static int tv_del_his = 2131297247;

        public static int tv_his_title = 2131297248;

        public static int tv_huan = 2131297249;

        public static int tv_ignore = 2131297250;

        public static int tv_index = 2131297251;

        public static int tv_jiazai = 2131297252;

        public static int tv_keyword = 2131297253;

        public static int tv_menu1 = 2131297257;

        public static int tv_menu2 = 2131297258;

        public static int tv_menu3 = 2131297259;

        public static int tv_menu4 = 2131297260;

        public static int tv_menu5 = 2131297261;

        public static int tv_message = 2131297262;

        public static int tv_more_title = 2131297263;

        public static int tv_mulutitle = 2131297264;

        public static int tv_name = 2131297265;

        public static int tv_name1 = 2131297266;

        public static int tv_name2 = 2131297267;

        public static int tv_name3 = 2131297268;

        public static int tv_nan = 2131297269;

        public static int tv_nv = 2131297271;

        public static int tv_reading_record = 2131297273;

        public static int tv_remen_title = 2131297274;

        public static int tv_right = 2131297275;

        public static int tv_room = 2131297276;

        public static int tv_search = 2131297277;

        public static int tv_skip = 2131297278;

        public static int tv_title = 2131297279;

        public static int tv_top_title = 2131297280;

        public static int tv_update_info = 2131297281;

        public static int tv_useragree = 2131297282;

        public static int tv_version = 2131297283;

        public static int user_close_ll = 2131297291;

        public static int user_top_view_back_ll = 2131297292;

        public static int user_top_view_right = 2131297293;

        public static int user_top_view_title = 2131297294;

        public static int view_add_bookshelf = 2131297304;

        public static int view_status_top = 2131297308;

        public static int viewpager = 2131297314;

        public static int webView = 2131297317;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_exit3_gen_guide = 2131492892;

        public static int actview_configure2_contaner_fragment = 2131492893;

        public static int actview_impression2_splash = 2131492894;

        public static int actview_upload1_webview = 2131492896;

        public static int acview_bill1_serch = 2131492897;

        public static int acview_config3_readsetting = 2131492898;

        public static int acview_full1_book_info = 2131492899;

        public static int acview_init1_read = 2131492900;

        public static int acview_quit2_aboutus = 2131492901;

        public static int acview_setting2_common_list = 2131492902;

        public static int acview_sort3_sort_list = 2131492903;

        public static int bkctychild_toplist2_fragment = 2131492907;

        public static int bkview_bill1_tab_tp = 2131492908;

        public static int book_page1_category_item = 2131492909;

        public static int book_screen3_rank_top = 2131492910;

        public static int book_start3_update_dia = 2131492911;

        public static int bookrack_cate2_batch_bottom_view = 2131492912;

        public static int bookrack_mall1_menu = 2131492913;

        public static int bookrack_query2_grid_book_item = 2131492914;

        public static int bookviewcity_screen2_frag = 2131492915;

        public static int bs_toplist3_book_store_two_item = 2131492919;

        public static int bs_upload2_book_store_item = 2131492920;

        public static int bs_upload3_book_store_rank_item = 2131492921;

        public static int com_login2_dialog = 2131492928;

        public static int comic_show1_bs_book_store_three_item = 2131492929;

        public static int common_load1_reflist_frag = 2131492931;

        public static int common_quit2_thread1_activity_main = 2131492932;

        public static int dialog_quit2_category2_read_setting = 2131492957;

        public static int frag_click2_common_list = 2131492960;

        public static int frat_start2_secahresult = 2131492961;

        public static int item_bill1_bk_shelf_add_book = 2131492975;

        public static int item_config3_cdsort_left = 2131492976;

        public static int item_footmark2_bookitem_banner = 2131492977;

        public static int item_html3_bookview_cate = 2131492978;

        public static int item_order3_bk_shelf_normal = 2131492979;

        public static int item_quit2_bookview_list_title = 2131492980;

        public static int item_user3_ddc_read_bg = 2131492981;

        public static int list_footmark2_item_search_hot = 2131492984;

        public static int list_setting1_item_search_history = 2131492985;

        public static int rank_order2_html1_fragment = 2131493119;

        public static int rankchild_upload2_fragment = 2131493120;

        public static int serch_bill3_product1_tips_item = 2131493124;

        public static int shelf_configure1_text1_fragment = 2131493125;

        public static int shelf_query1_book_empty = 2131493126;

        public static int sortchild_form3_fragment = 2131493127;

        public static int webview_full3_brige_frag = 2131493131;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int d_default_icon = 2131689474;
        public static int ic_luncher = 2131689475;
        public static int microapp_m_abp_ic_micro_close = 2131689476;
        public static int search_ic = 2131689482;
    }

    public static final class string {
        private string() {
        }

        public static int addshujia = 2131886113;

        public static int app_name = 2131886116;

        public static int boy = 2131886136;

        public static int day_night = 2131886193;

        public static int dsd_load_bottom = 2131886194;

        public static int facebook_app_id = 2131886201;
        public static int facebook_client_token = 2131886202;
        public static int fb_login_protocol_scheme = 2131886206;
        public static int girl = 2131886208;
        public static int guide_info = 2131886209;
        public static int guide_tips = 2131886210;
        public static int home_1 = 2131886212;
        public static int home_2 = 2131886213;
        public static int home_3 = 2131886214;
        public static int home_4 = 2131886215;
        public static int md_day = 2131886279;
        public static int md_night = 2131886280;
        public static int night_day = 2131886346;
        public static int read_shujia = 2131886356;
        public static int readergre1 = 2131886357;
        public static int readergre2 = 2131886358;
        public static int readergre3 = 2131886359;
        public static int readergre4 = 2131886360;
        public static int readergre5 = 2131886361;
        public static int readergre6 = 2131886362;
        public static int readergre7 = 2131886363;
        public static int readergrew = 2131886364;
        public static int readergrewd = 2131886365;
        public static int readergrewqw = 2131886366;
    }

    public static final class style {
        private style() {
        }

        public static int AppBaseTheme = 2131951628;

        public static int AppTheme = 2131951629;

        public static int AppTheme_Noacbar = 2131951631;

        public static int ComnDialog = 2131951912;

        public static int RewsdSetDia = 2131952007;

        public static int StartAppTheme = 2131952089;

        public static int UpAppdialkoag = 2131952433;

        public static int UpdtAppdx = 2131952434;

        public static int anim_bottom = 2131952811;

        public static int bkkdetailbkStyle = 2131952812;

        public static int noAnim = 2131952866;

        public static int noAnimationTheme = 2131952867;
    }

    public static final class xml {
        private xml() {
        }

        public static int file_provider_paths = 2132082689;

        public static int m_file_path = 2132082691;

        public static int network_security_config = 2132082692;

        public static int provider_paths = 2132082693;
    }
}
