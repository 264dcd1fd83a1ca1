/*
 * Checks when KochavaUtils sends its tracker events by reading the event names collected in
 * Event.SENT. Each test starts from an empty event list, no singleton and a stored user id, then
 * writes preference values such as reader flag, reading seconds and first-open time before calling
 * a send method. restarted() drops the singleton so the next getInstance builds a fresh object,
 * which is how the tests show once-only events stay sent across restarts. The last test drives the
 * same path through MainActivity starts.
 */
package com.alneno.spray.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alneno.dslx.utils.PreferenceUtil;
import com.alneno.spray.actview.MainActivity;
import com.alneno.spray.actview.ScreenTestSupport;
import com.kochava.tracker.events.Event;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KochavaUtilsTest {
    @Rule
    public final ScreenTestSupport host = new ScreenTestSupport();

    @Before
    public void setUp() {
        // Event.SENT and the static singleton outlive a single test, so both are cleared before
        // each test.
        Event.SENT.clear();
        KochavaUtils.utils = null;
        PreferenceUtil.putString("cwuuid", "user-1");
    }

    /** A new KochavaUtils, as after a restart: it rereads its flags from the preferences. */
    private static KochavaUtils restarted() {
        KochavaUtils.utils = null;
        return KochavaUtils.getInstance();
    }

    private static List<String> sent() {
        List<String> names = new ArrayList<>();
        for (Event e : Event.SENT) {
            names.add(e.eventName);
        }
        return names;
    }

    @Test
    public void readerEventCarriesUserIdAndOpensTheOtherEvents() {
        // Six minutes of reading would reach the min5 tier, but without IS_READER nothing goes
        // out.
        PreferenceUtil.putInt("readerUseTime", 6 * 60);
        KochavaUtils.getInstance().sendRead();
        assertTrue("not a reader yet: nothing sent", Event.SENT.isEmpty());

        // BookMallchild stores the flag, then reports it.
        PreferenceUtil.putBoolean("IS_READER", true);
        KochavaUtils.getInstance().sendIsReader();
        KochavaUtils.getInstance().sendRead();
        // Reader comes first because sendIsReader runs before sendRead, and six minutes of reading
        // yields min5 only.
        assertEquals(List.of("Reader", "min5"), sent());
        assertEquals("user-1", Event.SENT.get(0).customValues.get("userId"));
    }

    @Test
    public void dayTwoIsSentOnceInItsWindowOnly() {
        PreferenceUtil.putBoolean("IS_READER", true);
        long now = System.currentTimeMillis() / 1000;
        // FIR_TIME holds seconds since the epoch as a string; 12 hours back is still inside day
        // one.
        PreferenceUtil.putString("FIR_TIME", "" + (now - 12 * 60 * 60));
        restarted().sendD();
        assertTrue("half a day after the first open: no D2", Event.SENT.isEmpty());

        // 36 hours back falls in day two; three calls, one on the same instance and two after
        // restarts, must still produce a single D2.
        PreferenceUtil.putString("FIR_TIME", "" + (now - 36 * 60 * 60));
        restarted().sendD();
        KochavaUtils.getInstance().sendD();
        restarted().sendD();
        assertEquals(List.of("D2"), sent());

        // (6 * 24 + 12) hours is six and a half days back, inside day seven, so D7 follows and D2
        // is not sent again.
        PreferenceUtil.putString("FIR_TIME", "" + (now - (6 * 24 + 12) * 60 * 60));
        restarted().sendD();
        assertEquals(List.of("D2", "D7"), sent());
    }

    @Test
    public void eachReadingTierIsSentOnceAcrossRestarts() {
        PreferenceUtil.putBoolean("IS_READER", true);
        // Four minutes sends nothing, six sends min5 once though called twice, eleven sends min10
        // once across two restarts, and 61 sends min60, so each tier appears exactly once.
        PreferenceUtil.putInt("readerUseTime", 4 * 60);
        KochavaUtils.getInstance().sendRead();
        PreferenceUtil.putInt("readerUseTime", 6 * 60);
        KochavaUtils.getInstance().sendRead();
        KochavaUtils.getInstance().sendRead();
        PreferenceUtil.putInt("readerUseTime", 11 * 60);
        restarted().sendRead();
        restarted().sendRead();
        PreferenceUtil.putInt("readerUseTime", 61 * 60);
        KochavaUtils.getInstance().sendRead();
        assertEquals(List.of("min5", "min10", "min60"), sent());
    }

    @Test
    public void theFirstStartStampsTheFirstOpenAndALaterStartSendsDayTwo() {
        PreferenceUtil.putBoolean("IS_READER", true);
        long now = System.currentTimeMillis() / 1000;
        // The first start stamps FIR_TIME with the current time in seconds, which is why first
        // must be at least now.
        Robolectric.buildActivity(MainActivity.class).setup();
        long first = Long.parseLong(PreferenceUtil.getString("FIR_TIME"));
        assertTrue(first >= now);
        assertTrue("the first day: no D2", Event.SENT.isEmpty());

        // a day and a half later, in a new process
        PreferenceUtil.putString("FIR_TIME", "" + (first - 36 * 60 * 60));
        // Dropping the singleton makes the second start build a fresh KochavaUtils that reads the
        // moved-back FIR_TIME.
        KochavaUtils.utils = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(List.of("D2"), sent());
        // The later start must keep the stored first-open time rather than stamp it again.
        assertEquals("" + (first - 36 * 60 * 60), PreferenceUtil.getString("FIR_TIME"));
    }
}
