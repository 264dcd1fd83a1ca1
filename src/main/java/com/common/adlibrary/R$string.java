package com.common.adlibrary;

/**
 * Generated string resource ids; the text itself lives in the string resources.
 */
public final class R$string {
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

    private R$string() {
    }
}
