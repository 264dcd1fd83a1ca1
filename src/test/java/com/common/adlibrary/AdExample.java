/*
 * Runs the ad library the way a host app would and prints each result, asserting only the
 * punishment after the restart. It starts a local BookServer, lays out three containers in one
 * activity, initialises the library and syncs its config, then prints each stored position config
 * and AdProtector's thresholds. showAll loads every position through load and shows it in its
 * container or over the activity. The reader native ad is then clicked until AdProtector punishes,
 * the library is restarted with AdHost.newProcess, and everything is shown again under the
 * punishment.
 */
package com.common.adlibrary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.common.adlibrary.adsdk.advertising.AdFactory;
import com.common.adlibrary.adsdk.advertising.AdProtector;
import com.common.adlibrary.adsdk.advertising.position.AdPosition;
import com.common.adlibrary.utils.Constant_Ad;
import com.common.adlibrary.utils.SharedPreUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import bookserver.BookServer;

/**
 * The ad library example (README "Ad library example"): the calling app's part, against the server
 * stand-in on this machine, printing what happened. Run: mvn -q -B test -Dtest=AdExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdExample {
    /**
     * The preference keys under which the sync stores each position's config; showAll gives the
     * banner, book detail and reader native keys a container and shows the other two without one.
     */
    private static final String[] KEYS = {"adjsonOpenFull", "adjsonBookDetail", "adjsonBanner", "adjsonReaderNative", "adjsonReaderFull"};

    private Activity activity;
    private FrameLayout banner;
    private FrameLayout detail;
    private FrameLayout reader;

    @Test
    public void run() throws Exception {
        // Clears the library's static state before anything is initialised, so an earlier test in
        // the same run leaves nothing behind.
        AdHost.newProcess();
        // The server is stopped in finally, so a failed step still shuts it down.
        BookServer server = BookServer.start(0);
        try {
            activity = Robolectric.buildActivity(Activity.class).setup().get();
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(banner = new FrameLayout(activity));
            root.addView(detail = new FrameLayout(activity));
            root.addView(reader = new FrameLayout(activity));
            activity.setContentView(root);

            System.out.println("== adInit and syncAdConfig against " + server.url());
            AdFactory.adInit(activity, "8000001");
            AdFactory.syncAdConfig(server.url(), activity, "spray", "com.alneno.spray", "1", "0", new HashMap<>());
            // Waits for both SDK init and the last key to be stored; a non-empty adjsonReaderFull
            // is taken as the sign the sync has written everything.
            AdHost.idleUntil("config", () -> PAGSdk.isInitSuccess() && !stored("adjsonReaderFull").isEmpty());
            for (String key : KEYS) {
                JSONObject config = new JSONObject(stored(key));
                List<String> units = new ArrayList<>();
                // Each unit is printed as index, network, type and first id through unit.
                for (int i = 0; i < config.getJSONArray("adunits").length(); i++) {
                    units.add(unit(key, i));
                }
                System.out.println("stored " + key + ": " + config.getString("position") + " puni=" + config.getBoolean("puni") + " " + units);
            }
            System.out.println("thresholds: " + Constant_Ad.noticePositionClicks1H + "," + Constant_Ad.noticeClicks1H + "," + Constant_Ad.warnClicks24H + ","
                    + Constant_Ad.warnNotices24H + "," + Constant_Ad.warnClicks7D + "," + Constant_Ad.warnClicks14D + "," + Constant_Ad.noticeHours + "," + Constant_Ad.repeatClickWarnLevel
                    + "  pangleid=" + stored("pangleid"));

            System.out.println("== each position loaded and shown");
            showAll();

            System.out.println("== clicks on the reader_native ad, recorded through AdProtector");
            AdPosition readerNative = load("adjsonReaderNative", reader);
            readerNative.adShow(activity, reader);
            // There is no cap: the loop ends only once a click starts a punishment, numbering
            // clicks from 1.
            for (int i = 1; !AdProtector.isPunishing(); i++) {
                reader.getChildAt(0).performClick();
                System.out.println("click " + i + ": punishing=" + AdProtector.isPunishing());
            }
            System.out.println(AdProtector.getDebugMsg());

            System.out.println("== the app starts again (new process, same data)");
            // Static state goes but preferences and database stay, so any punishment seen after
            // adInit comes from stored data.
            AdHost.newProcess();
            AdFactory.adInit(activity, "8000001");
            System.out.println("punishing=" + AdProtector.isPunishing() + "  " + AdProtector.getDebugMsg());
            // After the restart and adInit the punishment must be back in force.
            assertTrue(AdProtector.isPunishing());
            showAll();
        } finally {
            server.stop();
        }
    }

    private void showAll() throws Exception {
        for (String key : KEYS) {
            // Full-screen keys get a null container and are shown over the activity instead.
            FrameLayout container = key.equals("adjsonBanner") ? banner : key.equals("adjsonBookDetail") ? detail
                    : key.equals("adjsonReaderNative") ? reader : null;
            AdPosition position = load(key, container);
            // The label names the unit the position settled on, looked up in the stored config by
            // its index in the waterfall.
            String unit = unit(key, position.getAdUnitIndex())
                    + (position.getAdUnitIndex() > 0 ? " (the units before it failed or were skipped)" : "");
            if (container == null) {
                if (!position.isReadyToShow()) {
                    System.out.println(position.getAdPositionCode() + ": nothing loaded");
                    continue;
                }
                // The window count taken before adShow lets a new window afterwards be recognised
                // as the ad, and only then are its texts printed.
                int windows = windows().size();
                position.adShow(activity, null);
                // adShow leaves work on the paused main looper; idling runs it before the windows
                // are counted again.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                System.out.println(position.getAdPositionCode() + ": unit " + unit + " shown over the activity: "
                        + (windows().size() > windows ? texts(windows().get(windows().size() - 1)) : "nothing"));
            } else {
                // Only a ready position is shown; an empty container afterwards prints nothing
                // shown.
                if (position.isReadyToShow()) {
                    position.adShow(activity, container);
                }
                System.out.println(position.getAdPositionCode() + ": " + (container.getChildCount() == 0 ? "nothing shown"
                        : "unit " + unit + " shown: " + texts(container)));
            }
        }
    }

    private AdPosition load(String key, FrameLayout container) {
        AdPosition position = AdFactory.getInstance(activity, key);
        position.adLoad(activity, container);
        // the stand-ins answer on the main looper: its queue run empty, the waterfall has settled
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return position;
    }

    private String stored(String key) {
        return SharedPreUtils.getInstance(activity).getString(key, "");
    }

    /** "index network type adid1" of a unit in the stored config. */
    private String unit(String key, int index) throws Exception {
        JSONArray units = new JSONObject(stored(key)).getJSONArray("adunits");
        // An index at or past the end gets a label instead of failing in getJSONObject; for
        // example index 3 of a three-unit list prints 3 (past the last).
        if (index >= units.length()) {
            return index + " (past the last)";
        }
        JSONObject u = units.getJSONObject(index);
        return index + " " + u.getString("adnetwork") + " " + u.getString("adtype") + " " + u.getString("adid1");
    }

    private List<View> windows() {
        // The shadow of the window manager lists the views added as windows, so comparing its size
        // before and after adShow reveals a new one.
        return ((ShadowWindowManagerImpl) shadowOf(activity.getWindowManager())).getViews();
    }

    /** The visible texts of a view tree; an image shows as [image]. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view adds nothing, and none of its children are visited.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // A TextView with empty text adds nothing, since it is neither an ImageView nor a
        // ViewGroup.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ImageView) {
            out.add("[image]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
