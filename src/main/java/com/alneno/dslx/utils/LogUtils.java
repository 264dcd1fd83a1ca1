/*
 * Writes error log lines under one tag; null prints as "null".
 */
package com.alneno.dslx.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "dslx";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
