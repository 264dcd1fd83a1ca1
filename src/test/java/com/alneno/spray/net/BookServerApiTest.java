package com.alneno.spray.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alneno.dslx.netswork.ExceptionHandle;
import com.alneno.dslx.netswork.basbean.BaseResultBean;
import com.alneno.spray.bean.BookBean;
import com.alneno.spray.bean.BookCity;
import com.alneno.spray.bean.BookFourFrameBean;
import com.alneno.spray.bean.BookListBean;
import com.alneno.spray.bean.ChapterBean;
import com.alneno.spray.bean.SearchResultBean;
import com.alneno.spray.bookrdview.bean.ChapterInfoBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import bookserver.BookServer;

/**
 * The app's Api (RequestClient's Retrofit service and its beans) against the book-server stand-in
 * started in-process: the JSON shapes the server writes are the ones the beans read.
 */
public class BookServerApiTest {
    private static final Map<String, String> HEADERS = new HashMap<>();
    private static final Set<String> GIRL_CATEGORIES = new HashSet<>(Arrays.asList("4", "5", "6"));
    private static BookServer server;

    @BeforeClass
    public static void startServer() {
        server = BookServer.start(0);
        System.setProperty("spray.server", server.url());
        RequestClient.setInstanceApiNull();
        HEADERS.put("uuid", "test-device");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("spray.server");
        RequestClient.setInstanceApiNull();
    }

    private static Map<String, String> form(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static List<BookBean> mallPage(int page) {
        BookCity city = RequestClient.getApiInstance().bookCity(HEADERS, form("gid", "2", "page", "" + page))
                .compose(RequestClient.getException()).blockingFirst().getData();
        return city.getFrame().get(0).getBooks();
    }

    @Test
    public void bookCityGivesTheGendersSectionsThenPagesOn() {
        BookCity city = RequestClient.getApiInstance().bookCity(HEADERS, form("gid", "2", "page", "1"))
                .blockingFirst().getData();
        assertEquals("201", city.getBanner().get(0).getClick_url());
        assertTrue(city.getFrame().size() > 6);
        for (BookFourFrameBean frame : city.getFrame()) {
            assertTrue(frame.getTitle() != null && frame.getType() != null && !frame.getBooks().isEmpty());
            for (BookBean book : frame.getBooks()) {
                assertTrue(GIRL_CATEGORIES.contains(book.getCateid()));
            }
        }
        // BokviewAdapter has six rank icons for frame 1's books
        assertTrue(city.getFrame().get(1).getBooks().size() <= 6);

        // later pages go through all eight of the gender's books once, then come back empty
        Set<String> more = new HashSet<>();
        int page = 2;
        for (List<BookBean> books; !(books = mallPage(page)).isEmpty(); page++) {
            books.forEach(b -> assertTrue(more.add(b.getBid())));
        }
        assertEquals(8, more.size());
        assertTrue(page > 3);
    }

    @Test
    public void listsPageByCategoryAndSearchFindsByTitleOrAuthor() {
        BookListBean all = RequestClient.getApiInstance().filterList(HEADERS, form("cid", "-2", "start", "0", "limit", "20"))
                .blockingFirst().getData();
        BookListBean rest = RequestClient.getApiInstance().filterList(HEADERS, form("cid", "-2", "start", "6", "limit", "20"))
                .blockingFirst().getData();
        assertEquals(8, all.getTotal());
        assertEquals(6, all.getBooks().size());
        assertEquals(2, rest.getBooks().size());

        List<BookBean> cate = RequestClient.getApiInstance().filterList(HEADERS, form("cid", "6", "start", "0", "limit", "20"))
                .blockingFirst().getData().getBooks();
        assertEquals(2, cate.size());
        cate.forEach(b -> assertEquals("悬疑", b.getCatename()));

        SearchResultBean byTitle = RequestClient.getApiInstance().searchList(HEADERS, form("query", "钢琴", "gid", "2"))
                .compose(RequestClient.getNoDataException()).blockingFirst();
        assertEquals("206", byTitle.getSearch().get(0).getBid());
        SearchResultBean byAuthor = RequestClient.getApiInstance().searchList(HEADERS, form("query", "阿枝", "gid", "1"))
                .blockingFirst();
        assertEquals("药铺小娘子", byAuthor.getSearch().get(0).getTitle());
    }

    @Test
    public void chapterTextComesByIdAndAnUnknownBookIsRefused() {
        List<ChapterBean.Chapter> chapters = RequestClient.getApiInstance().chapterList(HEADERS, form("bid", "203"))
                .blockingFirst().getData().getChapters();
        ChapterBean.Chapter second = chapters.get(1);
        BaseResultBean<ChapterInfoBean> content = RequestClient.getApiInstance()
                .getContent(HEADERS, form("bid", "203", "chapterid", second.getId())).blockingFirst();
        assertTrue(content.isCustomLogDataNormal());
        assertEquals(second.getTitle(), content.getData().getTitle());
        assertTrue(content.getData().getBody().split("\n").length > 3);
        // having read, the device counts as a reader in the mall
        assertTrue(RequestClient.getApiInstance().bookCity(HEADERS, form("gid", "1", "page", "1")).blockingFirst().ir);

        try {
            RequestClient.getApiInstance().chapterList(HEADERS, form("bid", "999"))
                    .compose(RequestClient.getNoDataException()).blockingFirst();
            throw new AssertionError("an unknown book was answered");
        } catch (ExceptionHandle.ServerException e) {
            assertEquals("0", e.flag);
        }
    }
}
