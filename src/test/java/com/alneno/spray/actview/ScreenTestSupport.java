package com.alneno.spray.actview;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alneno.spray.bookrdview.RderSetManager;
import com.alneno.spray.bookrdview.SharedPreUtils;
import com.alneno.spray.net.RequestClient;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import bookserver.BookServer;

/**
 * The screen tests' part of the host: the book-server stand-in on a free port, the script chosen,
 * and waiting for requests (real IO threads) to reach the paused main looper.
 */
public final class ScreenTestSupport {
    private ScreenTestSupport() {
    }

    /** Starts the server stand-in and points the app at it; the app shows simplified characters. */
    public static BookServer startServer() {
        BookServer server = BookServer.start(0);
        System.setProperty("spray.server", server.url());
        RequestClient.setInstanceApiNull();
        SharedPreUtils.getInstance().putBoolean("SP_LANGUAGE_IS_INIT", true);
        RderSetManager.getInstance().setConvertType(1);
        return server;
    }

    /** Runs the main looper until the condition holds (or fails after 10 s). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Advances the looper's clock too, so layout passes (and the pager's pages) happen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
