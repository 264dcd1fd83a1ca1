package com.alneno.dslx.utils;

import android.content.Context;

public class StatusBarUtils {

    /**
     * The system's status bar height in pixels, 0 when it has none.
     */
    public static int getStatusBarHeight(Context context) {
        // The platform's dimen is looked up by name. An id of 0 means it was not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
