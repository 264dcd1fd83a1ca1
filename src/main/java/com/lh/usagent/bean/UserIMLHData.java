/*
 * Snapshot of one display mode: id, refresh rate, physical size, describeContents result and
 * string form, with two array fields read only on newer platforms. Skipped arrays stay null.
 */
package com.lh.usagent.bean;

import android.os.Build;
import android.view.Display;

public class UserIMLHData {

    public int getModeId;
    public float[] getAlternativeRefreshRates;
    public String toString;
    public float getRefreshRate;
    public int describeContents;
    public int getPhysicalHeight;
    public int getPhysicalWidth;
    public int[] getSupportedHdrTypes;

    public UserIMLHData(Display.Mode mode) {
        getModeId = mode.getModeId();
        toString = mode.toString();
        getRefreshRate = mode.getRefreshRate();
        describeContents = mode.describeContents();
        getPhysicalHeight = mode.getPhysicalHeight();
        getPhysicalWidth = mode.getPhysicalWidth();
        int sdkInt = Build.VERSION.SDK_INT;
        // getSupportedHdrTypes on a mode needs API 34, so below that the array stays null.
        if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            getSupportedHdrTypes = mode.getSupportedHdrTypes();
        }
        // Alternative refresh rates need API 31; below that the array stays null.
        if (sdkInt >= Build.VERSION_CODES.S) {
            getAlternativeRefreshRates = mode.getAlternativeRefreshRates();
        }
    }
}
