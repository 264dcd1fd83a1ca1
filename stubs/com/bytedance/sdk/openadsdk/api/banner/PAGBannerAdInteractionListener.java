// Stand-in for Pangle (com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener), which no
// registry serves: what a loaded banner tells the app.
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
