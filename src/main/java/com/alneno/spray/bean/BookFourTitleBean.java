package com.alneno.spray.bean;

import java.io.Serializable;

/**
 * Title row of a book-city section: the frame's name and title, the "more" text and the category
 * the "more" link opens; filled by BookMallchild, never by Gson.
 */
public class BookFourTitleBean implements Serializable {

    /**
     * name is written but has no getter.
     */
    private String name;
    private String title;
    private String desc;
    /**
     * The category the "more" link opens; null when the section sets none.
     */
    private String cateid;
    private String catename;

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public String getCateid() {
        return cateid;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public String getCatename() {
        return catename;
    }
}
