/*
 * Throttles ad loading by ad name: adFailedToLoad records the time of the latest failure, and
 * isAllowToAdLoad refuses loads until the given number of seconds has passed since then.
 */
package com.common.adlibrary.adsdk.advertising;

import com.blankj.utilcode.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AdManagement {
    /**
     * Holds only the newest failure time for each name; entries are never removed.
     */
    private static Map<String, Long> failedToLoadMap = new HashMap<>(100);

    public static void adFailedToLoad(String adName) {
        // Null or empty names are never recorded, so isAllowToAdLoad always allows them.
        if (StringUtils.isEmpty(adName)) {
            return;
        }

        long failedTiem = System.currentTimeMillis();
        failedToLoadMap.put(adName, failedTiem);
    }

    public static boolean isAllowToAdLoad(String adName, int failedIntervalSeconds) {
        Long failedTimeLong = failedToLoadMap.get(adName);
        if (failedTimeLong == null) {
            return true;
        }

        long nowTimeStamp = System.currentTimeMillis();
        long failedInterval = nowTimeStamp - failedTimeLong;

        // For example, a failure at time t with an interval of 30 allows loading again from t +
        // 30000 ms.
        return failedInterval >= failedIntervalSeconds * 1000;
    }
}
