package com.alneno.spray.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A book's chapter list, in reading order.
 */
public class ChapterBean implements Serializable {

    /**
     * There is no setter; the list comes only from the server data and is null when absent.
     */
    private List<Chapter> chapters;

    /**
     * One chapter entry: the server's chapter id and its title.
     */
    public static class Chapter implements Serializable {
        /**
         * The server's chapter id, not a position in the list.
         */
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public List<Chapter> getChapters() {
        return chapters;
    }
}
