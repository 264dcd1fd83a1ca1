// Stand-in for AndroidPicker's log helper (cn.qqtheme.framework.util.LogUtils), which no registry serves:
// writes a verbose line to the Android log, tagged with the caller's class.
package cn.qqtheme.framework.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void verbose(Object object, String message) {
        Log.v(object == null ? "AndroidPicker" : object.getClass().getSimpleName(), message);
    }
}
