// Stand-in for Pangle (com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener), which
// no registry serves: what an interstitial load answers.
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdLoadListener {
    void onAdLoaded(PAGInterstitialAd ad);

    void onError(int code, String message);
}
