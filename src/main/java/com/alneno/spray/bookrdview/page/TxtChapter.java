package com.alneno.spray.bookrdview.page;

/**
 * One entry of a book's chapter list as the reader and the chapter drawer use it.
 */
public class TxtChapter {

    public String bookId;
    public String title;
    public String link;

    private String chapterId;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * PgLoader looks up a chapter's stored text by book id and this title, not by chapter id.
     */
    public String getTitle() {
        return title;
    }
}
