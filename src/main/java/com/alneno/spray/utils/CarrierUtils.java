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
        // Null becomes "", so callers always get a string to send.
        String operator = telephony().getSimOperator();
        return operator == null ? "" : operator;
    }

    /**
     * The carrier's name, or "" without a SIM.
     */
    public static String getNciName() {
        String name = telephony().getSimOperatorName();
        return name == null ? "" : name;
    }
}
