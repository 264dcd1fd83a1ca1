package com.alneno.dslx.viewPagerInd.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The bar under the selected tab: a solid colour of the set width, centred under the tab.
 */
public class ColorBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    /**
     * Stays 0 until setWidth; a zero width draws an empty rectangle.
     */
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
        float center = (left + right) / 2;
        // Centred under the tab: a tab spanning 100 to 200 with a width of 40 gives 130 to 170.
        // The height is in pixels.
        canvas.drawRect(center - width / 2f, bottom - height, center + width / 2f, bottom, paint);
    }
}
