package com.common.adlibrary;

/**
 * Generated mipmap ids; keep in sync with the image resources.
 */
public final class R$mipmap {
    public static int app_icon = 2131689472;
    public static int mybannerone = 2131689478;
    public static int myfullad = 2131689479;
    public static int mynative = 2131689480;

    private R$mipmap() {
    }
}
