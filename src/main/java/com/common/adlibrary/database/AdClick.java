/*
 * Holds one click row: DbController reads adid, adtype and adnetwork through package-private
 * getters when inserting, and fills every field through the setters when reading back.
 */
package com.common.adlibrary.database;

import java.util.Date;

/**
 * One ad click as AdProtector records it.
 */
public class AdClick {
    private String adid;
    private String adtype;
    private String adnetwork;
    private String position;
    /**
     * Must be set before DbController.insertAdckick, which calls getTime() on it.
     */
    private Date time;

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public void setAdnetwork(String adnetwork) {
        this.adnetwork = adnetwork;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public Date getTime() {
        return time;
    }

    /**
     * Package-private: only code in the database package reads these three.
     */
    String getAdid() {
        return adid;
    }

    String getAdtype() {
        return adtype;
    }

    String getAdnetwork() {
        return adnetwork;
    }
}
