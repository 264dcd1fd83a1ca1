/*
 * Extends the base record with country and app version strings.
 */
package com.lh.usagent.bean;

public class BBLHBean extends BaseLHBean {

    public String country;
    public String app_version;

    public BBLHBean(){}

}
