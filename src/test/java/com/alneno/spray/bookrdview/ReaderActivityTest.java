package com.alneno.spray.bookrdview;

import static com.alneno.spray.actview.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alneno.dslx.utils.PreferenceUtil;
import com.alneno.spray.App;
import com.alneno.spray.R;
import com.alneno.spray.actview.bkview.BkdetlActview;
import com.alneno.spray.bookrdview.bean.CollBookBean;
import com.alneno.spray.bookrdview.page.PageView;
import com.alneno.spray.bookrdview.page.PgLoader;
import com.alneno.spray.bookrdview.page.PgMode;
import com.alneno.spray.net.RequestClient;
import com.alneno.spray.utils.KochavaUtils;
import com.kochava.tracker.events.Event;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import bookserver.BookServer;

/**
 * The reader against the book-server stand-in: book 101 has two chapters of several pages each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderActivityTest {
    /**
     * One server for all tests of this class, started and stopped by hand in the two class hooks.
     */
    private static BookServer server;

    @BeforeClass
    public static void startServer() {
        server = BookServer.start(0);
        System.setProperty("spray.server", server.url());
        RequestClient.setInstanceApiNull();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("spray.server");
        RequestClient.setInstanceApiNull();
    }

    private static ActivityController<ReaderActivity> open(Intent intent) {
        ActivityController<ReaderActivity> controller =
                Robolectric.buildActivity(ReaderActivity.class, intent).setup();
        // Waits, running the looper and yielding to the IO threads, until the loader reports
        // STATUS_FINISH for the chapter.
        waitFor("the chapter's text", () -> loader(controller).getPageStatus() == PgLoader.STATUS_FINISH);
        return controller;
    }

    /**
     * A minimal bean for book 101, with only the id and title set.
     */
    private static ActivityController<ReaderActivity> open() {
        CollBookBean book = new CollBookBean();
        book.set_id("101");
        book.setTitle("青岚剑歌");
        return open(new Intent(App.getInstance(), ReaderActivity.class)
                .putExtra(ReaderActivity.EXTRA_COLL_BOOK, book));
    }

    private static PgLoader loader(ActivityController<ReaderActivity> c) {
        try {
            // Read by reflection because mPageLoader is private, so renaming that field makes
            // every test here fail with an AssertionError.
            java.lang.reflect.Field f = ReaderActivity.class.getDeclaredField("mPageLoader");
            f.setAccessible(true);
            return (PgLoader) f.get(c.get());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View page(ActivityController<ReaderActivity> c) {
        return c.get().findViewById(R.id.read_pv_page);
    }

    /** The page shown, as the bottom menu's progress bar tells it. */
    private static int pagePos(ActivityController<ReaderActivity> c) {
        return ((SeekBar) c.get().findViewById(R.id.read_sb_chapter_progress)).getProgress();
    }

    private static String shown(ActivityController<ReaderActivity> c) {
        // Pages are compared as strings through the content description. String.valueOf turns a
        // missing description into "null".
        return String.valueOf(page(c).getContentDescription());
    }

    /**
     * A down event and an up event 50 ms apart at one point, halfway down the view, make a tap.
     * The x fraction picks the region of the page view.
     */
    private static void tap(ActivityController<ReaderActivity> c, float xFraction) {
        View v = page(c);
        float x = v.getWidth() * xFraction;
        float y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void readsFromTheDetailScreenThenTurnsPastTheChaptersLastPage() {
        BkdetlActview detail = Robolectric.buildActivity(BkdetlActview.class,
                new Intent().putExtra("bid", "101")).setup().get();
        waitFor("the details", () -> ((TextView) detail.findViewById(R.id.bd_bookname)).length() > 0);
        detail.findViewById(R.id.bd_reading).performClick();
        ActivityController<ReaderActivity> c = open(shadowOf(detail).getNextStartedActivity());
        // The expected opening goes through StringUtils.convertCC, because this class does not set
        // the script the way ScreenTestSupport does.
        assertTrue(shown(c), shown(c).startsWith(StringUtils.convertCC("第一章 药田少年\n\u3000\u3000青岚山下有一片药田")));
        int turns = 0;
        // Taps forward until the chapter index leaves 0, capped at 50 so a page that never turns
        // ends the loop. A chapter of n pages takes n - 1 taps to reach its last page and one more
        // to leave it, so turns equals n; for example, 4 pages give 4 turns.
        while (loader(c).getChapterPos() == 0 && turns < 50) {
            tap(c, 0.9f);
            turns++;
        }
        assertTrue("chapter one has several pages", turns > 1);
        // Chapter two may still be loading after the turn, so the test waits again before reading
        // the page.
        waitFor("the next chapter's text", () -> loader(c).getPageStatus() == PgLoader.STATUS_FINISH);
        assertTrue(shown(c), shown(c).startsWith(StringUtils.convertCC("第二章 九百石阶\n\u3000\u3000九百级石阶并不只是九百级")));
        // and back again: the previous chapter opens at its last page
        tap(c, 0.1f);
        assertEquals(0, loader(c).getChapterPos());
        // Going back opens chapter one at its last page, index n - 1, which is turns - 1.
        assertEquals(turns - 1, pagePos(c));
    }

    @Test
    public void reopeningReturnsToThePageLeft() {
        ActivityController<ReaderActivity> c = open();
        // Two forward taps from the start land on page index 2, which the reopened reader must
        // show again.
        tap(c, 0.9f);
        tap(c, 0.9f);
        String left = shown(c);
        // Takes the reader through pause, stop and destroy, as leaving it would, before a new one
        // opens.
        c.pause().stop().destroy();

        ActivityController<ReaderActivity> again = open();
        assertEquals(2, pagePos(again));
        assertEquals(left, shown(again));
    }

    @Test
    public void settingsPanelChangesWhatIsShownAndKeepsIt() {
        ActivityController<ReaderActivity> c = open();
        ReaderActivity a = c.get();
        PageView pageView = (PageView) page(c);
        tap(c, 0.9f);
        // Checked straight after the tap, while the default mode's turn is still animating.
        assertTrue("the default mode animates the turn", pageView.isRunning());
        // A middle tap opens the menu, and its setting button shows the panel rt_settingdia.
        tap(c, 0.5f);
        a.findViewById(R.id.read_tv_setting).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rt_settingdia).getVisibility());

        String before = shown(c);
        TextView font = a.findViewById(R.id.read_setting_tv_font);
        int size = Integer.parseInt(font.getText().toString());
        // Two presses of plus mean the reopened reader must show size + 2, and the new size must
        // change the text shown on the page.
        a.findViewById(R.id.read_setting_tv_font_plus).performClick();
        a.findViewById(R.id.read_setting_tv_font_plus).performClick();
        assertNotEquals(before, shown(c));

        RecyclerView bg = a.findViewById(R.id.read_setting_rv_bg);
        // The background list is measured and laid out by hand so the holder at position 2 exists
        // to be clicked. That choice must turn the page background to readerbkg3.
        bg.measure(0, 0);
        bg.layout(0, 0, 1000, 200);
        bg.findViewHolderForAdapterPosition(2).itemView.performClick();
        int bgColor = ContextCompat.getColor(a, R.color.readerbkg3);
        assertEquals(bgColor, ((ColorDrawable) page(c).getBackground()).getColor());

        ((RadioButton) a.findViewById(R.id.read_setting_rb_none)).setChecked(true);
        // Switches to NONE, and a middle tap closes the panel before the next turn.
        tap(c, 0.5f);
        assertFalse(a.findViewById(R.id.rt_settingdia).isShown());
        tap(c, 0.9f);
        assertFalse("NONE turns at once", pageView.isRunning());
        c.pause().stop().destroy();

        ActivityController<ReaderActivity> again = open();
        ReaderActivity b = again.get();
        // All three settings must survive a new activity, and RderSetManager must report NONE as
        // the page mode.
        assertEquals(String.valueOf(size + 2), ((TextView) b.findViewById(R.id.read_setting_tv_font)).getText().toString());
        assertEquals(bgColor, ((ColorDrawable) page(again).getBackground()).getColor());
        assertTrue(((RadioButton) b.findViewById(R.id.read_setting_rb_none)).isChecked());
        assertEquals(PgMode.NONE, RderSetManager.getInstance().getPageMode());
    }

    @Test
    public void sixMinutesOfReadingSendMin5() throws ReflectiveOperationException {
        // Sets the static utils field of KochavaUtils to null by reflection, so the getInstance()
        // call below does not reuse an instance from an earlier test.
        java.lang.reflect.Field utils = KochavaUtils.class.getDeclaredField("utils");
        utils.setAccessible(true);
        utils.set(null, null);
        // as BookMallchild reports a reader
        PreferenceUtil.putBoolean("IS_READER", true);
        KochavaUtils.getInstance().sendIsReader();
        // Events sent during setup are dropped, so only what reading sends is counted.
        Event.SENT.clear();
        // The counter starts at 4 * 60, and the test expects at least 6 * 60 after two minutes of
        // reading, along with exactly one event named min5.
        PreferenceUtil.putInt("readerUseTime", 4 * 60);

        ActivityController<ReaderActivity> c = open();
        // idleFor moves the looper clock two minutes ahead and runs whatever the reader posted in
        // that span, before pause is called.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        c.pause();
        assertTrue(PreferenceUtil.getInt("readerUseTime") >= 6 * 60);
        assertEquals(1, Event.SENT.size());
        assertEquals("min5", Event.SENT.get(0).eventName);
    }
}
