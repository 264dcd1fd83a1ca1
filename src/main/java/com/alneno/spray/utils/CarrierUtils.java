package com.alneno.spray.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.alneno.spray.App;

/**
 * The SIM's carrier, sent with each request as nci.
 */
public class CarrierUtils {

    private static TelephonyManager telephony() {
        return (TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The carrier's MCC+MNC, e.g. "46000", or "" without a SIM.
     */
    public static String getNci() {
        TelephonyManager tm = telephony();
        String operator = tm == null ? null : tm.getSimOperator();
        return operator == null ? "" : operator;
    }

    /**
     * The carrier's name, or "" without a SIM.
     */
    public static String getNciName() {
        TelephonyManager tm = telephony();
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null ? "" : name;
    }
}
