/*
 * Sends one-time Kochava tracker events for users flagged as readers. D2 and D7 retention events
 * depend on the seconds since first open. The min5, min10 and min60 events depend on the stored
 * reading-time total. A single lazily built instance loads the sent flags from PreferenceUtil
 * once. Each event helper sets its flag in memory and in preferences before sending, so a flagged
 * event is not sent again after a restart. sendIsReader re-reads the reader flag that sendD and
 * sendRead require, and every event carries Utils.getUUDID as userId.
 */
package com.alneno.spray.utils;

import android.text.TextUtils;

import com.alneno.dslx.utils.PreferenceUtil;

import com.kochava.tracker.events.Event;

public class KochavaUtils {
    private boolean  isReader = false;

    private boolean isSendRead5 = false;
    private boolean isSendRead10 = false;
    private boolean isSendRead60 = false;

    private boolean isSendD2 = false;
    private boolean isSendD7 = false;


    private String uuid = "";

    static KochavaUtils utils;

    static long firstOpenTime;

    public static KochavaUtils getInstance(){
        if (utils == null) {
            synchronized  (KochavaUtils.class){
                if (utils == null) {
                    utils = new KochavaUtils();
                }
            }
        }
        return utils;
    }

    private KochavaUtils() {
        try {
            // FIR_TIME is treated as epoch seconds; if it is missing or not a number the exception
            // is swallowed and firstOpenTime stays 0, which makes sendD return early.
            firstOpenTime = Long.parseLong(PreferenceUtil.getString("FIR_TIME"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        isReader = PreferenceUtil.getBoolean("IS_READER", false);

        isSendRead5 = PreferenceUtil.getBoolean("IS_SEND_READ_5", false);
        isSendRead10 = PreferenceUtil.getBoolean("IS_SEND_READ_10", false);
        isSendRead60 = PreferenceUtil.getBoolean("IS_SEND_READ_60", false);
        isSendD2 = PreferenceUtil.getBoolean("IS_SEND_DAY_2", false);
        isSendD7 = PreferenceUtil.getBoolean("IS_SEND_DAY_7", false);

        uuid = Utils.getUUDID();
    }

    public void sendD(){
        if (!isReader) {
            return;
        }

        if (firstOpenTime <= 0) {
            return;
        }

        if (TextUtils.isEmpty(uuid)) {
            uuid = Utils.getUUDID();
        }

        long time = System.currentTimeMillis() / 1000 - firstOpenTime;

        // Windows are open intervals in seconds: D2 needs 86400 < time < 172800 and D7 needs
        // 518400 < time < 604800. For example, 100000 seconds after first open sends D2, while
        // exactly 86400, or any time between the windows, sends nothing.
        if (time > 24 * 60 * 60L && time < 24 * 60 * 60 * 2L) {
            if (!isSendD2) {
                setSendD2();
            }
        } else if (time > 24 * 60 * 60 * 6L && time < 24 * 60 * 60 * 7) {
            if (!isSendD7) {
                setSendD7();
            }
        }
    }

    public void sendRead() {
        if (!isReader) {
            return;
        }

        if (TextUtils.isEmpty(uuid)) {
            uuid = Utils.getUUDID();
        }

        int time = PreferenceUtil.getInt("readerUseTime");

        // Only the highest tier reached is checked on a call: a total of 4000 goes straight to
        // min60, so min5 and min10 are not sent by any later call once the total is past their
        // ranges.
        if (time > 5 * 60) {
            if (time > 60 * 60) {
                if (!isSendRead60) {
                    sendRead60();
                }
            } else if (time > 10 * 60) {
                if (!isSendRead10) {
                    sendRead10();
                }
            } else {
                if (!isSendRead5) {
                    sendRead5();
                }
            }
        }
    }

    public void sendIsReader(){
        if (TextUtils.isEmpty(uuid)) {
            uuid = Utils.getUUDID();
        }
        // Refreshes the flag that gates sendD and sendRead; the Reader event itself is sent on
        // every call whatever the flag holds.
        isReader = PreferenceUtil.getBoolean("IS_READER", false);
        sendEvent("Reader");
    }

    private void sendEvent(String eventName) {
        Event.buildWithEventName(eventName)
                .setCustomStringValue("userId", uuid)
                .send();
    }


    private void setSendD7() {
        isSendD7 = true;
        PreferenceUtil.putBoolean("IS_SEND_DAY_7", true);
        sendEvent("D7");
    }

    private void setSendD2() {
        isSendD2 = true;
        PreferenceUtil.putBoolean("IS_SEND_DAY_2", true);
        sendEvent("D2");
    }

    private void sendRead60() {
        isSendRead60 = true;
        PreferenceUtil.putBoolean("IS_SEND_READ_60", true);
        sendEvent("min60");
    }

    private void sendRead10() {
        isSendRead10 = true;
        PreferenceUtil.putBoolean("IS_SEND_READ_10", true);
        sendEvent("min10");
    }

    private void sendRead5() {
        isSendRead5 = true;
        PreferenceUtil.putBoolean("IS_SEND_READ_5", true);
        sendEvent("min5");
    }
}
