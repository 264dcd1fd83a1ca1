package com.alneno.dslx.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alneno.spray.App;

/**
 * The app's own settings, kept in its default SharedPreferences file.
 */
public class PreferenceUtil {

    private static SharedPreferences prefs() {
        App app = App.getInstance();
        // packageName + "_preferences" is the file PreferenceManager.getDefaultSharedPreferences
        // uses, so both read the same values.
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * "" when the key was never set.
     */
    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply writes to disk later, but getters see the value at once.
        prefs().edit().putString(key, value).apply();
    }

    /**
     * 0 when the key was never set.
     */
    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
