package com.alneno.dslx.viewPagerInd.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The bar under the selected tab: a solid colour, centred under the tab, as wide as the tab
 * unless a width is set.
 */
public class ColorBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private int width;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Draws the bar under the tab spanning left..right, resting on bottom.
     */
    public void draw(Canvas canvas, float left, float right, int bottom) {
        float w = width > 0 ? width : right - left;
        float center = (left + right) / 2;
        canvas.drawRect(center - w / 2, bottom - height, center + w / 2, bottom, paint);
    }
}
