package com.alneno.spray.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One section ("frame") of a book-city page as the server sends it: its name, title, layout type
 * (for example "1-1") and books.
 */
public class BookFourFrameBean implements Serializable {

    /**
     * There are no setters; the fields come only from the server data, and any that is missing
     * there stays null.
     */
    private String name;
    private String title;
    private String type;
    private List<BookBean> books;

    public List<BookBean> getBooks() {
        return books;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
