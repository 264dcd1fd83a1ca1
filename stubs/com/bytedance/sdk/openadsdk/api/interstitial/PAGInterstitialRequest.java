// Stand-in for Pangle (com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest), which no
// registry serves: an interstitial load's request.
package com.bytedance.sdk.openadsdk.api.interstitial;

public class PAGInterstitialRequest {
}
