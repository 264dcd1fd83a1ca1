// Stand-in for AppLovin MAX (com.applovin.mediation.ads.MaxInterstitialAd), which no registry serves: a
// load answers its listener on the main looper with a fill, with no network. showAd puts a plain
// full-screen placeholder over the activity: a tap on it is the ad's click, its "关闭" button hides it.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final String adUnitId;
    private final Activity activity;
    private MaxAdListener listener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // destroyed before the answer
            if (listener == null) {
                return;
            }
            ad = new MaxAd(adUnitId);
            listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    /** Shows the loaded ad once; after that the ad is used up until the next load. */
    public void showAd() {
        MaxAd shown = ad;
        MaxAdListener l = listener;
        ad = null;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(activity);
        TextView placeholder = new TextView(activity);
        placeholder.setText("AppLovin 插屏广告 (stand-in)");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.rgb(51, 51, 51));
        placeholder.setBackgroundColor(Color.rgb(255, 224, 130));
        placeholder.setOnClickListener(v -> l.onAdClicked(shown));
        root.addView(placeholder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> l.onAdHidden(shown));
        dialog.show();
        l.onAdDisplayed(shown);
    }

    public void destroy() {
        listener = null;
        ad = null;
    }
}
