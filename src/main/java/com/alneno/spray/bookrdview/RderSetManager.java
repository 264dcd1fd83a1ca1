/*
 * A single eagerly created instance reads and writes each reader setting under its own preference
 * key without caching, so every getter reflects the last put. Enum settings are stored as ordinals
 * and read back by indexing values(), so reordering PgMode or PageStyle changes what saved values
 * mean. A default applies only while its key has never been written.
 */
package com.alneno.spray.bookrdview;

import com.alneno.spray.bookrdview.page.PageStyle;
import com.alneno.spray.bookrdview.page.PgMode;

/**
 * The reader's settings, kept through SharedPreUtils.
 */
public class RderSetManager {

    /**
     * Renaming any of these keys makes saved settings read back as their defaults.
     */
    private static final String SHARED_READ_NIGHT_MODE = "shared_read_night_mode";
    private static final String SHARED_READ_IS_BRIGHTNESS_AUTO = "shared_read_is_brightness_auto";
    private static final String SHARED_READ_BRIGHTNESS = "shared_read_brightness";
    private static final String SHARED_READ_TEXT_SIZE = "shared_read_text_size";
    private static final String SHARED_READ_IS_TEXT_DEFAULT = "shared_read_text_default";
    private static final String SHARED_READ_PAGE_MODE = "shared_read_mode";
    private static final String SHARED_READ_BG = "shared_read_bg";
    private static final String SHARED_READ_CONVERT_TYPE = "shared_read_convert_type";

    /**
     * The brightness seek bar runs from 0 to 255; this is its middle.
     */
    private static final int DEFAULT_BRIGHTNESS = 128;
    /**
     * ReadSettingDialog's default text size, in sp.
     */
    private static final int DEFAULT_TEXT_SIZE = 19;

    /**
     * Built when the class loads; prefs() fetches SharedPreUtils per call, so no preference is
     * touched until a setting is read or written.
     */
    private static final RderSetManager sInstance = new RderSetManager();

    private RderSetManager() {
    }

    public static RderSetManager getInstance() {
        return sInstance;
    }

    private SharedPreUtils prefs() {
        return SharedPreUtils.getInstance();
    }

    public boolean isNightMode() {
        return prefs().getBoolean(SHARED_READ_NIGHT_MODE, false);
    }

    public void setNightMode(boolean isNight) {
        prefs().putBoolean(SHARED_READ_NIGHT_MODE, isNight);
    }

    public boolean isBrightnessAuto() {
        return prefs().getBoolean(SHARED_READ_IS_BRIGHTNESS_AUTO, false);
    }

    public void setAutoBrightness(boolean isAuto) {
        prefs().putBoolean(SHARED_READ_IS_BRIGHTNESS_AUTO, isAuto);
    }

    public int getBrightness() {
        return prefs().getInt(SHARED_READ_BRIGHTNESS, DEFAULT_BRIGHTNESS);
    }

    /**
     * Stored as given, with no range check against the seek bar's 0 to 255.
     */
    public void setBrightness(int progress) {
        prefs().putInt(SHARED_READ_BRIGHTNESS, progress);
    }

    /**
     * In px, as PgLoader draws with it.
     */
    public int getTextSize() {
        // With no saved size, the 19 sp default is converted on every read, so it follows the
        // current screen's density.
        return prefs().getInt(SHARED_READ_TEXT_SIZE, ScreenUtils.spToPx(DEFAULT_TEXT_SIZE));
    }

    public void setTextSize(int textSize) {
        prefs().putInt(SHARED_READ_TEXT_SIZE, textSize);
    }

    public boolean isDefaultTextSize() {
        return prefs().getBoolean(SHARED_READ_IS_TEXT_DEFAULT, false);
    }

    public PgMode getPageMode() {
        // Defaults to page-curl simulation; a saved ordinal outside PgMode.values() throws when
        // indexed.
        int mode = prefs().getInt(SHARED_READ_PAGE_MODE, PgMode.SIMULATION.ordinal());
        return PgMode.values()[mode];
    }

    public void setPageMode(PgMode mode) {
        prefs().putInt(SHARED_READ_PAGE_MODE, mode.ordinal());
    }

    public PageStyle getPageStyle() {
        // Defaults to the first background; same ordinal rule as the page mode.
        int style = prefs().getInt(SHARED_READ_BG, PageStyle.BG_0.ordinal());
        return PageStyle.values()[style];
    }

    public void setPageStyle(PageStyle pageStyle) {
        prefs().putInt(SHARED_READ_BG, pageStyle.ordinal());
    }

    /**
     * 1: simplified Chinese, 0: traditional (see Utils.updateI18). Simplified, the script the
     * texts are written in, until the language is first set.
     */
    public int getConvertType() {
        return prefs().getInt(SHARED_READ_CONVERT_TYPE, 1);
    }

    /**
     * BkSettingtActview writes 0 when its switch is checked and 1 when not.
     */
    public void setConvertType(int convertType) {
        prefs().putInt(SHARED_READ_CONVERT_TYPE, convertType);
    }
}
