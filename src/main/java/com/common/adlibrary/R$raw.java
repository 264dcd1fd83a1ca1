package com.common.adlibrary;

/**
 * Generated raw resource id; the value is tied to the compiled raw file.
 */
public final class R$raw {
    public static int keep = 2131820545;

    private R$raw() {
    }
}
