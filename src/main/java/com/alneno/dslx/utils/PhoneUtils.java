package com.alneno.dslx.utils;

import android.content.pm.PackageManager;

import com.alneno.spray.App;

public class PhoneUtils {

    /**
     * The app's versionName from its manifest, "" if it cannot be read.
     */
    public static String getAppVersionName() {
        try {
            App app = App.getInstance();
            // versionName is null when the manifest sets none.
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
