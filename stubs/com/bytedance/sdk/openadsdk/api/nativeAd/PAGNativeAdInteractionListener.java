// Stand-in for Pangle (com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener), which
// no registry serves: what a native ad whose views are registered tells the app.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGNativeAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
