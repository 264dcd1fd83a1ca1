package com.alneno.spray.bookrdview.page;

import androidx.annotation.ColorRes;

import com.alneno.spray.R;

/**
 * 页面背景. The first five follow the order of the backgrounds offered by ReadSettingDialog;
 * NIGHT is used while night mode is on.
 */
public enum PageStyle {
    BG_0(R.color.fecrf1, R.color.fvedbk1),
    BG_1(R.color.vfedvf2, R.color.fevcbg2),
    BG_2(R.color.readerbgkf3, R.color.readerbkg3),
    BG_3(R.color.readerbgkf4, R.color.readerbg4),
    BG_4(R.color.readerbgkf5, R.color.readerbg5),
    NIGHT(R.color.nfvdc, R.color.readerbg6);

    private final int fontColor;
    private final int bgColor;

    /**
     * Both arguments are colour resource ids, not colour values. PgLoader turns them into colours
     * with ContextCompat.getColor when a style is applied.
     */
    PageStyle(@ColorRes int fontColor, @ColorRes int bgColor) {
        this.fontColor = fontColor;
        this.bgColor = bgColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getBgColor() {
        return bgColor;
    }
}
