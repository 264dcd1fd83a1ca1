/*
 * Pairs a base record with one payload implementing the marker interface; both start null.
 */
package com.lh.usagent.bean;

public class BaseSBLHBean {

    public BaseLHBean base;
    public BDLHBean data;

    public BaseSBLHBean() {

    }

}
