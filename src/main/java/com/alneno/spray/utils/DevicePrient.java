package com.alneno.spray.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.alneno.dslx.utils.EncryptUtils;

public class DevicePrient {

    /**
     * A stable id for this device: the MD5 (32 upper-case hex digits) of its Android id and build
     * details.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceFingerPrint(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // If any part changes, such as Build.FINGERPRINT after a system update, the id changes
        // too. A null Android id goes in as "null".
        String print = androidId + "|" + Build.BRAND + "|" + Build.MODEL + "|" + Build.DEVICE
                + "|" + Build.BOARD + "|" + Build.HARDWARE + "|" + Build.FINGERPRINT;
        return EncryptUtils.MD5ToUpp32(print);
    }
}
