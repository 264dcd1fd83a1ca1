// Stand-in for AppLovin MAX (com.applovin.mediation.nativeAds.MaxNativeAdLoader), which no registry
// serves: loadAd answers its listener on the main looper, with no network, by rendering placeholder
// content into the view it is given; a click on the rendered ad reaches onNativeAdClicked.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            MaxAd ad = new MaxAd(adUnitId);
            view.render(v -> listener.onNativeAdClicked(ad));
            listener.onNativeAdLoaded(view, ad);
        });
    }

    /**
     * Frees nothing here; MAX releases the given ad.
     */
    public void destroy(MaxAd ad) {
    }

    /** The loader is done with: a load still under way answers no one. */
    public void destroy() {
        listener = null;
    }
}
