// Stand-in for AppLovin MAX (com.applovin.mediation.ads.MaxAdView), which no registry serves: a banner
// whose load answers its listener on the main looper, with no network. A fill shows a plain placeholder
// (a tap on it is the ad's click) and reports it displayed; an ad unit id that starts with "nofill"
// answers onAdLoadFailed.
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

public class MaxAdView extends RelativeLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    /**
     * Ignored here, unlike MAX, which applies extra parameters to the banner.
     */
    public void setExtraParameter(String key, String value) {
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // destroyed before the answer
            if (listener == null) {
                return;
            }
            if (adUnitId.startsWith("nofill")) {
                listener.onAdLoadFailed(adUnitId, new MaxError());
                return;
            }
            MaxAd ad = new MaxAd(adUnitId);
            TextView placeholder = new TextView(getContext());
            placeholder.setText("AppLovin 广告 (stand-in)");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.rgb(51, 51, 51));
            placeholder.setBackgroundColor(Color.rgb(255, 224, 130));
            placeholder.setOnClickListener(v -> listener.onAdClicked(ad));
            addView(placeholder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdLoaded(ad);
            listener.onAdDisplayed(ad);
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
