package com.alneno.spray.bookrdview.bean;

import java.io.Serializable;

/**
 * One chapter's text as the server sends it: its title and its body, paragraphs split by "\n".
 */
public class ChapterInfoBean implements Serializable {

    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    /**
     * Filled only by deserialization, since this class has no setters.
     */
    public String getBody() {
        return body;
    }
}
