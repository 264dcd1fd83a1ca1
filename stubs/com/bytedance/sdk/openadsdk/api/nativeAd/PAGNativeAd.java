// Stand-in for Pangle (com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd), which no registry serves:
// loadAd answers its listener on the main looper, with no network (before PAGSdk.init it answers
// onError(40000, ...)). Once the app registers the views it shows the ad in, the ad reports itself
// shown, and a tap on any of those views is the ad's click.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import java.util.ArrayList;
import java.util.List;

public class PAGNativeAd {
    private final PAGNativeAdData data;

    private PAGNativeAd(Context context) {
        data = new PAGNativeAdData(context);
    }

    public static void loadAd(String adId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Context context = PAGSdk.getInitContext();
            if (context == null) {
                listener.onError(40000, "sdk not initialized");
            } else {
                listener.onAdLoaded(new PAGNativeAd(context));
            }
        });
    }

    public PAGNativeAdData getNativeAdData() {
        return data;
    }

    /**
     * container and dislikeView go unused here, and onAdDismissed never comes, unlike Pangle.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, PAGNativeAdInteractionListener listener) {
        List<View> views = new ArrayList<>(clickViews);
        views.addAll(creativeViews);
        for (View view : views) {
            view.setOnClickListener(v -> listener.onAdClicked());
        }
        new Handler(Looper.getMainLooper()).post(listener::onAdShowed);
    }
}
