/*
 * Common public fields inherited by the three record subclasses shown; the numeric ones start at
 * zero.
 */
package com.lh.usagent.bean;

public class BaseLHBean {

    public String app_package;
    public String device_finger;
    public long time;
    public String gaid;
    public String sdk_version;
    public int os_version;

    public BaseLHBean() {
    }

}
