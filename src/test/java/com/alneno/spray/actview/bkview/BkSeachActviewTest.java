package com.alneno.spray.actview.bkview;

import static com.alneno.spray.actview.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alneno.spray.R;
import com.alneno.spray.actview.ScreenTestSupport;
import com.alneno.spray.bookrdview.local.BookRpry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BkSeachActviewTest {
    @Rule
    public final ScreenTestSupport server = new ScreenTestSupport();

    /**
     * Casts the found view to TextView, so the id must name a TextView inside parent.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void searchListsTheMatchingBookKeepsTheWordAndSuggestsWhileTyping() {
        BkSeachActview a = Robolectric.buildActivity(BkSeachActview.class).setup().get();
        ViewGroup hot = a.findViewById(R.id.nestview);
        // The hot list fills only once the keyword request has answered. Its first entry's index
        // is then checked to be drawn in the highlight red.
        waitFor("hot keywords", () -> hot.getChildCount() > 0);
        assertEquals(Color.parseColor("#fe3b3f"), ((TextView) hot.findViewById(R.id.tv_index)).getCurrentTextColor());
        String firstHot = text(hot, R.id.tv_keyword);
        // tv_huan asks for another set. The wait compares the first keyword, because the child
        // count alone cannot tell the new list from the old one.
        a.findViewById(R.id.tv_huan).performClick();
        waitFor("other hot keywords", () -> hot.getChildCount() > 0 && !firstHot.equals(text(hot, R.id.tv_keyword)));

        EditText edit = a.findViewById(R.id.search_edit);
        RecyclerView tips = a.findViewById(R.id.rv_tips);
        // The keyboard commits its text styled, as a composing keyboard does.
        edit.onCreateInputConnection(new EditorInfo()).commitText(new SpannableString("雾"), 1);
        // The second commit appends to the first, giving the two-character keyword. The tips list
        // must be visible at once, before any suggestion arrives.
        edit.onCreateInputConnection(new EditorInfo()).commitText(new SpannableString("城"), 1);
        assertEquals("雾城", edit.getText().toString());
        assertEquals(View.VISIBLE, tips.getVisibility());
        waitFor("suggestions", () -> tips.getChildCount() > 0);
        CharSequence tip = ((TextView) tips.getChildAt(0).findViewById(R.id.tv_name)).getText();
        assertTrue(tip.toString().contains("雾城"));
        // The suggestion text must carry at least one ForegroundColorSpan, so it is a coloured
        // Spanned and not plain text.
        assertTrue(((Spanned) tip).getSpans(0, tip.length(), ForegroundColorSpan.class).length > 0);

        // The result pane lt_result shows synchronously, but its recycler may not exist until
        // results arrive, hence the null check inside the wait.
        a.findViewById(R.id.tv_search).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.lt_result).getVisibility());
        waitFor("results", () -> a.findViewById(R.id.recycler) != null
                && ((RecyclerView) a.findViewById(R.id.recycler)).getChildCount() > 0);
        RecyclerView results = a.findViewById(R.id.recycler);
        // Exactly one book matches, and clicking it must start BkdetlActview with bid "103" as a
        // string extra.
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("雾城来信", text(results.getChildAt(0), R.id.bs_list_book_name));
        results.getChildAt(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(BkdetlActview.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra("bid"));

        ViewGroup his = a.findViewById(R.id.fl_his);
        // The keyword just searched is already the first child of the history view fl_his.
        assertEquals("雾城", ((TextView) his.getChildAt(0)).getText().toString());
        // Back leaves the results first, then the screen.
        a.findViewById(R.id.top_left).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ns_init).getVisibility());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.top_left).performClick();
        assertTrue(a.isFinishing());

        // A fresh activity shows the history only from the store, which proves the keyword was
        // saved. tv_del_his must then empty both the view and BookRpry.
        BkSeachActview again = Robolectric.buildActivity(BkSeachActview.class).setup().get();
        ViewGroup hisAgain = again.findViewById(R.id.fl_his);
        assertEquals(1, hisAgain.getChildCount());
        assertEquals("雾城", ((TextView) hisAgain.getChildAt(0)).getText().toString());
        again.findViewById(R.id.tv_del_his).performClick();
        assertEquals(0, hisAgain.getChildCount());
        assertTrue(BookRpry.getInstance().getSearchHis().isEmpty());
    }

    @Test
    public void anEmptyKeywordSearchesNothingAndOnlySpacesAskForAWord() {
        BkSeachActview a = Robolectric.buildActivity(BkSeachActview.class).setup().get();
        EditText edit = a.findViewById(R.id.search_edit);
        // An empty field does nothing, not even a toast, while a field of only spaces shows the
        // prompt toast. Neither opens the results or saves a history entry.
        a.findViewById(R.id.tv_search).performClick();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        edit.setText("   ");
        a.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.lt_result).getVisibility());
        assertTrue(BookRpry.getInstance().getSearchHis().isEmpty());
    }
}
