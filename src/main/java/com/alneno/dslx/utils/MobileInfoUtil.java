/*
 * Returns one fixed string for any device, without reading hardware.
 */
package com.alneno.dslx.utils;

public final class MobileInfoUtil {
    public static String getIMEI() {
        return "0x00000000";
    }

}
