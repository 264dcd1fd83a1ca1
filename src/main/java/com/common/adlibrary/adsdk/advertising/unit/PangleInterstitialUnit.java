/*
 * Loads and shows a Pangle full-screen interstitial. adLoad clears the previous ad and calls
 * loadFullAd, which resets isVideoCached and passes the unit, the audio manager and the activity
 * to a PangleLoadCallback. mttFullVideoAd and isVideoCached are package-private and are only reset
 * in this class, and both must be set before adShow or isReadyToShow will act. The ad reference is
 * dropped right after show, so each loaded ad is shown once and the next display needs a new
 * adLoad.
 */
package com.common.adlibrary.adsdk.advertising.unit;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.view.View;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.common.adlibrary.adsdk.advertising.position.AdPosition;

public class PangleInterstitialUnit extends AdUnit {

    @Override
    public String getName() {
        return "Pangle Interstitial";
    }

    public PangleInterstitialUnit(AdPosition position, String adid1, String adid2, String adid3) {
        super(position, adid1, adid2, adid3);
    }

    PAGInterstitialAd mttFullVideoAd;



    /**
     * Reset to false on each load; adShow does nothing while it is false.
     */
    boolean isVideoCached = false;

    @Override
    public void adLoad(Activity activity, View container) {
        super.adLoad(activity, container);
        clear(container);

        loadFullAd(activity, container, super.getAdid1());
    }


    private void loadFullAd(Activity activity, View container, String codeId) {
        isVideoCached = false;

        // 静音
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The interaction callback later reads the unit, audio manager and activity from this load
        // callback for volume and click handling.
        PAGInterstitialAd.loadAd(codeId, new PAGInterstitialRequest(), new PangleLoadCallback(this,audioManager, activity));
    }

    @Override
    public void adShow(Activity activity, View container) {
        // If the ad or the cached flag is missing, nothing happens and the base state is not
        // marked shown.
        if (mttFullVideoAd != null && isVideoCached) {
            mttFullVideoAd.show(activity);
            // Dropping the reference makes isReadyToShow false at once, so the same ad cannot be
            // shown twice.
            mttFullVideoAd = null;
            super.adShow(activity, container);
        }
    }

    @Override
    public void clear(View container) {
        try {
            super.clear(container);
            if (mttFullVideoAd != null) {
                // Only the reference is dropped; no call is made on the ad object itself.
                mttFullVideoAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isReadyToShow() {
        return super.isAdLoaded() && !super.hasAdShown() && mttFullVideoAd != null && isVideoCached;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdError(String message) {
        super.onAdError(message);
    }

    private int voiceValue = 0;

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one, such as the main thread; the volume change runs 1000 ms later.
     */
    public void unMute(AudioManager audioManager) {
        new Handler().postDelayed(() -> {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 100, 0);
        }, 1000);
    }
}
