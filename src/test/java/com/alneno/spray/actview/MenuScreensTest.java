/*
 * Opens each screen reached from MainActivity's search icon and shelf menu by building it from the
 * captured intent: search, reading settings, about, the user agreement, and a web page on the
 * rule's server. The cache entry starts no screen; it is checked by its toast and the folders it
 * empties. The second test flips the simplified/traditional switch in settings and checks the
 * shelf tab label after MainActivity resumes.
 */
package com.alneno.spray.actview;

import static com.alneno.spray.actview.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alneno.spray.R;
import com.alneno.spray.actview.bkview.AbotAcView;
import com.alneno.spray.actview.bkview.BkSeachActview;
import com.alneno.spray.actview.bkview.BkSettingtActview;
import com.alneno.spray.actview.cmnAct.ActWebView;
import com.alneno.spray.bookrdview.SharedPreUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    @Rule
    public final ScreenTestSupport server = new ScreenTestSupport();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a shelf menu entry and returns the screen it starts. */
    private static Intent openMenu(MainActivity main, int entry) {
        // The more button opens a PopupWindow; the entry is found in the latest popup's content
        // view.
        main.findViewById(R.id.br_header_bar_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        // Null when the entry starts no activity, as with the cache entry.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void eachMenuEntryOpensItsScreen() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bookrack_main_search_icon).performClick();
        assertEquals(BkSeachActview.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Intent settings = openMenu(main, R.id.lt_menu2);
        assertEquals(BkSettingtActview.class.getName(), settings.getComponent().getClassName());
        assertEquals("阅读设置", text(Robolectric.buildActivity(BkSettingtActview.class, settings).setup().get(), R.id.top_title));

        Intent about = openMenu(main, R.id.lt_menu3);
        AbotAcView aboutScreen = Robolectric.buildActivity(AbotAcView.class, about).setup().get();
        assertEquals("关于我们", text(aboutScreen, R.id.top_title));
        assertEquals("版本：1.0.0", text(aboutScreen, R.id.tv_version));

        Intent agreement = openMenu(main, R.id.lt_menu4);
        assertEquals(ActWebView.class.getName(), agreement.getComponent().getClassName());
        ActWebView agreementScreen = Robolectric.buildActivity(ActWebView.class, agreement).setup().get();
        assertEquals("用户协议", text(agreementScreen, R.id.top_title));
        // The agreement is a bundled asset loaded by file URL; the asset is also read directly to
        // check that it holds the title.
        assertEquals("file:///android_asset/user_agreement.html",
                shadowOf((WebView) agreementScreen.findViewById(R.id.webView)).getLastLoadedUrl());
        try (InputStream in = agreementScreen.getAssets().open("user_agreement.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("用户协议"));
        }

        ActWebView.show(main, "帮助", server.url() + "help", 1);
        // ActWebView.show only starts the screen, so it is built from the started intent and must
        // load exactly the URL given.
        ActWebView page = Robolectric.buildActivity(ActWebView.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(server.url() + "help", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // 清除缓存 empties both cache folders, sub-folders too, and leaves the app's files alone.
        File[] caches = {main.getCacheDir(), main.getExternalCacheDir()};
        // Each cache gets a nested folder holding a file plus a top-level file, so a clean that
        // removed only files or only the top level fails the empty check.
        for (File cache : caches) {
            File sub = new File(cache, "img/glide");
            // mkdirs returns false if the folder already exists, so these cache folders must start
            // out without it.
            assertTrue(sub.mkdirs());
            assertTrue(new File(sub, "a.bin").createNewFile());
            assertTrue(new File(cache, "b.tmp").createNewFile());
        }
        File kept = new File(main.getFilesDir(), "keep");
        // A file under getFilesDir must survive the clean.
        assertTrue(kept.createNewFile());
        assertNull(openMenu(main, R.id.lt_menu5));
        // The clean is awaited through its completion toast before the folders are checked.
        waitFor("the cache cleaned", () -> "缓存清除完成！".equals(ShadowToast.getTextOfLatestToast()));
        for (File cache : caches) {
            // Zero entries means the sub-folders went too, not just the files.
            assertEquals(0, cache.list().length);
        }
        assertTrue(kept.exists());
    }

    @Test
    public void theScriptChosenInTheSettingsRelabelsTheAppAndOutlastsTheNextResume() {
        // No choice made yet: the script follows the system locale (en-US: traditional).
        SharedPreUtils.getInstance().putBoolean("SP_LANGUAGE_IS_INIT", false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("書架", text(main.get(), R.id.tab_button_1));

        // MainActivity stays alive, only paused, so its resume must relabel the tab by itself.
        main.pause();
        ActivityController<BkSettingtActview> settings = Robolectric.buildActivity(BkSettingtActview.class).setup();
        SwitchCompat convert = settings.get().findViewById(R.id.more_setting_sc_convert_type);
        // Checked means traditional, matching the 書架 label seen above.
        assertTrue(convert.isChecked());
        assertEquals("閱讀設置", text(settings.get(), R.id.top_title));
        // Turning it off relabels the settings screen at once, and the switch then offers 繁体显示.
        convert.performClick();
        assertEquals("阅读设置", text(settings.get(), R.id.top_title));
        assertEquals("繁体显示", convert.getText().toString());
        // Settings is destroyed before main resumes, so the choice must have been stored to reach
        // main.
        settings.pause().stop().destroy();
        main.resume();
        assertEquals("书架", text(main.get(), R.id.tab_button_1));

        main.pause();
        settings = Robolectric.buildActivity(BkSettingtActview.class).setup();
        convert = settings.get().findViewById(R.id.more_setting_sc_convert_type);
        // A fresh settings screen reads the stored choice, which is now off.
        assertFalse(convert.isChecked());
        convert.performClick();
        settings.pause().stop().destroy();
        main.resume();
        // Switching back on restores the traditional label after the resume.
        assertEquals("書架", text(main.get(), R.id.tab_button_1));
    }
}
