/*
 * Shows short toasts from text or a string resource, using the application context, so no activity
 * is needed.
 */
package com.alneno.dslx.utils;

import android.widget.Toast;

import com.alneno.spray.App;

public class ToastUtils {

    public static void showShort(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        Toast.makeText(App.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
