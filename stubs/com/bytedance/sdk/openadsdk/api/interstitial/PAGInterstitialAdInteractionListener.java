// Stand-in for Pangle (com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener),
// which no registry serves: what a shown interstitial tells the app.
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
