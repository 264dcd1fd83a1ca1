// Stand-in for Pangle (com.bytedance.sdk.openadsdk.api.init.PAGSdk), which no registry serves: init
// answers its callback with success on the main looper, with no network. The ads load only after it,
// on the context init was given.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class PAGSdk {
    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }

    private static Context appContext;

    private PAGSdk() {
    }

    public static boolean isInitSuccess() {
        return appContext != null;
    }

    /** The stand-in's own: the context the ad views are built on, null before init. */
    public static Context getInitContext() {
        return appContext;
    }

    /**
     * Always succeeds here, unlike Pangle, whose init can answer fail.
     */
    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            appContext = context.getApplicationContext();
            callback.success();
        });
    }
}
