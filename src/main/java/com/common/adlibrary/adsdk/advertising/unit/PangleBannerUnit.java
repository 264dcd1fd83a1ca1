/*
 * Loads a Pangle banner with a requested size of 360x60 into a FrameLayout container. Success is
 * reported to the base class only when the interaction listener sees the banner displayed. adLoad
 * destroys any previous banner, resets hasShown, builds the request and calls loadExpressAd. The
 * load callback stores the ad, binds the interaction listener and attaches the banner view.
 * onAdShowed then marks the unit loaded, passes bannerKeepTime to the base class and calls adShow.
 * The callbacks and public methods share mTTAd, hasShown and startTime.
 */
package com.common.adlibrary.adsdk.advertising.unit;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.common.adlibrary.adsdk.advertising.AdProtector;
import com.common.adlibrary.adsdk.advertising.position.AdPosition;
import com.common.adlibrary.utils.NdCountEnum;

/**
 * Pangle banner unit. The container must be a FrameLayout. The view is attached as soon as it has
 * loaded; the unit counts as loaded from onAdShowed, once the SDK reports the banner displayed.
 */
public class PangleBannerUnit extends AdUnit {

    @Override
    public String getName() {
        return "Pangle reader_banner";
    }

    public PangleBannerUnit(AdPosition position, String adid1, String adid2, String adid3) {
        super(position, adid1, adid2, adid3);
    }

    private PAGBannerAd mTTAd;
    /**
     * Defaults to 65 and is forwarded unchanged to setBannerKeepTime in onAdShowed.
     */
    private int bannerKeepTime = 65;
    /**
     * Set on display and cleared on each adLoad; it stops repeated onAdShowed callbacks from
     * running the display path twice.
     */
    private boolean hasShown = false;

    @Override
    public void adLoad(Activity activity, View container) {
        super.adLoad(activity, container);
        clear(container);
        // Reset after clear so that the next banner's onAdShowed can run its display path.
        hasShown = false;
//        banner
        PAGBannerSize size = new PAGBannerSize(360, 60);
        bannerRequest = new PAGBannerRequest(size);

        loadExpressAd(activity, super.getAdid1(), container);
    }

    private PAGBannerRequest bannerRequest;

    @Override
    public void adShow(Activity activity, View container) {
        super.adShow(activity, container);
        // The base class is marked shown even when this check returns early. onAdShowed calls with
        // null arguments, so on that path only the base call and this return run.
        if (container == null || mTTAd == null) {
            return;
        }
        hasShown = true;
        ((FrameLayout) container).removeAllViews();
    }

    @Override
    public void clear(View container) {
        try {
            super.clear(container);
            if (mTTAd != null) {
                mTTAd.destroy();
            }
            if (container != null) {
                FrameLayout frameLayout = (FrameLayout) container;
                frameLayout.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isReadyToShow() {
        // mTTAd is assigned only in the load callback, so this stays false until a banner has
        // arrived.
        return super.isAdLoaded() && !super.hasAdShown() && mTTAd != null;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    /**
     * Set when the banner view is attached; onAdShowed logs the milliseconds elapsed since then if
     * the view is missing.
     */
    private long startTime = 0;

    @Override
    public void onAdError(String message) {
        super.onAdError(message);
    }


    /**
     * Takes effect only if called before onAdShowed, which is where the value is forwarded.
     */
    public void setKeepTime(int bannerKeepTime) {
        this.bannerKeepTime = bannerKeepTime;
    }

    private void loadExpressAd(Activity activity, String codeId, View container) {

        FrameLayout frameLayout = (FrameLayout) container;
        frameLayout.removeAllViews();
        // The listener captures activity and container, and uses both when the SDK calls back
        // later.
        PAGBannerAd.loadAd(codeId, bannerRequest, new PAGBannerAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                String adPositionCode = getPosition().getAdPositionCode();
                int adUnitIndex = getPosition().getAdUnitIndex();
                try {
                    FrameLayout frameLayout = (FrameLayout) container;
                    frameLayout.removeAllViews();
                    if (mTTAd != null) {
                        mTTAd.destroy();
                    }
                    PangleBannerUnit.super.onAdError("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded(PAGBannerAd ad) {
                // A missing ad or banner view is dropped silently, and the base class gets neither
                // success nor error.
                if (ad == null || ad.getBannerView() == null) {
                    return;
                }
                NdCountEnum.ND_COUNT_ENUM.getCount().setInfo(null, "Pangle", "Banner");
                mTTAd = ad;
                // Bound before the view is attached so that the listener is in place when the
                // attached view reports its display.
                bindAdListener(activity, mTTAd, container);
                // The SDK reports the banner shown only once its view is on screen.
                ((FrameLayout) container).addView(ad.getBannerView());
                startTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * 绑定广告行为
     */
    private void bindAdListener(Activity activity, PAGBannerAd ad, View container) {
        ad.setAdInteractionListener(new PAGBannerAdInteractionListener() {


            @Override
            public void onAdShowed() {
                View expressView = ad.getBannerView();

                // A display callback without a view counts as a failure unless the banner was
                // already shown.
                if (expressView == null) {
                    LogUtils.e("ExpressViewrender fail:" + (System.currentTimeMillis() - startTime));

                    if (hasShown) {
                        return;
                    }
                    String adPositionCode1 = getPosition().getAdPositionCode();
                    int adUnitIndex1 = getPosition().getAdUnitIndex();
                    try {
                        if (container != null) {

                            FrameLayout frameLayout = (FrameLayout) container;
                            frameLayout.removeAllViews();
                        }
                        // The error is reported only when a banner object exists; otherwise the
                        // failure is only logged.
                        if (mTTAd != null) {
                            mTTAd.destroy();
                            PangleBannerUnit.super.onAdError("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                if (hasShown) {
                    return;
                }
                hasShown = true;
                // Success is reported here rather than in the load callback, so the unit counts as
                // loaded only after the banner is displayed.
                PangleBannerUnit.super.onAdLoaded();
                PangleBannerUnit.super.setBannerKeepTime(bannerKeepTime);
                String adPositionCode = getPosition().getAdPositionCode();
                int adUnitIndex = getPosition().getAdUnitIndex();

                FrameLayout frameLayout = (FrameLayout) container;
                // Re-attaches the same view after clearing, so it is left as the container's only
                // child.
                frameLayout.removeAllViews();
                frameLayout.addView(expressView);

                String adPositionCode2 = getPosition().getAdPositionCode();
                int adUnitIndex2 = getPosition().getAdUnitIndex();
                hasShown = true;
                // With null arguments, adShow marks the base state shown and returns before
                // touching any view.
                adShow(null, null);
            }

            @Override
            public void onAdClicked() {


                // Each click is logged, but it is recorded toward the click limit only when the
                // unit asks for that.
                AdProtector.sendClickLog(activity, getPosition().getImpId(), "BannerAd", "Pangle", getPosition().getAdPositionCode(), getAdid1());
                if (isWillRecordClick()) {
                    AdProtector.addClickRecord(activity, getPosition().getImpId(), "BannerAd", "Pangle", getPosition().getAdPositionCode());
                }
                boolean punishing = AdProtector.isPunishing();
                if (punishing) {
                    // Under punishment the banner is destroyed and taken out of its container.
                    if (isWillRemove()) {
                        // clear destroys the banner and empties the container; hasShown stays true
                        // until the next adLoad.
                        clear(container);
                    }
                }
            }

            @Override
            public void onAdDismissed() {

            }
        });

    }
}
