package com.common.adlibrary.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.HashMap;

public class DeviceUtils {
    private static final String DEFAULT_CHANNEL = "store";

    public static String getVersionName(Context context) {
        try {
            // Any failure yields an empty string, so building the log fields never throws over the
            // version.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The "CHANNEL" meta-data of the application, or "store" when the manifest has none.
     */
    public static String getChannelCode(Context context) {
        try {
            // Without GET_META_DATA the metaData bundle is null, and the default would always be
            // returned.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                // String.valueOf is used because a numeric meta-data value comes back as an
                // Integer, not a String.
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached both when the key is absent and when the lookup throws.
        return DEFAULT_CHANNEL;
    }

    /**
     * The fields every log to the ad server carries: app, device and time.
     */
    public static HashMap<String, String> getLogCommonFields(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("app", Constant_Ad.APP);
        map.put("package", Constant_Ad.APP_PKG_NAME);
        map.put("version", getVersionName(context));
        map.put("channel", getChannelCode(context));
        map.put("uuid", getUuid(context));
        map.put("os", "Android");
        map.put("osv", String.valueOf(Build.VERSION.SDK_INT));
        map.put("mf", Build.BRAND);
        map.put("ml", Build.MODEL);
        // This is in seconds, not milliseconds: 1700000000123 ms becomes "1700000000".
        map.put("_t", String.valueOf(System.currentTimeMillis() / 1000));
        return map;
    }

    /**
     * Logs are sent only while the device has a connected network.
     */
    public static boolean isSend(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no network, and that counts as not
        // sendable.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * False when the system reports low memory.
     */
    public static boolean memoryIsAvail(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        return !memoryInfo.lowMemory;
    }

    /**
     * A random id made on first use and kept in the library's preferences.
     */
    private static String getUuid(Context context) {
        SharedPreUtils sp = SharedPreUtils.getInstance(context);
        String uuid = sp.getString("uuid", "");
        // An empty stored value means no id yet. Once written, the same id is returned on every
        // later call.
        if (uuid.isEmpty()) {
            uuid = MD5Util.getRandomId(32);
            sp.putString("uuid", uuid);
        }
        return uuid;
    }
}
