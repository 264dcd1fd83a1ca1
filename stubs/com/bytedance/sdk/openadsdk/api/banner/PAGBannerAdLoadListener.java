// Stand-in for Pangle (com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener), which no
// registry serves: what a banner load answers.
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdLoadListener {
    void onAdLoaded(PAGBannerAd ad);

    void onError(int code, String message);
}
