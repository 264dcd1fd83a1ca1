package com.common.adlibrary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.adlibrary.adsdk.advertising.AdFactory;
import com.common.adlibrary.adsdk.advertising.AdProtector;
import com.common.adlibrary.database.DbController;
import com.common.adlibrary.utils.SharedPreUtils;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * The host's part around the ad library under Robolectric: runs the paused main looper until
 * something holds (rx answers arrive on io threads), and starts the library as a new process would.
 */
final class AdHost {
    private AdHost() {
    }

    /**
     * Idles the main looper, checks done, then sleeps 10 ms so io threads can post. After 10 s it
     * fails naming what.
     */
    static void idleUntil(String what, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Answers posted from io threads run only when the paused main looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The deadline is checked after done, so a condition that already holds never times
            // out.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A process restart: the library's static state is gone (Robolectric keeps it from one test to
     * the next), the app's data (its preferences and SQLite database) stays.
     */
    static void newProcess() {
        // Puts back the library's static fields and nulls the singletons. The next getInstance
        // then opens the same preferences and database files anew.
        AdFactory.isFirst = true;
        AdFactory.isCPhone = false;
        set(AdProtector.class, "hasInit", false);
        set(AdProtector.class, "resumeTime", null);
        set(AdProtector.class, "mDbController", null);
        set(AdProtector.class, "lastImpId", null);
        set(AdProtector.class, "impIdClickTimes", 0);
        set(DbController.class, "instance", null);
        set(SharedPreUtils.class, "instance", null);
    }

    /**
     * Sets a static field by reflection, private ones included. A missing field fails the test.
     */
    private static void set(Class<?> cls, String name, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
