package com.common.adlibrary;

public final class R {
    private R() {
    }

    /**
     * Generated resource ids for colours; values must match the compiled resource table, so edit the
     * resources rather than these numbers.
     */
    public static final class color {
        public static int addsubutils_text = 2131099690;
        public static int background_color = 2131099717;
        public static int bg_text_press = 2131099722;
        public static int black = 2131099724;
        public static int black_transparent_aa = 2131099726;
        public static int blue_hot_word = 2131099727;
        public static int colorAccent = 2131099745;
        public static int colorDivide = 2131099746;
        public static int colorPrimary = 2131099747;
        public static int colorPrimaryDark = 2131099748;
        public static int colorTextDeep = 2131099749;
        public static int colorTextMiddle = 2131099750;
        public static int color_ffca00 = 2131099751;
        public static int divider = 2131099834;
        public static int gender_select_girl_normal = 2131099844;
        public static int gray = 2131099845;
        public static int gray_hot_word = 2131099846;
        public static int label_bule = 2131099874;
        public static int label_color = 2131099875;
        public static int light_blue = 2131099876;
        public static int light_coffee = 2131099877;
        public static int light_pink = 2131099878;
        public static int light_red = 2131099879;
        public static int light_translucent = 2131099880;
        public static int light_white = 2131099881;
        /**
         * The mbridge_demo entries sit in a separate id range from the earlier colours because ids are
         * assigned by the resource compiler, not by this file.
         */
        public static int mbridge_demo_blank = 2131100455;
        public static int mbridge_demo_blue = 2131100456;
        public static int mbridge_demo_gray = 2131100457;
        public static int mbridge_demo_green = 2131100458;
        public static int mbridge_demo_orange = 2131100459;
        public static int mbridge_demo_white = 2131100460;
        public static int navigation_bar_inactive = 2131100516;
        public static int orange = 2131100521;
        public static int red = 2131100539;
        public static int transparent = 2131100556;
        public static int tt_white = 2131100572;
        public static int white = 2131100575;
        public static int yellow_hot_word = 2131100578;
        public static int yellow_hot_word_3 = 2131100579;

        /**
         * Private constructor: the class only holds static ids and is never instantiated.
         */
        private color() {
        }
    }

    /**
     * Generated drawable resource ids; regenerate instead of editing by hand.
     */
    public static final class drawable {
        public static int btn_bg_blue = 2131230931;
        public static int btn_bg_creative = 2131230932;
        public static int btn_bg_red = 2131230933;
        public static int closeadimg = 2131230947;
        public static int dislike_icon = 2131231009;
        public static int mbridge_native_feeds_cta = 2131231122;
        public static int mbridge_shape_blue_radius_btn = 2131231123;

        private drawable() {
        }
    }

    /**
     * Generated view ids used to find ad views in the layouts; a renamed view in a layout changes or
     * removes its field here.
     */
    public static final class id {
        public static int ad_advertiser = 2131296332;
        public static int ad_app_icon = 2131296333;
        public static int ad_body = 2131296334;
        public static int ad_call_to_action = 2131296335;
        public static int ad_choices_container = 2131296336;
        public static int ad_headline = 2131296339;
        public static int ad_media = 2131296340;
        public static int ad_options_view = 2131296341;
        public static int ad_price = 2131296343;
        public static int ad_stars = 2131296344;
        public static int ad_store = 2131296345;
        public static int ad_title_creative_btn_layout = 2131296346;
        public static int advertiser_textView = 2131296352;
        public static int body_text_view = 2131296431;
        public static int btn_listitem_remove = 2131296480;
        public static int btn_listitem_stop = 2131296481;
        public static int cta_button = 2131296545;
        public static int icon_image_view = 2131296716;
        public static int icon_source_layout = 2131296718;
        public static int image_view_icon_view = 2131296726;
        public static int iv_listitem_dislike = 2131296747;
        public static int iv_listitem_icon = 2131296748;
        public static int iv_listitem_image = 2131296749;
        public static int iv_listitem_square_image = 2131296750;
        public static int iv_listitem_square_video = 2131296751;
        public static int iv_listitem_video = 2131296752;
        public static int logo = 2131296796;
        public static int lv_dislike_custom = 2131296825;
        public static int main_root = 2131296829;
        public static int media_view_container = 2131296856;
        public static int native_ad_body = 2131296909;
        public static int native_ad_call_to_action = 2131296910;
        public static int native_ad_icon = 2131296911;
        public static int native_ad_media = 2131296912;
        public static int native_ad_social_context = 2131296913;
        public static int native_ad_sponsored_label = 2131296914;
        public static int native_ad_title = 2131296915;
        /**
         * native_ad_unit also exists as a layout name; the two live in different resource types and do
         * not clash.
         */
        public static int native_ad_unit = 2131296916;
        public static int native_cta = 2131296921;
        public static int native_icon_image = 2131296922;
        public static int native_icon_view = 2131296923;
        public static int native_main_image = 2131296924;
        public static int native_outer_view = 2131296926;
        public static int native_privacy_information_icon_image = 2131296927;
        public static int native_sponsored_text_view = 2131296928;
        public static int native_text = 2131296929;
        public static int native_title = 2131296930;
        public static int splashClose = 2131297125;
        public static int textView = 2131297185;
        public static int title_text_view = 2131297203;
        public static int tt_ad_logo = 2131297227;
        public static int tt_creative_btn = 2131297228;
        public static int tv_listitem_ad_desc = 2131297254;
        public static int tv_listitem_ad_source = 2131297255;
        public static int tv_listitem_ad_title = 2131297256;

        private id() {
        }
    }

    /**
     * Generated layout resource ids for the ad views; each must match an XML layout of the same name.
     */
    public static final class layout {
        public static int admobnative_layout = 2131492904;
        public static int dlg_dislike_custom = 2131492958;
        public static int listitem_ad_download_btn_layout = 2131492986;
        public static int listitem_ad_icon_source_layout = 2131492987;
        public static int listitem_ad_large_pic = 2131492988;
        public static int listitem_ad_large_video = 2131492989;
        public static int listitem_ad_square_pic_layout = 2131492990;
        public static int listitem_ad_square_video = 2131492991;
        public static int listitem_ad_title_creative_btn_layout = 2131492992;
        public static int mybannerlayout = 2131493072;
        public static int myfull = 2131493073;
        public static int mynativelayout = 2131493074;
        public static int native_ad = 2131493075;
        public static int native_ad_list_item = 2131493076;
        public static int native_ad_pangle_list_item = 2131493077;
        public static int native_ad_unit = 2131493078;
        public static int native_banner_ad_unit = 2131493079;
        public static int native_custom_ad_view = 2131493080;

        private layout() {
        }
    }

    /**
     * Generated mipmap ids; keep in sync with the image resources.
     */
    public static final class mipmap {
        public static int app_icon = 2131689472;
        public static int mybannerone = 2131689478;
        public static int myfullad = 2131689479;
        public static int mynative = 2131689480;

        private mipmap() {
        }
    }

    /**
     * Generated raw resource id; the value is tied to the compiled raw file.
     */
    public static final class raw {
        public static int keep = 2131820545;

        private raw() {
        }
    }

    /**
     * Generated string resource ids; the text itself lives in the string resources.
     */
    public static final class string {
        public static int ad_clicked = 2131886108;
        public static int ad_load_failed = 2131886110;
        public static int ad_loaded = 2131886111;
        public static int ad_loading = 2131886112;
        public static int adview_type = 2131886114;
        public static int app_name = 2131886116;
        public static int icon_desc = 2131886228;
        public static int image_desc = 2131886229;
        public static int load_native_ad = 2131886235;
        public static int load_native_ads_hscroll = 2131886236;
        public static int load_native_ads_recycler = 2131886237;
        public static int load_native_ads_template = 2131886238;
        public static int load_other_native_ads = 2131886239;
        public static int reload_native_ads_hscroll = 2131886367;
        public static int show_code = 2131886372;
        public static int sponsored = 2131886376;
        public static int style = 2131886378;

        private string() {
        }
    }

    /**
     * Generated style ids; AppTheme_AdAttribution is the resource AppTheme.AdAttribution with the dot
     * mapped to an underscore.
     */
    public static final class style {
        public static int AppTheme = 2131951629;
        public static int AppTheme_AdAttribution = 2131951630;

        private style() {
        }
    }
}
