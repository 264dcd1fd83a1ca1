/*
 * Opens the PubTimeWheel picker dialog in a bare activity and walks the dialog's view tree to find
 * its WheelViews and its confirm text. The test then drags both wheels past their ends and checks
 * the listener calls and the submitted values. collect gathers the views and dragUp sends one
 * synthetic touch gesture. The main looper is idled after show so the dialog is laid out before
 * any view is touched. A second test checks that the date-only mode builds a single wheel.
 */
package com.alneno.spray.viewWidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PubTimeWheelTest {

    /**
     * Depth-first and pre-order: a match is added before its children are visited, so wheels
     * appear in layout order and the later test reads index 0 as the day wheel.
     */
    private static void collect(View view, List<View> out) {
        if (view instanceof WheelView || view instanceof TextView) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Drags the wheel's rows up by dy pixels and lets go. */
    private static void dragUp(View wheel, float dy) {
        // All three events share the down time t; the move and the up come 50 and 100 ms later at
        // the same offset, so the wheel sees one drag of dy and a release with no further travel.
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - dy, 0));
    }

    @Test
    public void showsDayAndPeriodWheelsAndSubmitsThePickedValues() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        PubTimeWheel picker = new PubTimeWheel(activity, PubTimeWheel.HOUR_24);
        picker.setOnWheelListener(new PubTimeWheel.OnWheelListener() {
            @Override
            public void onDayWheeled(int curIndex, String newValue) {
                calls.add("day " + curIndex + " " + newValue);
            }

            @Override
            public void onHourWheeled(int curIndex, String newValue) {
                calls.add("hour " + curIndex + " " + newValue);
            }

            @Override
            public void onSubmit(String day, String date, String hour) {
                calls.add("submit " + day + " " + date + " " + hour);
            }
        });
        picker.show();
        // show leaves work queued on the paused main looper; idling it lets the dialog appear and
        // lay out its wheels.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        List<View> wheels = new ArrayList<>();
        View submit = null;
        for (View v : views) {
            if (v instanceof WheelView) {
                wheels.add(v);
            } else if ("确定".contentEquals(((TextView) v).getText())) {
                submit = v;
            }
        }
        assertEquals("a day wheel and a period wheel", 2, wheels.size());
        // A positive height shows the dialog has been laid out, which dragUp needs because it
        // touches the wheel at its centre.
        assertTrue(wheels.get(0).getHeight() > 0);

        // Past the last row: each wheel stops at its last entry. Once a later day is picked the
        // period wheel offers the whole day's five periods, not only today's remaining ones.
        dragUp(wheels.get(0), 10000);
        dragUp(wheels.get(1), 10000);
        // getOldDate(6, ...) gives the label expected at day index 6, once in the short form the
        // listener reports and once in the full date form submit reports.
        String day = PubTimeWheel.getOldDate(6, "MM月dd日");
        String date = PubTimeWheel.getOldDate(6, "yyyy-MM-dd");
        // Exactly two wheel callbacks arrive: day index 6 first, then period index 4, the fifth of
        // the five periods.
        assertEquals(List.of("day 6 " + day, "hour 4 晚上(18:00-24:00)"), calls);

        // Clicking the confirm text reports day, full date and period in one call and closes the
        // dialog.
        submit.performClick();
        assertEquals("submit " + day + " " + date + " 晚上(18:00-24:00)", calls.get(2));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPickerWithoutTimeShowsOnlyTheDayWheel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // YEAR_MONTH_DAY with NONE leaves out the period wheel, so one WheelView is expected.
        new PubTimeWheel(activity, PubTimeWheel.YEAR_MONTH_DAY, PubTimeWheel.NONE).show();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> views = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        assertEquals(1, views.stream().filter(v -> v instanceof WheelView).count());
    }
}
