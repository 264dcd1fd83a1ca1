package com.alneno.spray.bookrdview.bean;

import java.io.Serializable;

/**
 * A book on the shelf, as BookRpry keeps it. hasCp is the shelf's edit-mode check mark and is not
 * stored.
 */
public class CollBookBean implements Serializable {

    /**
     * The store's primary key. Saving a bean with an _id already stored replaces that book.
     */
    private String _id;
    private String title;
    private String author;
    private String shortIntro;
    private String cover;
    private String lastChapter;
    /**
     * How long ago the book was updated, as DateUtils.getTimeInterval words it.
     */
    private String updated;
    /**
     * When the book was last read, "yyyy-MM-dd'T'HH:mm:ss": the shelf lists the latest first.
     */
    private String lastRead;
    private String lastReadChapter;
    /**
     * saveCollBook does not store it, so a book read back from BookRpry is always unchecked.
     */
    private boolean hasCp;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getShortIntro() {
        return shortIntro;
    }

    public void setShortIntro(String shortIntro) {
        this.shortIntro = shortIntro;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public String getLastReadChapter() {
        return lastReadChapter;
    }

    public void setLastReadChapter(String lastReadChapter) {
        this.lastReadChapter = lastReadChapter;
    }

    public boolean isHasCp() {
        return hasCp;
    }

    public void setHasCp(boolean hasCp) {
        this.hasCp = hasCp;
    }
}
