/*
 * Reads and writes typed settings through one instance created when the class loads. Each call
 * looks the private preferences file up again, and each write uses apply(), so a following read
 * already sees the new value while the disk write may still be pending.
 */
package com.alneno.spray.bookrdview;

import android.content.Context;
import android.content.SharedPreferences;

import com.alneno.spray.App;

/**
 * The reader's and the language's settings, in their own preferences file.
 */
public class SharedPreUtils {

    private static final String SHARED_NAME = "spray_read_pref";
    private static final SharedPreUtils sInstance = new SharedPreUtils();

    private SharedPreUtils() {
    }

    public static SharedPreUtils getInstance() {
        return sInstance;
    }

    /**
     * Not cached, so App.getInstance() must be ready before the first read or write.
     */
    private SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Gives def when the key is absent.
     */
    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
