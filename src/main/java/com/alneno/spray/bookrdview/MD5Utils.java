package com.alneno.spray.bookrdview;

import com.alneno.dslx.utils.EncryptUtils;

import java.util.Locale;

public class MD5Utils {

    /**
     * The middle 16 of the 32 lower-case hex digits of the text's MD5.
     */
    public static String strToMd5By16(String str) {
        // Hex digits 8 to 23 of the 32-digit upper-case digest, lower-cased: always 16 characters.
        return EncryptUtils.MD5ToUpp32(str).substring(8, 24).toLowerCase(Locale.ROOT);
    }
}
