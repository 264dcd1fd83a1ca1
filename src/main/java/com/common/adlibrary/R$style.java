package com.common.adlibrary;

/**
 * Generated style ids; AppTheme_AdAttribution is the resource AppTheme.AdAttribution with the dot
 * mapped to an underscore.
 */
public final class R$style {
    public static int AppTheme = 2131951629;
    public static int AppTheme_AdAttribution = 2131951630;

    private R$style() {
    }
}
