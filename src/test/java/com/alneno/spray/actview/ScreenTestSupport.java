package com.alneno.spray.actview;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alneno.spray.bookrdview.RderSetManager;
import com.alneno.spray.bookrdview.SharedPreUtils;
import com.alneno.spray.net.RequestClient;

import org.junit.rules.ExternalResource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import bookserver.BookServer;

/**
 * The screen tests' part of the host, as a rule: for each test the book-server stand-in on a free
 * port, the app pointed at it and showing simplified characters; and waiting for requests (real
 * IO threads) to reach the paused main looper.
 */
public final class ScreenTestSupport extends ExternalResource {
    private BookServer server;

    @Override
    protected void before() {
        // Port 0 lets the server take any free port, so each test gets its own server and tests
        // never compete for a fixed port.
        server = BookServer.start(0);
        System.setProperty("spray.server", server.url());
        // Called after the property is set, so the client is rebuilt against this test's server
        // rather than one from an earlier test.
        RequestClient.setInstanceApiNull();
        SharedPreUtils.getInstance().putBoolean("SP_LANGUAGE_IS_INIT", true);
        // The expected texts in the screen tests are written in the simplified script this setting
        // shows.
        RderSetManager.getInstance().setConvertType(1);
    }

    @Override
    protected void after() {
        server.stop();
    }

    public String url() {
        return server.url();
    }

    /** While on, the app asks a port of this machine where nothing listens, so its requests fail. */
    public void unreachable(boolean on) {
        String url = server.url();
        if (on) {
            // A server started and stopped at once leaves a port that was free a moment ago and
            // now has no listener.
            BookServer gone = BookServer.start(0);
            gone.stop();
            url = gone.url();
        }
        System.setProperty("spray.server", url);
        RequestClient.setInstanceApiNull();
    }

    /** Runs the main looper until the condition holds (or fails after 20 s). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // 20000 ms is the 20 s limit.
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            // Advances the looper's clock too, so layout passes (and the pager's pages) happen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                // fail throws, so the loop ends here.
                fail("timed out waiting for " + what);
            }
            // Gives the IO threads the processor between looks.
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
