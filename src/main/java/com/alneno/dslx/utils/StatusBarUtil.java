package com.alneno.dslx.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lays a screen out under a transparent status bar.
 */
public class StatusBarUtil {

    /**
     * Makes the status bar transparent so an image at the top shows through it, covered by a
     * black layer of the given alpha (0..255). needOffsetView is left where it is (the one caller
     * passes null).
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and bar drawing is enabled so that the transparent
        // colour takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // Keeps the existing flags, and lets the content lay out under the status bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Each call adds another layer, so calling twice darkens the bar twice.
        View translucent = new View(activity);
        // An alpha of 0 leaves the bar clear, and 255 makes it fully black.
        translucent.setBackgroundColor(Color.argb(statusBarAlpha, 0, 0, 0));
        ((ViewGroup) decor).addView(translucent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(activity)));
    }

    /**
     * Dark status bar icons, for a light page.
     */
    public static void setLightMode(Activity activity) {
        // The light status bar flag exists from API 23 on. Older versions keep their icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
