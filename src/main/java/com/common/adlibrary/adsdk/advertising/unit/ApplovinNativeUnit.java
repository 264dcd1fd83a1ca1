/*
 * Loads one AppLovin MAX native ad into a custom layout and places it in a FrameLayout container,
 * full width and 250 dp tall. adLoad releases the previous ad, hides the container for the
 * reader_native position, and creates a new MaxNativeAdLoader and MaxNativeAdView. The loader's
 * listener keeps the loaded MaxAd and reports the load; when the unit is set to show immediately,
 * it also calls adShow. The isload flag decides whether adShow makes the container visible. Load
 * failures empty the container and drop the loader, and clicks follow the shared AdProtector log,
 * removal and restart path.
 */
package com.common.adlibrary.adsdk.advertising.unit;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.common.adlibrary.R;
import com.common.adlibrary.adsdk.advertising.AdProtector;
import com.common.adlibrary.adsdk.advertising.position.AdPosition;
import com.common.adlibrary.utils.NdCountEnum;

public class ApplovinNativeUnit extends AdUnit {

    /**
     * Recreated on each load and set to null after a load failure, which makes adShow and
     * isReadyToShow skip this unit.
     */
    private MaxNativeAdLoader nativeAdLoader;

    /**
     * The ad currently rendered. A previous ad is destroyed through the loader before it is
     * replaced, and clear destroys it too.
     */
    private MaxAd nativeAd;
    /**
     * True after a successful load, false after adLoad or a failure. adShow shows the container
     * only when it is true.
     */
    private boolean isload = false;
    /**
     * Template view built from native_custom_ad_view and filled by the loader. clear keeps it.
     */
    private MaxNativeAdView nativeAdView;

    public ApplovinNativeUnit(AdPosition position, String adid1, String adid2, String adid3) {
        super(position, adid1, adid2, adid3);
    }

    @Override
    public void adLoad(Activity activity, View container) {
        super.adLoad(activity, container);
        clear(container);

        // For the reader_native position, the container stays hidden until adShow runs after a
        // successful load.
        if (getPosition().getAdPositionCode().equals("reader_native")) {
            container.setVisibility(View.GONE);
        }
        isload = false;

        loadNativeAd(activity, container, getAdid1());
    }

    private void loadNativeAd(Activity activity, View container, String adUnit) {
        // Releases the loader from any earlier load before a new one is built.
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
            nativeAdLoader = null;
        }
        if (nativeAdView != null) {
            nativeAdView = null;
        }

        // Binds each view id in native_custom_ad_view to the ad asset that view displays.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.native_custom_ad_view)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();


        nativeAdView = new MaxNativeAdView(binder, activity);

        nativeAdLoader = new MaxNativeAdLoader(adUnit, activity);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdClicked(MaxAd p0) {
                AdProtector.sendClickLog(activity, getPosition().getImpId(), "Native", "AppLovin", getPosition().getAdPositionCode(), getAdid1());
                if (isWillRecordClick()) {
                    AdProtector.addClickRecord(activity, getPosition().getImpId(), "Native", "AppLovin", getPosition().getAdPositionCode());
                }
                if (AdProtector.isPunishing() && isWillRemove()) {
                    clear(container);
                }
                if (AdProtector.checkShutdown(activity, getPosition().getImpId(), "Native", getClickShutdown())) {
                    activity.finishAffinity();//关闭该班级中的所有活动
                    Context context = activity.getBaseContext();
                    Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    PendingIntent restartIntent = PendingIntent.getActivity(activity, 0, i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager mgr = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis(), restartIntent);
                    System.exit(0);
                }
            }

            @Override
            public void onNativeAdLoaded(MaxNativeAdView p0, MaxAd p1) {
                // A missing view or ad is treated as a failure, reported with an empty id.
                if (p0 == null || p1 == null) {
                    onAdError("");
                    return;
                }

                // Destroys the ad from an earlier load before keeping the new one, so the unit
                // holds one MaxAd at a time.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }

                nativeAd = p1;
                isload = true;

                getPosition().getAdPositionCode();
                getPosition().getAdUnitIndex();

                NdCountEnum.ND_COUNT_ENUM.getCount().setInfo(nativeAd, "Applovin", "Native");
                onAdLoaded();

                // Otherwise the ad stays loaded until a caller runs adShow.
                if (isImmediatelyShow()) {
                    isload = true;
                    adShow(activity, container);
                }
            }

            @Override
            public void onNativeAdLoadFailed(String p0, MaxError adError) {
                isload = false;
                getPosition().getAdPositionCode();
                getPosition().getAdUnitIndex();
                try {
                    // Cleanup runs only while a loader exists. Dropping the loader makes
                    // isReadyToShow false and adShow do nothing until the next adLoad.
                    if (nativeAdLoader != null) {
                        if (nativeAd != null) {
                            nativeAdLoader.destroy(nativeAd);
                        }

                        nativeAdLoader = null;
                        if (container != null) {
                            ((FrameLayout) container).removeAllViews();
                            if (getPosition().getAdPositionCode().equals("reader_native")) {
                                container.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called outside the try block, so the error is reported even if the cleanup
                // threw.
                onAdError("");
            }
        });

        nativeAdLoader.loadAd(nativeAdView);
    }


    @Override
    public void adShow(Activity activity, View container) {
        // Shows at most once per loaded ad, as tracked by the base class.
        if (super.hasAdShown()) return;

        super.adShow(activity, container);
        // Attaching needs a loader, a view and a container. After a load failure the loader is
        // null, so nothing is attached.
        if (nativeAdLoader != null && nativeAdView != null && container != null) {
            NdCountEnum.ND_COUNT_ENUM.getCount().setInfo(nativeAd, "Applovin", "Native");

            ((FrameLayout) container).removeAllViews();
            // The container gets a background color from resources. Then the ad view is added full
            // width and 250 times the system display density tall, so at density 2.0 it is 500
            // pixels high.
            container.setBackgroundColor(activity.getResources().getColor(R.color.yellow_hot_word));

            ((FrameLayout) container).addView(nativeAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (250 * Resources.getSystem().getDisplayMetrics().density)));
            // If adShow runs before a load has finished, isload is false and the container is
            // hidden.
            container.setVisibility(isload ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void clear(View container) {
        try {
            super.clear(container);
            // The ad is destroyed and the container emptied. The loader and the view stay.
            if (nativeAd != null) {
                nativeAdLoader.destroy(nativeAd);
                nativeAd = null;
            }
            if (container != null) {
                ((FrameLayout) container).removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isReadyToShow() {
        // All three SDK objects must be present, so the unit is not offered after a failure or a
        // clear.
        return super.isAdLoaded() && !super.hasAdShown() && nativeAdLoader != null && nativeAd != null && nativeAdView != null;
    }

    @Override
    public String getName() {
        return "AppLovin Native";
    }


    @Override
    public void onAdError(String adid) {
        super.onAdError(adid);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

}
