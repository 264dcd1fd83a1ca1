/*
 * Starts a local book server and points the "spray.server" property at it, resetting RequestClient
 * before MainActivity is built. It waits for the ad config sync, then checks the ad flag and base
 * URL the sync sets. It prints the visible texts, checks the four tab labels and switches tabs.
 * The server is stopped in finally even when an assertion fails.
 */
package com.alneno.spray;

import static com.alneno.spray.actview.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alneno.spray.actview.MainActivity;
import com.alneno.spray.actview.mainFrg.BookMall;
import com.alneno.spray.actview.mainFrg.HomeFragment;
import com.alneno.spray.bookrdview.StringUtils;
import com.alneno.spray.net.RequestClient;
import com.common.adlibrary.adsdk.advertising.AdFactory;
import com.common.adlibrary.utils.Constant_Ad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import bookserver.BookServer;

/**
 * The app's start (README, "Start"): the book-server stand-in, then MainActivity as Android creates
 * it, and the texts its screen shows, printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The texts of the shown TextViews, in view-tree order. */
    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view contributes nothing, and neither does any view inside it.
        if (!view.isShown()) {
            return texts;
        }
        // Empty TextViews are skipped, so only real labels are collected.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void startShowsTheFourTabsAndTheShelfAndATabSwitchesThePage() {
        BookServer server = BookServer.start(0);
        System.setProperty("spray.server", server.url());
        RequestClient.setInstanceApiNull();
        try {
            // as an earlier config left it; the start's sync takes the server's "isc" (false)
            AdFactory.isCPhone = true;
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The sync runs in the background, so the test polls until an instance for the
            // position "adjsonOpenFull" exists.
            waitFor("the ad config", () -> AdFactory.getInstance(activity, "adjsonOpenFull") != null);
            assertFalse(AdFactory.isCPhone);
            // The base URL comes from the synced config, so it now equals this server's URL
            // instead of the property default.
            assertEquals(server.url(), Constant_Ad.BASK_URL);
            List<String> texts = shownTexts(activity.getWindow().getDecorView());
            System.out.println("The screen shows: " + String.join(" | ", texts));
            for (String tab : new String[]{"书架", "书城", "排行", "分类"}) {
                // The expected label goes through StringUtils.convertCC as the screen's text does,
                // so the check holds whichever script is active.
                assertTrue(tab, texts.contains(StringUtils.convertCC(tab)));
            }
            // Fragment tags count from 0 while tab buttons count from 1, so tab_button_2 shows
            // main_tab_1.
            HomeFragment shelf = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("main_tab_0");
            assertTrue(shelf.isVisible());
            // No book is on the shelf at start, so the shelf's empty view shows.
            assertTrue(activity.findViewById(R.id.listview_empty).isShown());

            activity.findViewById(R.id.tab_button_2).performClick();
            // Idling the main looper runs the queued fragment switch before visibility is checked.
            shadowOf(Looper.getMainLooper()).idle();
            BookMall mall = (BookMall) activity.getSupportFragmentManager().findFragmentByTag("main_tab_1");
            assertTrue(mall.isVisible());
            assertFalse(shelf.isVisible());
            assertTrue(activity.findViewById(R.id.tab_button_2).isSelected());
        } finally {
            server.stop();
        }
    }
}
