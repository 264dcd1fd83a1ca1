/*
 * Drives MainActivity's shelf tab under Robolectric over three stored books, A, B and C, and
 * checks both what the grid shows and what BookRpry holds after each action. Each test builds the
 * activity, drains the main looper with idle() and finds cells by their title text through book().
 * Edit mode is entered either through the header menu or by a long click. Books are then checked
 * through each cell's checkbox, and the batch bar's buttons act on the checked set. editing() is
 * the combined test for being in that mode.
 */
package com.alneno.spray.actview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alneno.spray.R;
import com.alneno.spray.bookrdview.ReaderActivity;
import com.alneno.spray.bookrdview.bean.CollBookBean;
import com.alneno.spray.bookrdview.local.BookRpry;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The shelf: MainActivity's first tab over the store, its edit mode and the batch bar. */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest {
    @Rule
    public final ScreenTestSupport server = new ScreenTestSupport();

    @Before
    public void setUp() {
        // Saved in this order, read last to first: the shelf shows C, B, A.
        for (String title : new String[]{"A", "B", "C"}) {
            CollBookBean book = new CollBookBean();
            book.set_id("id" + title);
            book.setTitle(title);
            // The day is derived from the letter: 'A' - 'A' + 1 gives 1, so A, B and C get January
            // 1, 2 and 3, and C is the newest.
            book.setLastRead("2024-01-0" + (title.charAt(0) - 'A' + 1) + "T10:00:00");
            BookRpry.getInstance().saveCollBook(book);
        }
    }

    /**
     * Runs the tasks already queued on the paused main looper without moving its clock, unlike
     * ScreenTestSupport.waitFor, so work posted by a click has finished before the test asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView shelf(MainActivity a) {
        return a.findViewById(R.id.recycler);
    }

    /**
     * Reads only the cells currently laid out, in child order. Cells without a title view, such as
     * the add-book cell, are skipped, so the list holds titles alone.
     */
    private static List<String> shownTitles(MainActivity a) {
        List<String> titles = new ArrayList<>();
        RecyclerView shelf = shelf(a);
        for (int i = 0; i < shelf.getChildCount(); i++) {
            TextView name = shelf.getChildAt(i).findViewById(R.id.bookrack_grid_bookname);
            if (name != null) {
                titles.add(name.getText().toString());
            }
        }
        return titles;
    }

    private static List<String> storedTitles() {
        List<String> titles = new ArrayList<>();
        for (CollBookBean book : BookRpry.getInstance().getCollBooks()) {
            titles.add(book.getTitle());
        }
        return titles;
    }

    /**
     * Searches only the laid-out children, so a book scrolled off screen raises the same
     * AssertionError as a book that is not stored.
     */
    private static View book(MainActivity a, String title) {
        RecyclerView shelf = shelf(a);
        for (int i = 0; i < shelf.getChildCount(); i++) {
            TextView name = shelf.getChildAt(i).findViewById(R.id.bookrack_grid_bookname);
            if (name != null && title.contentEquals(name.getText())) {
                return shelf.getChildAt(i);
            }
        }
        throw new AssertionError("not on the shelf: " + title);
    }

    private static void check(MainActivity a, String title) {
        ((CheckBox) book(a, title).findViewById(R.id.cb_check)).performClick();
    }

    /**
     * All four must hold: the isHomeEdit flag is set, the batch bar lt_bottom is shown, the tab
     * strip is hidden and rtedit is shown. A mode left halfway fails the check.
     */
    private static boolean editing(MainActivity a) {
        return a.isHomeEdit && a.findViewById(R.id.lt_bottom).isShown() && !a.findViewById(R.id.tabLayout).isShown()
                && a.findViewById(R.id.rtedit).isShown();
    }

    @Test
    public void theShelfShowsTheBooksReadLastFirstOpensOneAndAddsFromTheMall() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(Arrays.asList("C", "B", "A"), shownTitles(a));
        assertFalse(a.findViewById(R.id.listview_empty).isShown());

        // Clicking B must start ReaderActivity with B's bean as the extra, read back from the
        // shadow's record of started activities.
        book(a, "B").performClick();
        Intent reader = shadowOf(a).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("idB", ((CollBookBean) reader.getSerializableExtra(ReaderActivity.EXTRA_COLL_BOOK)).get_id());

        RecyclerView shelf = shelf(a);
        // Position 3 is the cell after the three books. Scrolling there first lets its holder be
        // laid out, because findViewHolderForAdapterPosition finds only attached holders.
        shelf.scrollToPosition(3);
        idle();
        // The "add book" cell after the three books.
        ((ViewGroup) shelf.findViewHolderForAdapterPosition(3).itemView).getChildAt(0).performClick();
        idle();
        // The add cell must switch MainActivity to its second tab, found by the tag main_tab_1,
        // and hide the first one.
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("main_tab_1").isVisible());
        assertFalse(a.getSupportFragmentManager().findFragmentByTag("main_tab_0").isVisible());
    }

    @Test
    public void theBatchBarPinsAndDeletesTheCheckedBooksAndBackLeavesEditMode() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // First way into edit mode: the more button opens a popup window, and its entry lt_menu1
        // turns the mode on.
        a.findViewById(R.id.br_header_bar_more).performClick();
        shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lt_menu1).performClick();
        idle();
        assertTrue(editing(a));
        // In edit mode, back only leaves the mode: the activity is not finishing and the tab strip
        // returns.
        a.onBackPressed();
        idle();
        assertFalse(a.isFinishing());
        assertFalse(editing(a));
        assertTrue(a.findViewById(R.id.tabLayout).isShown());

        book(a, "A").performLongClick();
        idle();
        assertTrue(editing(a));
        check(a, "A");
        // Pinning checked A moves it ahead of C and B in both the grid and the store, and also
        // ends edit mode.
        a.findViewById(R.id.bp_flagtop).performClick();
        idle();
        assertFalse(editing(a));
        assertEquals(Arrays.asList("A", "C", "B"), shownTitles(a));
        assertEquals(Arrays.asList("A", "C", "B"), storedTitles());

        book(a, "C").performLongClick();
        idle();
        check(a, "C");
        // Deleting checked C leaves A and B, still in the pinned order, both on screen and in the
        // store.
        a.findViewById(R.id.bp_delete).performClick();
        idle();
        assertFalse(editing(a));
        assertEquals(Arrays.asList("A", "B"), shownTitles(a));
        assertEquals(Arrays.asList("A", "B"), storedTitles());
    }

    @Test
    public void aCheckedBookStaysCheckedWhileItsCellIsReusedForOthers() {
        // Adds thirty more books, N10 to N39. They are dated 2023, so they sort after A, B and C,
        // and the 33 books make the grid longer than one screen.
        for (int i = 10; i < 40; i++) {
            CollBookBean book = new CollBookBean();
            book.set_id("id" + i);
            book.setTitle("N" + i);
            book.setLastRead("2023-01-01T10:00:" + i);
            BookRpry.getInstance().saveCollBook(book);
        }
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        book(a, "C").performLongClick();
        idle();
        check(a, "C");
        // Scrolled to the end and back, the cells leaving the screen are bound to other books.
        RecyclerView shelf = shelf(a);
        // Thirty steps of 300 px down and then thirty up bring the grid back to the top. Each
        // idle() lets RecyclerView recycle and rebind cells in between.
        for (int dy : new int[]{300, -300}) {
            for (int i = 0; i < 30; i++) {
                shelf.scrollBy(0, dy);
                idle();
            }
        }
        // Only C may go: 33 books minus C leaves 32, so any book wrongly checked by a rebound cell
        // would lower the count.
        a.findViewById(R.id.bp_delete).performClick();
        idle();
        assertFalse(storedTitles().contains("C"));
        assertEquals(32, storedTitles().size());
    }

    @Test
    public void aDraggedOrderIsKeptByDoneAndAfterTheActivityIsRecreated() {
        // The controller is kept so the same activity can be recreated at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        idle();
        book(a, "A").performLongClick();
        idle();
        RecyclerView shelf = shelf(a);
        // What the drag helper hands the adapter as A passes C: A moves to the front.
        ((BaseItemDraggableAdapter<?, ?>) shelf.getAdapter()).onItemDragMoving(
                shelf.findViewHolderForAdapterPosition(2), shelf.findViewHolderForAdapterPosition(0));
        // Done (shelf_submit) must leave edit mode and write the dragged order A, C, B to the
        // store.
        a.findViewById(R.id.shelf_submit).performClick();
        idle();
        assertFalse(editing(a));
        assertEquals(Arrays.asList("A", "C", "B"), storedTitles());

        // recreate() destroys and rebuilds the activity, and the new instance must show the same
        // order as it reads it back.
        MainActivity again = controller.recreate().get();
        idle();
        assertEquals(Arrays.asList("A", "C", "B"), shownTitles(again));
    }
}
