// Stand-in for AppLovin MAX (com.applovin.mediation.ads.MaxAdView), which no registry serves: a banner
// whose load answers its listener on the main looper, with no network. A fill shows a plain placeholder
// (a tap on it is the ad's click) and reports the display once the view is on screen; an ad unit id that
// is empty or starts with "nofill" answers onAdLoadFailed.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import java.util.HashMap;
import java.util.Map;

public class MaxAdView extends RelativeLayout {
    private final String adUnitId;
    private final Map<String, String> extraParameters = new HashMap<>();
    private MaxAdViewAdListener listener;
    private MaxAd ad;
    private boolean displayed;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            MaxError error = MaxError.forLoad(adUnitId);
            if (error != null) {
                listener.onAdLoadFailed(adUnitId, error);
                return;
            }
            ad = new MaxAd(adUnitId);
            displayed = false;
            removeAllViews();
            TextView placeholder = new TextView(getContext());
            placeholder.setText("AppLovin 广告 (stand-in)");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.rgb(51, 51, 51));
            placeholder.setBackgroundColor(Color.rgb(255, 224, 130));
            placeholder.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(ad);
                }
            });
            addView(placeholder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdLoaded(ad);
            reportDisplayed();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportDisplayed();
    }

    private void reportDisplayed() {
        if (ad != null && !displayed && !destroyed && isAttachedToWindow() && listener != null) {
            displayed = true;
            listener.onAdDisplayed(ad);
        }
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}
