/*
 * Serializable page of books; total is stored apart from the books list, and nothing here requires
 * it to equal the list's size.
 */
package com.alneno.spray.bean;

import java.io.Serializable;
import java.util.List;

public class BookListBean implements Serializable {

    private int total;

    private List<BookBean> books;

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setBooks(List<BookBean> books) {
        this.books = books;
    }

    public List<BookBean> getBooks() {
        return books;
    }


}//class end
