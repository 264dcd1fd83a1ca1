/*
 * Loads one AppLovin MAX banner into a FrameLayout container and reports its lifecycle to the
 * AdUnit base. adLoad clears the previous view, builds a new MaxAdView and starts loading. On the
 * first successful load the listener attaches the banner, and it records load and display counts.
 * Load and display failures go through loadErrorCallback. The hasShown flag is reset on each
 * adLoad and set once the banner is attached, so later load or failure callbacks in the same cycle
 * do nothing. Clicks are logged and, depending on AdProtector, may clear the banner or restart the
 * whole app.
 */
package com.common.adlibrary.adsdk.advertising.unit;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.common.adlibrary.adsdk.advertising.AdProtector;
import com.common.adlibrary.adsdk.advertising.position.AdPosition;
import com.common.adlibrary.utils.NdCountEnum;

public class ApplovinBannerUnit extends AdUnit {

    /**
     * Current banner view. It is replaced on each load and set to null by clear and
     * loadErrorCallback, so every use null-checks it.
     */
    private MaxAdView adView;
    /**
     * Value handed to setBannerKeepTime after each successful load. It changes only through
     * setKeepTime and takes effect at the next completed load.
     */
    private int bannerKeepTime = 65;
    /**
     * True once the banner has been attached in the current load cycle. It keeps onAdLoaded and
     * loadErrorCallback from acting a second time.
     */
    private boolean hasShown = false;

    public ApplovinBannerUnit(AdPosition position, String adid1, String adid2, String adid3) {
        super(position, adid1, adid2, adid3);
    }

    @Override
    public void adLoad(Activity activity, View bannerContainer) {
        super.adLoad(activity, bannerContainer);
        // Destroys any earlier view before a new one is built, so each load starts with an empty
        // container and only one live MaxAdView.
        clear(bannerContainer);

        // Reset before loading so that the first callback of this cycle is handled.
        hasShown = false;
        loadBanner(activity, bannerContainer, getAdid1());
    }


    private void loadBanner(Activity activity, View bannerContainer, String adUnit) {
        adView = new MaxAdView(adUnit, activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adView.setLayoutParams(params);
        adView.setBackgroundColor(Color.BLACK);
        adView.setGravity(Gravity.CENTER);
        adView.setExtraParameter("disable_precache", "true");
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(@NonNull MaxAd p0) {
                getPosition().getAdPositionCode();
                getPosition().getAdUnitIndex();

            }

            @Override
            public void onAdCollapsed(@NonNull MaxAd p0) {

            }

            @Override
            public void onAdLoaded(MaxAd p0) {
                // A later load event for the same view returns here, so counting and attaching run
                // at most once per adLoad call.
                if (hasShown) return;
                // A null ad is treated as a failure, reported with an empty id.
                if (p0 == null) {
                    onAdError("");
                    return;
                }

                NdCountEnum.ND_COUNT_ENUM.getCount().setInfo(p0, "Applovin", "Banner");

                // adShow sets this too, but it skips that step when the container is null; setting
                // the flag here keeps the guard in place in that case.
                hasShown = true;
                adShow(activity, bannerContainer);
                ApplovinBannerUnit.this.onAdLoaded();

                setBannerKeepTime(bannerKeepTime);

                getPosition().getAdPositionCode();
                getPosition().getAdUnitIndex();
            }

            @Override
            public void onAdLoadFailed(@NonNull String p0, @NonNull MaxError p1) {
                // Load and display failures share one handler, which does nothing once the banner
                // has been shown.
                loadErrorCallback(p1, bannerContainer);
            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd p0, @NonNull MaxError p1) {
                loadErrorCallback(p1, bannerContainer);
            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd p0) {
                NdCountEnum.ND_COUNT_ENUM.getShow().setInfo(p0, "Applovin", "Banner");
            }

            @Override
            public void onAdHidden(@NonNull MaxAd p0) {

            }

            @Override
            public void onAdClicked(@NonNull MaxAd ad) {
                // Every click is logged first. Recording, removal and restart then depend on this
                // unit's settings and AdProtector's state.
                AdProtector.sendClickLog(activity, getPosition().getImpId(), "BannerAd", "AppLovin", getPosition().getAdPositionCode(), getAdid1());
                if (isWillRecordClick()) {
                    AdProtector.addClickRecord(activity, getPosition().getImpId(), "BannerAd", "AppLovin", getPosition().getAdPositionCode());
                }
                // The banner is torn down only while AdProtector reports punishing and this unit
                // allows removal.
                if (AdProtector.isPunishing() && isWillRemove()) {
                    clear(bannerContainer);
                }
                // When checkShutdown returns true, the app restarts: the activities are finished,
                // a one-shot launch intent is scheduled with AlarmManager for the current time,
                // and the process exits so the alarm relaunches a fresh instance. The alarm has to
                // be set before System.exit, or nothing would start the app again.
                if (AdProtector.checkShutdown(activity, getPosition().getImpId(), "BannerAd", getClickShutdown())) {
                    activity.finishAffinity();//关闭该班级中的所有活动
                    Context context = activity.getBaseContext();
                    Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    PendingIntent restartIntent = PendingIntent.getActivity(activity, 0, i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager mgr = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis(), restartIntent);
                    System.exit(0);
                }
            }
        });
        adView.loadAd();
    }

    @Override
    public void adShow(Activity activity, View bannerContainer) {
        super.adShow(activity, bannerContainer);
        // Does nothing when the container is absent or the view was destroyed. Otherwise the
        // container is emptied first so that it holds only this banner, and it must be a
        // FrameLayout or the cast throws.
        if (bannerContainer != null && adView != null) {
            hasShown = true;
            ((FrameLayout) bannerContainer).removeAllViews();
            ((FrameLayout) bannerContainer).addView(adView);
        }
    }

    @Override
    public void clear(View bannerContainer) {
        try {
            // Exceptions, including a ClassCastException from a container that is not a
            // FrameLayout, are printed and swallowed, so clear does not throw to its callers.
            super.clear(bannerContainer);
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
            if (bannerContainer != null) {
                ((FrameLayout) bannerContainer).removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isReadyToShow() {
        // Needs the base flags and a live view. After clear or a failure adView is null, so this
        // returns false.
        return super.isAdLoaded() && !super.hasAdShown() && adView != null;
    }

    @Override
    public String getName() {
        return "AppLovin reader_banner";
    }

    @Override
    public void onAdError(String adid) {
        super.onAdError(adid);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    private void loadErrorCallback(MaxError adError, View bannerContainer) {
        // Failures that arrive after the banner is on screen are ignored, so they do not remove a
        // visible banner.
        if (hasShown) return;

        getPosition().getAdPositionCode();
        getPosition().getAdUnitIndex();
        try {
            // Emptying the container and destroying the view makes isReadyToShow return false
            // afterwards.
            if (bannerContainer != null) {
                ((FrameLayout) bannerContainer).removeAllViews();
            }
            if (adView != null) {
                adView.destroy();
                adView = null;
                onAdError("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The error is reported in its own try block, so it is still sent even if the cleanup
        // above threw.
        try {
            onAdError("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the value. A banner already shown keeps the value it was given when it loaded.
     */
    public void setKeepTime(int bannerKeepTime) {
        this.bannerKeepTime = bannerKeepTime;
    }
}
