package com.alneno.dslx.utils;

public class EncryptUtils {

    /**
     * The MD5 of the text as 32 upper-case hex digits.
     */
    public static String MD5ToUpp32(String text) {
        // Fully qualified because the library class has the same name as this one.
        return com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString(text);
    }
}
