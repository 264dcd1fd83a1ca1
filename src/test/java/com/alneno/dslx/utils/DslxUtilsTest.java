/*
 * Checks MoneyValueFilter by replaying what an EditText does with a filter's answer: null keeps
 * the typed text, and anything else replaces it. It also checks that GlideUtils.loadRounImage puts
 * the placeholder on the view at once.
 */
package com.alneno.dslx.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.SpannedString;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DslxUtilsTest {

    /** What the field holds after typing source over dest's characters dstart..dend. */
    private static String type(String dest, int dstart, int dend, String source) {
        CharSequence kept = new MoneyValueFilter().filter(source, 0, source.length(), new SpannedString(dest), dstart, dend);
        // A null return means the source is accepted unchanged, as InputFilter defines.
        return dest.substring(0, dstart) + (kept == null ? source : kept) + dest.substring(dend);
    }

    @Test
    public void moneyInputKeepsTwoPlacesAndLetsSelectedDigitsBeReplaced() {
        // With two decimals present, a digit typed at the end is refused, but typing "4" over the
        // selected "23" is allowed and gives "1.4".
        assertEquals("1.23", type("1.23", 4, 4, "4"));
        assertEquals("1.4", type("1.23", 2, 4, "4"));
        assertEquals("0", type("0", 1, 1, "1"));
        assertEquals("5", type("0", 0, 1, "5"));
        // A leading point gets a zero put before it.
        assertEquals("0.", type("", 0, 0, "."));
    }

    @Test
    public void aRoundImageShowsTheGivenPlaceholderWhileItLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        GlideUtils.loadRounImage(view, com.alneno.spray.R.mipmap.d_default_icon, "file:///missing/cover.jpg");
        assertEquals(com.alneno.spray.R.mipmap.d_default_icon, shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
