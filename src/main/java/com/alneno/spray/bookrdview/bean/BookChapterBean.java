package com.alneno.spray.bookrdview.bean;

/**
 * One entry of a book's chapter list. id is the local key (MD5 of the server's chapter id and the
 * book id), chapterId the server's own id.
 */
public class BookChapterBean {

    private String id;
    /**
     * The chapter's text is fetched by this id. Together with bookId it also makes up the local
     * id.
     */
    private String chapterId;
    /**
     * The book's id, the second part of the local id.
     */
    private String bookId;
    private String title;
    private String link;

    public void setId(String id) {
        this.id = id;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Chapters are fetched by chapterId; the list carries no link, so this is null.
     */
    public String getLink() {
        return link;
    }
}
