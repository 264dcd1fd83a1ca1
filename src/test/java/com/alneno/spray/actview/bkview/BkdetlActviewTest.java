package com.alneno.spray.actview.bkview;

import static com.alneno.spray.actview.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alneno.spray.R;
import com.alneno.spray.actview.ScreenTestSupport;
import com.alneno.spray.bookrdview.ReaderActivity;
import com.alneno.spray.bookrdview.bean.CollBookBean;
import com.alneno.spray.bookrdview.local.BookRpry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BkdetlActviewTest {
    @Rule
    public final ScreenTestSupport server = new ScreenTestSupport();

    private static String text(BkdetlActview a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Consumes the next started intent, so each call checks one new start. If nothing was started,
     * reader is null and the call throws NullPointerException.
     */
    private static String readerBookId(BkdetlActview a) {
        Intent reader = shadowOf(a).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        return ((CollBookBean) reader.getSerializableExtra(ReaderActivity.EXTRA_COLL_BOOK)).get_id();
    }

    @Test
    public void showsTheBookAndItsChaptersAddsItToTheShelfAndOpensTheReader() {
        Intent intent = new Intent().putExtra("bid", "103").putExtra("ref", "search");
        BkdetlActview a = Robolectric.buildActivity(BkdetlActview.class, intent).setup().get();
        ListView chapters = a.findViewById(R.id.read_iv_category);
        RecyclerView recommend = a.findViewById(R.id.my_recycler_view);
        // All three requests must have answered: the title is shown, there are exactly two
        // chapters and at least one recommendation.
        waitFor("details, chapters and recommendations", () -> "雾城来信".equals(text(a, R.id.bd_bookname))
                && chapters.getAdapter().getCount() == 2 && recommend.getAdapter().getItemCount() > 0);
        assertEquals("周小舟", text(a, R.id.bd_author));
        assertEquals("已完结", text(a, R.id.bd_favorite));
        assertEquals("加入书架", text(a, R.id.bd_add_bookrack_status));

        // The description starts collapsed and a tap expands it.
        TextView intro = a.findViewById(R.id.bd_intro_text);
        // Here selected means collapsed: the more view clears it and the full text starts with the
        // expected opening.
        assertTrue(intro.isSelected());
        a.findViewById(R.id.bd_intro_more_view).performClick();
        assertFalse(intro.isSelected());
        assertTrue(intro.getText().toString().startsWith("快递员林一舟"));

        // Book 103 must be absent before the click and stored with its title after it, and the
        // button then shows the added label.
        assertNull(BookRpry.getInstance().getCollBook("103"));
        a.findViewById(R.id.bd_add_bookrack_status).performClick();
        assertEquals("雾城来信", BookRpry.getInstance().getCollBook("103").getTitle());
        assertEquals("已加入", text(a, R.id.bd_add_bookrack_status));

        a.findViewById(R.id.bd_reading).performClick();
        assertEquals("103", readerBookId(a));

        // getView(1, null, chapters) builds the second row fresh, so no layout is needed. The item
        // click at position 1 must open the reader and record chapter 1 as the book's current
        // chapter.
        assertEquals("第二章 灰色风衣", ((TextView) chapters.getAdapter().getView(1, null, chapters)
                .findViewById(R.id.category_tv_chapter)).getText().toString());
        chapters.performItemClick(chapters.getAdapter().getView(1, null, chapters), 1, 1);
        assertEquals("103", readerBookId(a));
        assertEquals(1, BookRpry.getInstance().getBookRecord("103").getCurrentChapter());
    }

    @Test
    public void readAndAddDoNothingUntilTheDetailsHaveCome() {
        // Set before the activity is built, so its first request already goes to the dead port.
        server.unreachable(true);
        BkdetlActview a = Robolectric.buildActivity(BkdetlActview.class, new Intent().putExtra("bid", "103")).setup().get();
        // Waits for the re_load view from the com.alneno.dslx module, so the failed load has been
        // handled before the clicks.
        waitFor("the failed details", () -> a.findViewById(com.alneno.dslx.R.id.re_load) != null);
        a.findViewById(R.id.bd_reading).performClick();
        a.findViewById(R.id.bd_add_bookrack_status).performClick();
        // Neither click may start an activity or store the book, and the add button keeps its
        // first label.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(BookRpry.getInstance().getCollBook("103"));
        assertEquals("加入书架", text(a, R.id.bd_add_bookrack_status));
    }
}
