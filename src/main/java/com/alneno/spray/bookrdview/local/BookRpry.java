package com.alneno.spray.bookrdview.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alneno.spray.App;
import com.alneno.spray.bookrdview.bean.BookRecordBean;
import com.alneno.spray.bookrdview.bean.CollBookBean;
import com.alneno.spray.bookrdview.bean.SearchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local store, one SQLite database: the shelf, where each book was left, the chapters'
 * text fetched for the reader and the search history.
 */
public class BookRpry {

    private static final String DB_NAME = "spray_books.db";
    /**
     * Changing it calls onUpgrade, which as written leaves the tables as they are.
     */
    private static final int DB_VERSION = 1;

    private static final String T_COLL_BOOK = "coll_book";
    private static final String T_BOOK_RECORD = "book_record";
    private static final String T_CHAPTER_INFO = "chapter_info";
    private static final String T_SEARCH = "search_history";

    /**
     * Read and replaced only under the class lock in getInstance.
     */
    private static BookRpry sInstance;

    private final App mApp;
    private final DbHelper mHelper;

    /**
     * The file is not opened here. SQLiteOpenHelper creates or opens it on the first get*Database
     * call.
     */
    private BookRpry(App app) {
        mApp = app;
        mHelper = new DbHelper(app);
    }

    /**
     * One store for the running application; a new application object (as each Robolectric test
     * makes) gets its own.
     */
    public static synchronized BookRpry getInstance() {
        App app = App.getInstance();
        if (sInstance == null || sInstance.mApp != app) {
            if (sInstance != null) {
                // The old store's database is closed before the new helper opens the same file.
                sInstance.mHelper.close();
            }
            sInstance = new BookRpry(app);
        }
        return sInstance;
    }

    /**
     * Keeps one chapter's text, keyed by book and chapter title; saving it again replaces it.
     */
    public void saveChapterInfo(String bookId, String title, String body) {
        ContentValues values = new ContentValues();
        values.put("book_id", bookId);
        values.put("title", title);
        values.put("body", body);
        // The key is (book_id, title), so two chapters of one book with the same title share a
        // single row, and the later save wins.
        mHelper.getWritableDatabase().insertWithOnConflict(T_CHAPTER_INFO, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The text saveChapterInfo kept for the chapter, or null when it is not stored yet.
     */
    public String getChapterInfo(String bookId, String title) {
        try (Cursor c = mHelper.getReadableDatabase().query(T_CHAPTER_INFO, new String[]{"body"},
                "book_id = ? AND title = ?", new String[]{bookId, title}, null, null, null)) {
            // At most one row can match, since the two columns form the primary key.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public CollBookBean getCollBook(String bookId) {
        try (Cursor c = mHelper.getReadableDatabase().query(T_COLL_BOOK, null,
                "_id = ?", new String[]{bookId}, null, null, null)) {
            return c.moveToFirst() ? readCollBook(c) : null;
        }
    }

    /**
     * The shelf, the book read last first. Books with the same lastRead keep the order they were
     * saved in, so a shelf saved in one go (HomeFragment's reorder and pin) comes back as it was.
     */
    public List<CollBookBean> getCollBooks() {
        List<CollBookBean> books = new ArrayList<>();
        try (Cursor c = mHelper.getReadableDatabase().query(T_COLL_BOOK, null, null, null,
                null, null, "last_read DESC, rowid ASC")) {
            while (c.moveToNext()) {
                books.add(readCollBook(c));
            }
        }
        return books;
    }

    /**
     * Adds the book to the shelf, or replaces the stored one with the same id.
     */
    public void saveCollBook(CollBookBean bean) {
        ContentValues values = new ContentValues();
        values.put("_id", bean.get_id());
        values.put("title", bean.getTitle());
        values.put("author", bean.getAuthor());
        values.put("short_intro", bean.getShortIntro());
        values.put("cover", bean.getCover());
        values.put("last_chapter", bean.getLastChapter());
        values.put("updated", bean.getUpdated());
        values.put("last_read", bean.getLastRead());
        values.put("last_read_chapter", bean.getLastReadChapter());
        // REPLACE deletes the old row and inserts a new one. The book gets a new rowid and moves
        // behind the others with the same last_read. Fields the bean leaves null are stored as
        // null, not kept.
        mHelper.getWritableDatabase().insertWithOnConflict(T_COLL_BOOK, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Takes the book off the shelf; where it was left stays, so a book saved again resumes there.
     */
    public void deleteCollBook(CollBookBean bean) {
        // Only the shelf row is removed. The book's stored chapter texts stay as well.
        mHelper.getWritableDatabase().delete(T_COLL_BOOK, "_id = ?", new String[]{bean.get_id()});
    }

    public BookRecordBean getBookRecord(String bookId) {
        try (Cursor c = mHelper.getReadableDatabase().query(T_BOOK_RECORD,
                new String[]{"book_id", "current_chapter", "page_pos"},
                "book_id = ?", new String[]{bookId}, null, null, null)) {
            // Null when no record was ever saved for the book.
            if (!c.moveToFirst()) {
                return null;
            }
            BookRecordBean record = new BookRecordBean();
            record.setBookId(c.getString(0));
            // The column indexes follow the projection above.
            record.setCurrentChapter(c.getInt(1));
            record.setPagePos(c.getInt(2));
            return record;
        }
    }

    public void saveBookRecord(BookRecordBean record) {
        ContentValues values = new ContentValues();
        values.put("book_id", record.getBookId());
        values.put("current_chapter", record.getCurrentChapter());
        values.put("page_pos", record.getPagePos());
        // One record per book. Saving replaces the previous position.
        mHelper.getWritableDatabase().insertWithOnConflict(T_BOOK_RECORD, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The stored history entry for the keyword, or null.
     */
    public SearchBean getSearchBean(String title) {
        try (Cursor c = mHelper.getReadableDatabase().query(T_SEARCH, new String[]{"_id", "title"},
                "title = ?", new String[]{title}, null, null, null)) {
            return c.moveToFirst() ? readSearch(c) : null;
        }
    }

    /**
     * Keeps the keyword once: saving a keyword that is already there replaces its entry.
     */
    public void saveSearchRecord(SearchBean bean) {
        ContentValues values = new ContentValues();
        // The row is replaced by title, the key, and takes the new _id, so a repeated keyword
        // moves to the top of getSearchHis.
        values.put("_id", bean.get_id());
        values.put("title", bean.getTitle());
        mHelper.getWritableDatabase().insertWithOnConflict(T_SEARCH, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The search history, the latest search first.
     */
    public List<SearchBean> getSearchHis() {
        List<SearchBean> list = new ArrayList<>();
        try (Cursor c = mHelper.getReadableDatabase().query(T_SEARCH, new String[]{"_id", "title"},
                null, null, null, null, "_id DESC")) {
            while (c.moveToNext()) {
                list.add(readSearch(c));
            }
        }
        return list;
    }

    public void removeAllSEarchHis() {
        // Only the search history is emptied. The other tables stay.
        mHelper.getWritableDatabase().delete(T_SEARCH, null, null);
    }

    /**
     * Columns are looked up by name, because the shelf queries select every column rather than a
     * fixed projection.
     */
    private static CollBookBean readCollBook(Cursor c) {
        CollBookBean bean = new CollBookBean();
        bean.set_id(c.getString(c.getColumnIndexOrThrow("_id")));
        bean.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
        bean.setAuthor(c.getString(c.getColumnIndexOrThrow("author")));
        bean.setShortIntro(c.getString(c.getColumnIndexOrThrow("short_intro")));
        bean.setCover(c.getString(c.getColumnIndexOrThrow("cover")));
        bean.setLastChapter(c.getString(c.getColumnIndexOrThrow("last_chapter")));
        bean.setUpdated(c.getString(c.getColumnIndexOrThrow("updated")));
        bean.setLastRead(c.getString(c.getColumnIndexOrThrow("last_read")));
        bean.setLastReadChapter(c.getString(c.getColumnIndexOrThrow("last_read_chapter")));
        return bean;
    }

    /**
     * The fixed indexes assume the projection {_id, title} that both callers pass.
     */
    private static SearchBean readSearch(Cursor c) {
        SearchBean bean = new SearchBean();
        bean.set_id(c.getLong(0));
        bean.setTitle(c.getString(1));
        return bean;
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + T_COLL_BOOK + " (_id TEXT PRIMARY KEY, title TEXT,"
                    + " author TEXT, short_intro TEXT, cover TEXT, last_chapter TEXT, updated TEXT,"
                    + " last_read TEXT, last_read_chapter TEXT)");
            db.execSQL("CREATE TABLE " + T_BOOK_RECORD + " (book_id TEXT PRIMARY KEY,"
                    + " current_chapter INTEGER, page_pos INTEGER)");
            // The composite key makes saveChapterInfo replace rather than add.
            db.execSQL("CREATE TABLE " + T_CHAPTER_INFO + " (book_id TEXT, title TEXT, body TEXT,"
                    + " PRIMARY KEY (book_id, title))");
            // The key is title, not _id, which gives one row per keyword while _id may repeat.
            db.execSQL("CREATE TABLE " + T_SEARCH + " (_id INTEGER, title TEXT PRIMARY KEY)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
