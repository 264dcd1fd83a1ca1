/*
 * Wraps one SharedPreferences file named "adlibrary" behind a process-wide singleton. The first
 * getInstance call fixes the file, and later calls return the same wrapper whatever context they
 * pass.
 */
package com.common.adlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad library's own preferences: the position configs AdFactory stores and the flags it keeps.
 */
public class SharedPreUtils {
    private static final String NAME = "adlibrary";
    private static SharedPreUtils instance;

    private final SharedPreferences sp;

    private SharedPreUtils(Context context) {
        // The application context is kept so that the singleton holds no reference to the caller's
        // activity.
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreUtils(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        // apply changes memory at once and disk in the background, so an immediate read already
        // sees the value.
        sp.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
