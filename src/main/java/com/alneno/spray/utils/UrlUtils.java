/*
 * Builds query-service method ids as "dataQuery#" plus a name, e.g. "dataQuery#getBannerImgList".
 */
package com.alneno.spray.utils;

public class UrlUtils {
    public static String urlSpit = "#";

    private static String QUERYSERVICE = "dataQuery"+urlSpit;

    public static String getBannerImgList = QUERYSERVICE + "getBannerImgList";

    public static String getIndexBidList = QUERYSERVICE + "getIndexBidList";
    
}
