package com.common.adlibrary.adsdk.advertising.unit;

import android.app.Activity;
import android.media.AudioManager;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.common.adlibrary.utils.NdCountEnum;

/**
 * Load listener of a Pangle interstitial: hands the loaded ad to its unit, with the interaction
 * callback that reads the unit, audio manager and activity from here.
 */
class PangleLoadCallback implements PAGInterstitialAdLoadListener {

    /**
     * These are package-private so PangleInteractionCallback can reach the unit, audio manager and
     * activity through this callback.
     */
    final PangleInterstitialUnit unit;
    final AudioManager audioManager;
    final Activity activity;

    PangleLoadCallback(PangleInterstitialUnit unit, AudioManager audioManager, Activity activity) {
        this.unit = unit;
        this.audioManager = audioManager;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(PAGInterstitialAd ad) {
        NdCountEnum.ND_COUNT_ENUM.getCount().setInfo(null, "Pangle", "Interstitial");
        // The listener is attached before the unit reports, so the ad is never shown without it.
        ad.setAdInteractionListener(new PangleInteractionCallback(this));
        unit.mttFullVideoAd = ad;
        // Both fields are set before onAdLoaded, so the position already finds the unit ready when
        // it is told.
        unit.isVideoCached = true;
        unit.onAdLoaded();
    }

    @Override
    public void onError(int code, String message) {
        // Only the message reaches the unit; the error code is dropped.
        unit.onAdError(message);
    }
}
