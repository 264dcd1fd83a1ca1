// Stand-in for Pangle (com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd), which no registry serves:
// loadAd answers its listener on the main looper, with no network (before PAGSdk.init it answers
// onError(40000, ...)). The banner view is a plain placeholder of the requested size; once it is on
// screen (attached to a window) the banner reports itself shown, and a tap on it is the ad's click.
package com.bytedance.sdk.openadsdk.api.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PAGBannerAd {
    private TextView bannerView;
    private PAGBannerAdInteractionListener listener;

    private PAGBannerAd(Context context, PAGBannerSize size) {
        float density = context.getResources().getDisplayMetrics().density;
        bannerView = new TextView(context);
        bannerView.setText("Pangle 广告 (stand-in)");
        bannerView.setGravity(Gravity.CENTER);
        bannerView.setTextColor(Color.WHITE);
        bannerView.setBackgroundColor(Color.rgb(0, 137, 123));
        bannerView.setLayoutParams(new ViewGroup.LayoutParams((int) (size.width * density), (int) (size.height * density)));
        bannerView.setOnClickListener(v -> listener.onAdClicked());
        bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (listener != null) {
                        listener.onAdShowed();
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * adId is ignored here; Pangle loads the slot adId names.
     */
    public static void loadAd(String adId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Context context = PAGSdk.getInitContext();
            if (context == null) {
                listener.onError(40000, "sdk not initialized");
                return;
            }
            listener.onAdLoaded(new PAGBannerAd(context, request.size));
        });
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
        if (bannerView != null && bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = null;
    }
}
