package com.alneno.spray.bookrdview;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void convertFollowsTheConvertType() {
        RderSetManager.getInstance().setConvertType(0);
        assertEquals("書架", StringUtils.convertCC("书架"));
        // Search keywords go back to the simplified script.
        assertEquals("书架", StringUtils.convertSC("書架"));

        RderSetManager.getInstance().setConvertType(1);
        assertEquals("书架", StringUtils.convertCC("書架"));
        assertEquals("书架", StringUtils.convertSC("书架"));
    }

    @Test
    public void highlightMarksEachOccurrenceOfTheKey() {
        Spanned text = (Spanned) StringUtils.highlightText("剑来剑去", "剑");
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(2, text.getSpanStart(spans[1]));
        assertEquals(3, text.getSpanEnd(spans[1]));
    }
}
