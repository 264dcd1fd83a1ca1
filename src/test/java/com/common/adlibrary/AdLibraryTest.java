/*
 * Checks the ad library from the host's side with assertions. setUp clears its static state,
 * starts a local BookServer, lays out three containers and waits until SDK init and config sync
 * are done. The tests read the stored per-position configs, load and show each kind of position,
 * and follow the banner waterfall past a unit that loads nothing. The last test clicks the reader
 * native ad until AdProtector punishes, then restarts the library to see the punishment reloaded
 * from the database and applied by each position's puni flag.
 */
package com.common.adlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.common.adlibrary.adsdk.advertising.AdFactory;
import com.common.adlibrary.adsdk.advertising.AdProtector;
import com.common.adlibrary.adsdk.advertising.position.AdPosition;
import com.common.adlibrary.database.DbController;
import com.common.adlibrary.utils.SharedPreUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.HashMap;

import bookserver.BookServer;

/**
 * The ad library as an app joins it: adInit and syncAdConfig against the server stand-in, then the
 * positions AdFactory builds from the stored config, loaded and shown in an activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest {
    private BookServer server;
    private Activity activity;
    /**
     * One container per inline position; full-screen positions are loaded and shown with a null
     * container.
     */
    private FrameLayout banner;
    private FrameLayout detail;
    private FrameLayout reader;

    @Before
    public void setUp() {
        AdHost.newProcess();
        // Each test gets its own server, stopped in tearDown.
        server = BookServer.start(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        banner = new FrameLayout(activity);
        detail = new FrameLayout(activity);
        reader = new FrameLayout(activity);
        root.addView(banner);
        root.addView(detail);
        root.addView(reader);
        activity.setContentView(root);

        AdFactory.adInit(activity, "8000001");
        AdFactory.syncAdConfig(server.url(), activity, "spray", "com.alneno.spray", "1", "0", new HashMap<>());
        // Both conditions are needed: a non-empty adjsonReaderFull is taken as the sign the sync
        // has stored every position.
        AdHost.idleUntil("config and SDK init", () -> PAGSdk.isInitSuccess()
                && !stored("adjsonReaderFull").isEmpty());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String stored(String key) {
        return SharedPreUtils.getInstance(activity).getString(key, "");
    }

    private AdPosition load(String key, FrameLayout container) {
        AdPosition position = AdFactory.getInstance(activity, key);
        assertNotNull(key, position);
        position.adLoad(activity, container);
        // A full-screen position finishes through isReadyToShow, since a null container never
        // satisfies the second test; an inline ad that renders during load counts once its
        // container has a child.
        AdHost.idleUntil(key + " loaded", () -> position.isReadyToShow() || (container != null && container.getChildCount() > 0));
        return position;
    }

    @Test
    public void syncStoresEachPositionsConfig() throws Exception {
        JSONObject config = new JSONObject(stored("adjsonBanner"));
        assertEquals("reader_banner", config.getString("position"));
        assertTrue(config.getBoolean("puni"));
        JSONArray units = config.getJSONArray("adunits");
        // The banner keeps three units, and index 1 is where failedUnitHandsOnToTheNextOnce
        // expects the waterfall to settle.
        assertEquals(3, units.length());
        assertEquals("Pangle", units.getJSONObject(1).getString("adnetwork"));
        assertEquals(45, units.getJSONObject(1).getInt("keeptime"));
        // absent optional keys stay absent, so AdPosition keeps its own defaults
        assertFalse(units.getJSONObject(1).has("cs"));
        // Reader native opts out of punishment unlike the banner, and
        // clicksSetAPunishmentThatOutlastsARestart depends on that difference.
        assertFalse(new JSONObject(stored("adjsonReaderNative")).getBoolean("puni"));
        assertEquals("8000001", stored("pangleid"));
        for (String key : new String[]{"adjsonOpenFull", "adjsonBookDetail", "adjsonReaderFull"}) {
            assertTrue(key, stored(key).contains("adunits"));
        }
    }

    @Test
    public void eachKindOfPositionLoadsAndShows() {
        AdPosition openFull = load("adjsonOpenFull", null);
        openFull.adShow(activity, null);
        // The open-full dialog is kept so the reader-full dialog can be told apart from it below.
        Dialog maxFull = ShadowDialog.getLatestDialog();
        assertTrue(maxFull.isShowing());
        maxFull.dismiss();

        AdPosition readerFull = load("adjsonReaderFull", null);
        readerFull.adShow(activity, null);
        assertTrue(ShadowDialog.getLatestDialog() != maxFull && ShadowDialog.getLatestDialog().isShowing());

        // Book detail is never passed to adShow: its ad renders during load, so the title view is
        // already filled.
        load("adjsonBookDetail", detail);
        TextView title = detail.findViewById(R.id.title_text_view);
        assertFalse(title.getText().toString().isEmpty());

        AdPosition readerNative = load("adjsonReaderNative", reader);
        // The reader native container stays hidden after load; only adShow makes it visible with a
        // MaxNativeAdView as its first child.
        assertEquals(View.GONE, reader.getVisibility());
        readerNative.adShow(activity, reader);
        assertEquals(View.VISIBLE, reader.getVisibility());
        assertTrue(reader.getChildAt(0) instanceof MaxNativeAdView);
        // reader_banner: failedUnitHandsOnToTheNextOnce
    }

    @Test
    public void failedUnitHandsOnToTheNextOnce() {
        // reader_banner: AppLovin finds no fill, Pangle's banner is next, the house banner after it
        AdPosition position = load("adjsonBanner", banner);
        // Index 1 means the first unit failed and the waterfall moved on exactly once.
        assertEquals(1, position.getAdUnitIndex());
        // The banner view can arrive after load returns, so its child is waited for; the ImageView
        // check then rules out an image-only view in the slot.
        AdHost.idleUntil("Pangle banner shown", () -> banner.getChildCount() == 1);
        assertFalse(banner.getChildAt(0) instanceof ImageView);
    }

    @Test
    public void clicksSetAPunishmentThatOutlastsARestart() {
        AdPosition readerNative = load("adjsonReaderNative", reader);
        readerNative.adShow(activity, reader);
        // Nothing is punished before any of the three clicks; the third sets a notice-type
        // punishment, which is also written to the database.
        for (int i = 0; i < 3; i++) {
            assertFalse(AdProtector.isPunishing());
            reader.getChildAt(0).performClick();
        }
        assertTrue(AdProtector.isPunishing());
        // The unlock time is kept to show the restart reloads the same punishment rather than
        // starting a new one.
        Date unlock = AdProtector.getResumeTime();
        assertEquals(AdProtector.PUNISH_TYPE_NOTICE, DbController.getInstance(activity).getLastPunish().getPunish_type());

        AdHost.newProcess();
        // newProcess clears the in-memory state, so the punishment is gone until adInit reads it
        // back from the database.
        assertFalse(AdProtector.isPunishing());
        AdFactory.adInit(activity, "8000001");
        assertTrue(AdProtector.isPunishing());
        assertEquals(unlock, AdProtector.getResumeTime());

        // while punished, reader_native (puni false) skips AppLovin for the house native...
        readerNative = load("adjsonReaderNative", reader);
        // Index 1 means the first unit was passed over because of the punishment.
        assertEquals(1, readerNative.getAdUnitIndex());
        readerNative.adShow(activity, reader);
        assertTrue(reader.getChildAt(0) instanceof ImageView);
        // ...and reader_banner (puni true) shows nothing
        AdFactory.getInstance(activity, "adjsonBanner").adLoad(activity, banner);
        // Idling lets any load answer arrive; the banner staying empty shows that a position with
        // puni true loads nothing while punished.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, banner.getChildCount());
    }
}
