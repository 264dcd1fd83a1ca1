package com.common.adlibrary.adsdk.bean;

import java.util.List;

/**
 * The ad server's answer: to the config fetch {code, puni, isc, paid, data}, to the logs {code}.
 * Each entry of data is one position's config, which AdFactory stores as JSON for AdPosition to
 * parse; the optional unit keys are boxed so that an absent key stays absent.
 */
public class AdBean {
    /**
     * Gson fills these private fields by their names, so each name must match its JSON key. Absent
     * primitives stay 0 or false.
     */
    private int code;
    /**
     * The punishment thresholds, in the order of Constant_Ad.noticePositionClicks1H..repeatClickWarnLevel.
     */
    private List<Integer> puni;
    private boolean isc;
    /**
     * The Pangle app id.
     */
    private String paid;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<Integer> getPuni() {
        return puni;
    }

    public boolean isIsc() {
        return isc;
    }

    public String getPaid() {
        return paid;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String position;
        private List<AdunitsBean> adunits;
        /**
         * Boxed: null when the server leaves "puni" out, unlike false.
         */
        private Boolean puni;

        public String getPosition() {
            return position;
        }

        public List<AdunitsBean> getAdunits() {
            return adunits;
        }
    }

    /**
     * One ad unit as AdPosition.parseAdUnit reads it.
     */
    public static class AdunitsBean {
        private String adtype;
        private String adnetwork;
        private String adid1;
        private String adid2;
        private String adid3;
        /**
         * A null here means the key was absent, and the unit's own default applies.
         */
        private Boolean wr;
        private Boolean wrc;
        private Boolean ja;
        private Integer nst;
        private Integer cs;
        private Integer keeptime;
    }
}
