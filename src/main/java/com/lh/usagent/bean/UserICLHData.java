/*
 * Snapshot of selected Configuration fields copied in the constructor: mobile network codes, color
 * mode, density, navigation state and screen sizes in dp.
 */
package com.lh.usagent.bean;

import android.content.res.Configuration;
import android.os.Build;

public class UserICLHData {

    public int mnc;
    public int mcc;
    public int colorMode;
    public int densityDpi;
    public int navigation;
    public int navigationHidden;
    public int screenHeightDp;
    public int screenWidthDp;
    public int smallestScreenWidthDp;

    public UserICLHData(Configuration configuration) {
        mnc = configuration.mnc;
        mcc = configuration.mcc;
        int sdkInt = Build.VERSION.SDK_INT;
        // colorMode is read only from API 26; on older devices it keeps its default of 0.
        if (sdkInt >= Build.VERSION_CODES.O) {
            colorMode = configuration.colorMode;
        }
        densityDpi = configuration.densityDpi;
        navigation = configuration.navigation;
        navigationHidden = configuration.navigationHidden;
        screenHeightDp = configuration.screenHeightDp;
        screenWidthDp = configuration.screenWidthDp;
        smallestScreenWidthDp = configuration.smallestScreenWidthDp;
    }
}
