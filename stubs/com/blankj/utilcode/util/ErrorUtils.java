// Stand-in for com.blankj.utilcode.util.ErrorUtils, which utilcodex (served) does not hold: the error
// report ReadPresenter makes when it cannot read a chapter list; it writes the error to the log.
package com.blankj.utilcode.util;

import android.util.Log;

public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static void k(Throwable e) {
        Log.e("ErrorUtils", String.valueOf(e), e);
    }
}
