package com.common.adlibrary;

/**
 * Generated resource ids for colours; values must match the compiled resource table, so edit the
 * resources rather than these numbers.
 */
public final class R$color {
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
    private R$color() {
    }
}
