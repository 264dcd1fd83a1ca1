package com.alneno.dslx.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alneno.dslx.R;

/**
 * Lays a screen out under a transparent status bar.
 */
public class StatusBarUtil {

    /**
     * Makes the status bar transparent so an image at the top shows through it, covered by a
     * black layer of the given alpha (0..255); needOffsetView, if given, is moved down by the
     * status bar's height.
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        int height = StatusBarUtils.getStatusBarHeight(activity);
        ViewGroup decorView = (ViewGroup) decor;
        View translucent = decorView.findViewById(R.id.statusbarutil_translucent_view);
        if (translucent == null) {
            translucent = new View(activity);
            translucent.setId(R.id.statusbarutil_translucent_view);
            decorView.addView(translucent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        translucent.setBackgroundColor(Color.argb(statusBarAlpha, 0, 0, 0));
        if (needOffsetView != null && !Boolean.TRUE.equals(needOffsetView.getTag(R.id.statusbarutil_translucent_view))) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            lp.topMargin += height;
            needOffsetView.setLayoutParams(lp);
            needOffsetView.setTag(R.id.statusbarutil_translucent_view, true);
        }
    }

    /**
     * Dark status bar icons, for a light page.
     */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
