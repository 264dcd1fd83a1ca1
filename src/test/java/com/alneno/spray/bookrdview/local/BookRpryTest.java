/*
 * Exercises the BookRpry singleton directly: the shelf of CollBookBean ordered by lastRead,
 * reading records kept apart from the shelf, chapter text keyed by book and title, and the search
 * history. Each test writes through BookRpry.getInstance() and checks the results through the same
 * store's getters. lastRead values are date-time strings, and each check expects the newest first.
 */
package com.alneno.spray.bookrdview.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alneno.spray.bookrdview.bean.BookRecordBean;
import com.alneno.spray.bookrdview.bean.CollBookBean;
import com.alneno.spray.bookrdview.bean.SearchBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookRpryTest {

    /**
     * The title is derived from the id, so "a" gives 书a. Only the id, title and lastRead are set.
     */
    private static CollBookBean book(String id, String lastRead) {
        CollBookBean bean = new CollBookBean();
        bean.set_id(id);
        bean.setTitle("书" + id);
        bean.setLastRead(lastRead);
        return bean;
    }

    private static String ids(List<CollBookBean> books) {
        StringBuilder sb = new StringBuilder();
        for (CollBookBean b : books) {
            sb.append(b.get_id());
        }
        return sb.toString();
    }

    @Test
    public void shelfKeepsBooksNewestReadFirstAndTheOrderSavedInOneGo() {
        BookRpry store = BookRpry.getInstance();
        store.saveCollBook(book("a", "2024-01-01T10:00:00"));
        store.saveCollBook(book("b", "2024-01-03T10:00:00"));
        store.saveCollBook(book("c", "2024-01-02T10:00:00"));
        // Saving a again with a later date and a chapter updates the stored book. a moves to the
        // front, giving a, then b (Jan 3), then c (Jan 2).
        CollBookBean read = store.getCollBook("a");
        read.setLastRead("2024-01-04T10:00:00");
        read.setLastReadChapter("第二章");
        store.saveCollBook(read);
        assertEquals("abc", ids(store.getCollBooks()));
        assertEquals("第二章", store.getCollBook("a").getLastReadChapter());

        // HomeFragment saves a reordered shelf by deleting and saving each book, often within one
        // second: books with the same lastRead come back in the order saved.
        List<CollBookBean> order = new ArrayList<>(store.getCollBooks());
        // Moves the third book to the front, turning a, b, c into c, a, b.
        order.add(0, order.remove(2));
        for (CollBookBean b : order) {
            store.deleteCollBook(b);
            // Every book gets the same lastRead, so only save order can decide, and the expected
            // "cab" shows that ties keep it.
            b.setLastRead("2024-02-01T10:00:00");
            store.saveCollBook(b);
        }
        assertEquals("cab", ids(store.getCollBooks()));

        BookRecordBean record = new BookRecordBean();
        record.setBookId("b");
        record.setCurrentChapter(3);
        record.setPagePos(7);
        // The second save replaces page 7 with 8 for book b, as read back below.
        store.saveBookRecord(record);
        record.setPagePos(8);
        store.saveBookRecord(record);

        store.deleteCollBook(store.getCollBook("b"));
        assertNull(store.getCollBook("b"));
        assertEquals("ca", ids(store.getCollBooks()));
        // Where the book was left outlives its removal from the shelf.
        BookRecordBean back = store.getBookRecord("b");
        assertEquals(3, back.getCurrentChapter());
        assertEquals(8, back.getPagePos());
        assertNull(store.getBookRecord("x"));
    }

    @Test
    public void chapterTextIsKeptPerBookAndTitle() {
        BookRpry store = BookRpry.getInstance();
        // A second save under the same book and title replaces the text, while the same title
        // under book b stays separate.
        store.saveChapterInfo("a", "第一章", "旧");
        store.saveChapterInfo("a", "第一章", "正文");
        store.saveChapterInfo("b", "第一章", "别的书");
        assertEquals("正文", store.getChapterInfo("a", "第一章"));
        assertNull(store.getChapterInfo("a", "第二章"));
    }

    @Test
    public void searchHistoryKeepsEachKeywordOnceLatestFirstUntilCleared() {
        BookRpry store = BookRpry.getInstance();
        for (String key : new String[]{"剑", "仙", "剑"}) {
            // As BkSeachActview.doSearchResult does.
            SearchBean item = store.getSearchBean(key);
            if (item == null) {
                item = new SearchBean();
            }
            item.set_id(System.nanoTime());
            item.setTitle(key);
            store.saveSearchRecord(item);
        }
        List<SearchBean> his = store.getSearchHis();
        assertEquals(2, his.size());
        assertEquals("剑", his.get(0).getTitle());
        assertEquals("仙", his.get(1).getTitle());

        // Clearing removes the beans as well, so getSearchBean then finds nothing.
        store.removeAllSEarchHis();
        assertTrue(store.getSearchHis().isEmpty());
        assertNull(store.getSearchBean("剑"));
    }
}
