/*
 * Extends the base record with locale, screen size and memory size fields; the int and long fields
 * stay zero until assigned.
 */
package com.lh.usagent.bean;

public class BUDLHBean extends BaseLHBean{

    public String timezone;
    public String language;
    public String country;
    public int screen_height;
    public int screen_width;
    public long memory_size;


    public BUDLHBean() {
    }
}
