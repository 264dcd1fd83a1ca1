// Stand-in for Pangle (com.bytedance.sdk.openadsdk.api.init.PAGSdk), which no registry serves: init
// answers its callback on the main looper, with no network: success for a config with an app id,
// fail(4000, ...) for one without. The ads load only after a successful init, on the context init was
// given.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class PAGSdk {
    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }

    private static volatile boolean initSuccess = false;
    private static Context appContext;

    private PAGSdk() {
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /** The stand-in's own: the context the ad views are built on, null before a successful init. */
    public static Context getInitContext() {
        return initSuccess ? appContext : null;
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config == null || TextUtils.isEmpty(config.appId)) {
                if (callback != null) {
                    callback.fail(4000, "app id is empty");
                }
                return;
            }
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            initSuccess = true;
            if (callback != null) {
                callback.success();
            }
        });
    }
}
