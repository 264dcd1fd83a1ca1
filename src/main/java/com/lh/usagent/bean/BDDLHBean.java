/*
 * Extends the base record with manufacturer, model and hardware strings.
 */
package com.lh.usagent.bean;

public class BDDLHBean extends BaseLHBean {

    public String manufacturer;
    public String model;
    public String hardware;


    public BDDLHBean() {
    }




}
