package com.alneno.spray.utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Screen brightness on the 0..255 scale of the reader's brightness seek bar.
 */
public class BrightnessUtils {

    private static final int MAX_BRIGHTNESS = 255;

    /**
     * The system's screen brightness; the middle of the scale when the system has none set.
     */
    public static int getScreenBrightness(Activity activity) {
        // The fallback is 127 (255 / 2 in integer division), used only when the setting cannot be
        // read.
        return Settings.System.getInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, MAX_BRIGHTNESS / 2);
    }

    /**
     * Sets this activity's window brightness.
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The window value runs from 0 to 1, so 128 gives about 0.502. It applies to this window
        // only and leaves the system setting alone.
        lp.screenBrightness = brightness / (float) MAX_BRIGHTNESS;
        activity.getWindow().setAttributes(lp);
    }
}
