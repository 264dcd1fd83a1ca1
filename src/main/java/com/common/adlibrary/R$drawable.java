package com.common.adlibrary;

/**
 * Generated drawable resource ids; regenerate instead of editing by hand.
 */
public final class R$drawable {
    public static int btn_bg_blue = 2131230931;
    public static int btn_bg_creative = 2131230932;
    public static int btn_bg_red = 2131230933;
    public static int closeadimg = 2131230947;
    public static int dislike_icon = 2131231009;
    public static int mbridge_native_feeds_cta = 2131231122;
    public static int mbridge_shape_blue_radius_btn = 2131231123;

    private R$drawable() {
    }
}
