package com.alneno.spray.bookrdview.bean;

/**
 * Where a book was left: the chapter's index in its chapter list and the page within it.
 */
public class BookRecordBean {

    private String bookId;
    /**
     * Index into the book's chapter list. It names the same chapter only while that list keeps its
     * order.
     */
    private int currentChapter;
    /**
     * Page index within that chapter.
     */
    private int pagePos;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getCurrentChapter() {
        return currentChapter;
    }

    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
    }

    public int getPagePos() {
        return pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }
}
