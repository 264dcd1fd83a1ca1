package com.common.adlibrary;

/**
 * Generated view ids used to find ad views in the layouts; a renamed view in a layout changes or
 * removes its field here.
 */
public final class R$id {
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

    private R$id() {
    }
}
