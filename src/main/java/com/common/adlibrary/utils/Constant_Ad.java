package com.common.adlibrary.utils;

/**
 * The ad library's settings. AdFactory.syncAdConfig overwrites the app names, the base URL and, from
 * the server's "puni" list, the punishment thresholds that AdProtector reads.
 */
public class Constant_Ad {
    /**
     * DeviceUtils.getLogCommonFields sends these as "app" and "package", so logs made before a
     * config sync carry their initial values.
     */
    public static String APP = "";
    public static String APP_PKG_NAME = "";
    /**
     * Base URL of the ad server; the System property "adlibrary.server" points it elsewhere.
     */
    public static String BASK_URL = System.getProperty("adlibrary.server", "https://ads.backend.example/");

    /**
     * Each count triggers on reaching its threshold. With 3 here, the third click on one position
     * within an hour raises a notice.
     */
    public static int noticePositionClicks1H = 3;//一小时内同一广告位点击次数，达到即提醒
    public static int noticeClicks1H = 5;//一小时内全部广告位点击次数，达到即提醒
    public static int warnClicks24H = 10;//24小时内点击次数，达到即警告
    public static int warnNotices24H = 2;//24小时内提醒次数，达到即警告
    public static int warnClicks7D = 20;//7日内点击次数，达到即警告
    public static int warnClicks14D = 30;//14日内点击次数，达到即警告
    public static int noticeHours = 1;//提醒时长（小时）
    public static int repeatClickWarnLevel = 1;//同一展示连续点击时的警告级别

    /**
     * True when the last config gave no Pangle app id.
     */
    public static boolean paidIsNull = false;
}
