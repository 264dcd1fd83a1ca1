/*
 * Runs the mall, ranking, category and section-list screens against the server held by the
 * ScreenTestSupport rule. Expected titles and fields come from books.json rather than fixed
 * strings. Each test opens MainActivity on a tab and waits for the first pager page to lay out its
 * RecyclerView, then checks rows against the book data. loadNextPageAfterAFailure cuts the server
 * off while scrolling to the end, expects a retry row, restores the server and taps retry.
 * tapOpensDetail checks that a row starts the detail screen with the book's bid.
 */
package com.alneno.spray.actview;

import static com.alneno.spray.actview.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alneno.spray.R;
import com.alneno.spray.actview.bkview.AcViewBklist;
import com.alneno.spray.actview.bkview.BkSorActview;
import com.alneno.spray.actview.bkview.BkdetlActview;
import com.alneno.spray.bean.RankSortBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/** Four screens reached from the app's start: book mall, rankings, categories, a "more" list. */
@RunWith(RobolectricTestRunner.class)
public class MallScreensTest {
    @Rule
    public final ScreenTestSupport server = new ScreenTestSupport();

    /** The stand-in's books by title. */
    private final Map<String, JsonObject> books = new HashMap<>();
    /**
     * Read from mall.more.count in books.json.
     */
    private int moreCount;

    @Before
    public void setUp() throws IOException {
        // The path resolves against the process's working directory.
        try (FileReader reader = new FileReader("stubs/bookserver/books.json")) {
            JsonObject data = new JsonParser().parse(reader).getAsJsonObject();
            for (JsonElement book : data.getAsJsonArray("books")) {
                // Keyed by title, so when two books share a title only the last one read is kept.
                books.put(book.getAsJsonObject().get("title").getAsString(), book.getAsJsonObject());
            }
            moreCount = data.getAsJsonObject("mall").getAsJsonObject("more").get("count").getAsInt();
        }
    }

    private static MainActivity startOnTab(int tabButton) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(tabButton).performClick();
        return a;
    }

    /** The recycler of the first page (the user's own gender) of a tab's pager. */
    private static RecyclerView firstPageList(MainActivity a, String tabTag) {
        // Polls because the pager's child fragment and its view appear only after the tab switch,
        // and both must exist before the recycler is looked up.
        waitFor("the first page", () -> firstPage(a, tabTag) != null && firstPage(a, tabTag).getView() != null);
        return firstPage(a, tabTag).getView().findViewById(R.id.recycler);
    }

    private static Fragment firstPage(MainActivity a, String tabTag) {
        Fragment tab = a.getSupportFragmentManager().findFragmentByTag(tabTag);
        // Null while the tab or its first child is missing, so waitFor keeps polling instead of
        // throwing.
        return tab == null || tab.getChildFragmentManager().getFragments().isEmpty() ? null
                : tab.getChildFragmentManager().getFragments().get(0);
    }

    /** The rows now laid out that show a view with id. */
    private static List<View> rows(RecyclerView list, int id) {
        List<View> rows = new ArrayList<>();
        // Only laid-out children are walked, so rows scrolled off screen are not returned; callers
        // scroll to reach more.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static String text(View parent, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // parent lacks it.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String field(String title, String name) {
        // Throws NullPointerException for a title or field not in books.json, so a row with an
        // unknown title fails the test.
        return books.get(title).get(name).getAsString();
    }

    /**
     * Scrolls to the end while the server can't be reached: the list offers a retry, with no
     * loading dialog left up, and a tap on it, with the server back, loads the next page. Returns
     * the number of rows it added.
     */
    private int loadNextPageAfterAFailure(RecyclerView list) {
        int before = list.getAdapter().getItemCount();
        // Set before the scroll, so the page request the scroll triggers fails.
        server.unreachable(true);
        list.scrollToPosition(before - 1);
        waitFor("the retry", () -> list.findViewWithTag("fail") != null && list.findViewWithTag("fail").isShown());
        // A dismissed dialog can still be the latest one, so only a dialog still showing fails
        // this check.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        server.unreachable(false);
        ((View) list.findViewWithTag("fail").getParent()).performClick();
        // Waits only for growth, so the returned count covers every row the one page added.
        waitFor("the next page", () -> list.getAdapter().getItemCount() > before);
        return list.getAdapter().getItemCount() - before;
    }

    /** Taps the book row and checks that its detail page opens. */
    private void tapOpensDetail(Activity a, View row, String title) {
        row.performClick();
        // getNextStartedActivity removes the intent it returns, so each call yields the next start
        // or null.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(BkdetlActview.class.getName(), detail.getComponent().getClassName());
        // The bid extra must equal the book's bid in books.json.
        assertEquals(field(title, "bid"), detail.getStringExtra("bid"));
    }

    @Test
    public void bookMallShowsTheGendersBooksPagesOnAndOpensABook() {
        MainActivity a = startOnTab(R.id.tab_button_2);
        RecyclerView list = firstPageList(a, "main_tab_1");
        waitFor("the mall's sections", () -> !rows(list, R.id.bs_list_book_name).isEmpty());
        for (View row : rows(list, R.id.bs_list_book_name)) {
            // The first page is gender "1", so every book the mall lists there must carry gid "1".
            assertEquals("1", field(text(row, R.id.bs_list_book_name), "gid"));
        }
        // Page 2 holds as many books as the "more" section asks for; page 3 holds the rest.
        assertEquals(moreCount, loadNextPageAfterAFailure(list));
        // Even after the extra page, the first row is a gender "1" book, and tapping it opens that
        // book.
        View row = rows(list, R.id.bs_list_book_name).get(0);
        String title = text(row, R.id.bs_list_book_name);
        assertEquals("1", field(title, "gid"));
        tapOpensDetail(a, row, title);
    }

    @Test
    public void rankingShowsTheChosenRankingsTopThreePagesOnAndOpensABook() {
        MainActivity a = startOnTab(R.id.tab_button_3);
        RecyclerView chips = firstPageList(a, "main_tab_2");
        // Six chips are expected; the second one, at index 1, is clicked below.
        waitFor("the chips", () -> chips.getChildCount() == 6);
        // The second chip is the popularity ranking: its first book is the boys' most read one.
        waitFor("the first ranking", () -> a.findViewById(R.id.lv_account_view1) != null
                && a.findViewById(R.id.lv_account_view1).isShown());
        // Captured before the click, so the wait below sees the same header view refilled.
        View header = a.findViewById(R.id.lv_account_view1);
        chips.getChildAt(1).performClick();
        // With a tie on hot, which book is picked depends on the HashMap's iteration order.
        String top = books.values().stream().filter(b -> b.get("gid").getAsString().equals("1"))
                .max((x, y) -> Long.compare(x.get("hot").getAsLong(), y.get("hot").getAsLong()))
                .get().get("title").getAsString();
        waitFor("the ranking", () -> header.isShown() && top.equals(text(header, R.id.lv_account_nickname_1)));
        // Three levels up from the header: its container, then that container's row, then the
        // RecyclerView.
        RecyclerView list = (RecyclerView) ((View) header.getParent()).getParent().getParent();
        loadNextPageAfterAFailure(list);
        // The top three stay above the list.
        assertEquals(View.VISIBLE, ((View) header.getParent()).getVisibility());
        tapOpensDetail(a, header, top);
    }

    @Test
    public void categoriesOpenTheCategorysBookList() {
        MainActivity a = startOnTab(R.id.tab_button_4);
        RecyclerView cates = firstPageList(a, "main_tab_3");
        waitFor("the categories", () -> cates.getChildCount() > 0);
        cates.getChildAt(0).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(BkSorActview.class.getName(), open.getComponent().getClassName());
        // The chosen category arrives as a Serializable extra under "sortBean".
        RankSortBean cate = (RankSortBean) open.getSerializableExtra("sortBean");
        assertEquals(text(cates.getChildAt(0), R.id.tv_category_name), cate.getTitle());

        // The captured intent is replayed by hand, since Robolectric records started activities
        // without launching them.
        BkSorActview sorted = Robolectric.buildActivity(BkSorActview.class, open).setup().get();
        assertEquals(cate.getTitle(), text(sorted.findViewById(R.id.top_view), R.id.top_title));
        RecyclerView list = sorted.findViewById(R.id.recycler);
        waitFor("the category's books", () -> !rows(list, R.id.bs_list_book_name).isEmpty());
        // Titles are gathered both before and after the scroll, because rows sees only laid-out
        // rows.
        Set<String> shown = new HashSet<>();
        rows(list, R.id.bs_list_book_name).forEach(row -> shown.add(text(row, R.id.bs_list_book_name)));
        // All of the category fits one page: scrolling asks for the next and shows the end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("the end of the list", () -> list.findViewWithTag("end") != null && list.findViewWithTag("end").isShown());
        rows(list, R.id.bs_list_book_name).forEach(row -> shown.add(text(row, R.id.bs_list_book_name)));
        // The expected set is every title whose cid equals the category id, so equality means no
        // book is missing or extra.
        Set<String> inCategory = books.keySet().stream()
                .filter(t -> field(t, "cid").equals(cate.getId())).collect(Collectors.toSet());
        assertEquals(inCategory, shown);
        View row = rows(list, R.id.bs_list_book_name).get(0);
        tapOpensDetail(sorted, row, text(row, R.id.bs_list_book_name));
    }

    @Test
    public void aSectionsMoreLinkOpensAPagedList() {
        MainActivity a = startOnTab(R.id.tab_button_2);
        RecyclerView list = firstPageList(a, "main_tab_1");
        List<View> more = new ArrayList<>();
        // waitFor reruns this lambda; each miss scrolls 200 pixels further until a section's more
        // link is shown.
        waitFor("a more link", () -> {
            rows(list, R.id.tv_more_title).stream().filter(r -> r.findViewById(R.id.tv_more_title).isShown()).forEach(more::add);
            if (more.isEmpty()) {
                list.scrollBy(0, 200);
            }
            return !more.isEmpty();
        });
        View moreRow = more.get(0);
        moreRow.findViewById(R.id.tv_more_title).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(AcViewBklist.class.getName(), open.getComponent().getClassName());

        AcViewBklist paged = Robolectric.buildActivity(AcViewBklist.class, open).setup().get();
        // The list screen's title must match the section title shown in the same row as the more
        // link.
        assertEquals(text(moreRow, R.id.tv_top_title), text(paged.findViewById(R.id.top_view), R.id.top_title));
        RecyclerView books = paged.findViewById(R.id.recycler);
        waitFor("the list", () -> !rows(books, R.id.bs_list_book_name).isEmpty());
        loadNextPageAfterAFailure(books);
        View row = rows(books, R.id.bs_list_book_name).get(0);
        String title = text(row, R.id.bs_list_book_name);
        // The section's paged list also holds only gender "1" books.
        assertEquals("1", field(title, "gid"));
        tapOpensDetail(paged, row, title);
    }
}
