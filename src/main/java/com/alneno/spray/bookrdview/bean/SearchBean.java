package com.alneno.spray.bookrdview.bean;

/**
 * One keyword of the search history. _id is the time of the last search with it, so the history
 * lists the latest first.
 */
public class SearchBean {

    /**
     * Used only for ordering the history, which sorts by it descending. The title is the key, so
     * two entries may share an _id.
     */
    private long _id;
    private String title;

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
