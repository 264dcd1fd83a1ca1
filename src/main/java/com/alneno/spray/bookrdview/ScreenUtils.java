/*
 * Converts a size in scale-independent pixels to device pixels using the application's display
 * metrics; the int cast drops any fraction.
 */
package com.alneno.spray.bookrdview;

import android.util.TypedValue;

import com.alneno.spray.App;

public class ScreenUtils {

    public static int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                App.getInstance().getResources().getDisplayMetrics());
    }
}
