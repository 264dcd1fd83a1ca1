/*
 * Copies the density and pixel size values of a DisplayMetrics into public fields, plus its string
 * form.
 */
package com.lh.usagent.bean;

import android.util.DisplayMetrics;

public class UserIDeviceMLHData {

    public float xdpi;
    public float ydpi;
    public float scaledDensity;
    public float density;
    public float densityDpi;
    public int heightPixels;
    public int widthPixels;
    public String toString;

    public UserIDeviceMLHData(DisplayMetrics displayMetrics) {
        xdpi = displayMetrics.xdpi;
        ydpi = displayMetrics.ydpi;
        scaledDensity = displayMetrics.scaledDensity;
        density = displayMetrics.density;
        // densityDpi is an int on DisplayMetrics and widens to float here, so 440 becomes 440.0.
        densityDpi = displayMetrics.densityDpi;
        heightPixels = displayMetrics.heightPixels;
        widthPixels = displayMetrics.widthPixels;
        toString = displayMetrics.toString();
    }

}
