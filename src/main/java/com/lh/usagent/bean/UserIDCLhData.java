/*
 * Snapshot of a display cutout's safe insets, bounding rectangles and waterfall insets, copied in
 * tiers by platform level: API 28, 29 and 30. Each tier's fields keep their default, 0 or null,
 * when the device is below that level. On an API 29 device, for example, the first two tiers are
 * filled and getWaterfallInsets stays null. The string form is captured on every construction
 * regardless of level.
 */
package com.lh.usagent.bean;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;

import java.util.List;

public class UserIDCLhData {

    //28
    public int getSafeInsetLeft;
    public int getSafeInsetTop;
    public int getSafeInsetRight;
    public int getSafeInsetBottom;
    public List<Rect> getBoundingRects;
    //29
    public Rect getBoundingRectLeft;
    public Rect getBoundingRectTop;
    public Rect getBoundingRectRight;
    public Rect getBoundingRectBottom;
    //30
    public Insets getWaterfallInsets;

    /**
     * Holds the cutout's string form, so a readable description survives even where tiered getters
     * were skipped.
     */
    public String toString;

    public UserIDCLhData(DisplayCutout displayCutout) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.P) {
            //28
            getSafeInsetLeft = displayCutout.getSafeInsetLeft();
            getSafeInsetTop = displayCutout.getSafeInsetTop();
            getSafeInsetRight = displayCutout.getSafeInsetRight();
            getSafeInsetBottom = displayCutout.getSafeInsetBottom();
            getBoundingRects = displayCutout.getBoundingRects();
        }
        // Per-side rectangles need API 29; below that all four stay null.
        if (sdkInt >= Build.VERSION_CODES.Q) {
            //29
            getBoundingRectLeft = displayCutout.getBoundingRectLeft();
            getBoundingRectTop = displayCutout.getBoundingRectTop();
            getBoundingRectRight = displayCutout.getBoundingRectRight();
            getBoundingRectBottom = displayCutout.getBoundingRectBottom();
        }
        //30
        if (sdkInt >= Build.VERSION_CODES.R) {
            getWaterfallInsets = displayCutout.getWaterfallInsets();
        }
        toString = displayCutout.toString();
    }
}
