package com.common.adlibrary;

/**
 * Generated layout resource ids for the ad views; each must match an XML layout of the same name.
 */
public final class R$layout {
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

    private R$layout() {
    }
}
