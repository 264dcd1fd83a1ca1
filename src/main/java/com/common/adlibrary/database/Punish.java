package com.common.adlibrary.database;

/**
 * One punishment: when it was set (seconds since the epoch), its type (AdProtector's "warn" or
 * "notice") and how long it lasts (seconds).
 */
public class Punish {
    private final int punish_time;
    private final String punish_type;
    private final int keep_time;

    /**
     * Package-private, so only DbController builds these from the punish table.
     */
    Punish(int punish_time, String punish_type, int keep_time) {
        this.punish_time = punish_time;
        this.punish_type = punish_type;
        this.keep_time = keep_time;
    }

    public int getPunish_time() {
        return punish_time;
    }

    public String getPunish_type() {
        return punish_type;
    }

    public int getKeep_time() {
        return keep_time;
    }
}
