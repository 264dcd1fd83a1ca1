package com.alneno.dslx.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * How long ago the date was, as a short text: 刚刚, N分钟前, N小时前, N天前, and the day itself
     * (yyyy-MM-dd) from 30 days on or for a date in the future.
     */
    public static String getTimeInterval(Date date) {
        // date must not be null.
        long diff = System.currentTimeMillis() - date.getTime();
        // Integer division truncates: 119 seconds counts as 1 minute.
        long minutes = diff / 60000L;
        // 30 days is 43200 minutes.
        if (diff < 0 || minutes >= 30L * 24 * 60) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
        }
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60) {
            // E.g. 150 minutes gives 2小时前.
            return (minutes / 60) + "小时前";
        }
        return (minutes / (24 * 60)) + "天前";
    }
}
