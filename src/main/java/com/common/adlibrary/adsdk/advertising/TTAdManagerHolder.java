/*
 * Initialises the PAG ad SDK with a fixed configuration and retries on failure through a
 * main-thread Handler. init does nothing when the SDK already reports success; on failure it posts
 * one immediate retry, only when the API level is above 28 and DeviceUtils.memoryIsAvail holds.
 * reInitAd then retries after 30-second delays until the static reCount exceeds 3, and any success
 * resets reCount and clears pending retries on mHandler.
 */
package com.common.adlibrary.adsdk.advertising;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.common.adlibrary.R;
import com.common.adlibrary.utils.Constant_Ad;
import com.common.adlibrary.utils.DeviceUtils;

/**
 * 初始化 PAG SDK，失败时重试
 */
public class TTAdManagerHolder {

    private static int reCount = 0;
    /**
     * Bound to the main looper, so every retry runs on the main thread;
     * removeCallbacksAndMessages(null) drops all retries still pending on it.
     */
    private final static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Only appId varies between calls; the icon, package name and consent flags are fixed.
     */
    private static synchronized PAGConfig buildConfig(String appId) {
        return new PAGConfig.Builder()
                .appId(appId)
                .appIcon(R.mipmap.app_icon)
                .setChildDirected(0)
                .setGDPRConsent(1)
                .setDoNotSell(0)
                .setPackageName(Constant_Ad.APP_PKG_NAME)
                .debugLog(false)
                .supportMultiProcess(true)
                .build();
    }

    public synchronized static void init(Context context, String appId) {
        if (!PAGSdk.isInitSuccess()) {
            PAGSdk.init(context, buildConfig(appId), new PAGSdk.PAGInitCallback() {
                private void retryInit(Context context, String appId) {
                    reInitAd(context, appId);
                }

                @Override
                public void fail(int i, String s) {
                    boolean isAvail;
                    // On API 28 and lower isAvail stays false, so a failed init is never retried.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        isAvail = DeviceUtils.memoryIsAvail(context);
                    } else {
                        isAvail = false;
                    }

                    if (!isAvail) {
                        return;
                    }

                    mHandler.post(() -> retryInit(context, appId));
                }

                @Override
                public void success() {
                    mHandler.removeCallbacksAndMessages(null);
                }
            });
        }
    }

    private synchronized static void reInitAd(Context context, String appId) {
        if (PAGSdk.isInitSuccess()) {
            return;
        }
        // Stops the chain once reCount passes 3, and also bars a fresh call after the limit until
        // a success resets it.
        if (reCount > 3) {
            return;
        }

        PAGSdk.init(context, buildConfig(appId), new PAGSdk.PAGInitCallback() {
            private void retryInit(Context context, String appId) {
                //重试
                reInitAd(context, appId);
                // reCount rises only after reInitAd returns, that is once the next init attempt
                // has been started.
                reCount++;
            }

            @Override
            public void fail(int i, String s) {
                if (reCount > 3) {
                    return;
                }

                // Each failed retry schedules the next attempt 30 seconds later on mHandler.
                mHandler.postDelayed(() -> retryInit(context, appId), 30 * 1000);
            }

            @Override
            public void success() {
                reCount = 0;
                mHandler.removeCallbacksAndMessages(null);
            }
        });
    }
}
