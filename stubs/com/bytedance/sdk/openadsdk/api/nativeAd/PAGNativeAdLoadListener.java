// Stand-in for Pangle (com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener), which no
// registry serves: what a native load answers.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGNativeAdLoadListener {
    void onAdLoaded(PAGNativeAd ad);

    void onError(int code, String message);
}
