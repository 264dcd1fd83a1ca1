package com.alneno.spray.bookrdview.page;

/**
 * 翻页模式. There is no page-curl renderer: SIMULATION turns like COVER, SCROLL slides the pages
 * vertically, NONE turns at once.
 */
public enum PgMode {
    /**
     * PageView draws every mode other than SCROLL, SLIDE and NONE the way it draws COVER.
     */
    SIMULATION, COVER, SLIDE, NONE, SCROLL
}
