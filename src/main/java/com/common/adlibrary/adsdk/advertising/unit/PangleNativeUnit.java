/*
 * Loads one Pangle native ad per adLoad and lays it out in the container when adShow runs. adLoad
 * resets the base state and empties the container before requesting; the load listener stores the
 * ad in nativeAd, reports success to the base, which tells the position, and shows the ad at once
 * when this unit is set to show immediately. adShow fills the inflated layout from the ad data,
 * puts it in the container and registers the show and click callbacks, which feed the counts and
 * AdProtector. clear drops nativeAd, so adShow does nothing again until a new load succeeds.
 */
package com.common.adlibrary.adsdk.advertising.unit;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.common.adlibrary.R;
import com.common.adlibrary.adsdk.advertising.AdProtector;
import com.common.adlibrary.adsdk.advertising.position.AdPosition;
import com.common.adlibrary.utils.NdCountEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Pangle native unit: the ad's title, text, button and media go into native_custom_ad_view, the
 * layout the AppLovin native unit renders into. The container must be a FrameLayout.
 */
public class PangleNativeUnit extends AdUnit {

    /**
     * Set only by a successful load and dropped by clear; adShow and isReadyToShow both need it
     * non-null.
     */
    private PAGNativeAd nativeAd;

    public PangleNativeUnit(AdPosition position, String adid1, String adid2, String adid3) {
        super(position, adid1, adid2, adid3);
    }

    @Override
    public String getName() {
        return "Pangle Native";
    }

    @Override
    public void adLoad(Activity activity, View container) {
        // The base marks the unit not loaded, not shown and waiting for an outcome before the
        // request starts.
        super.adLoad(activity, container);
        // Removes the previous ad view and forgets the previous ad before a new one is requested.
        clear(container);

        // The reader's native page keeps its container hidden while loading; adShow makes it
        // visible again.
        if (getPosition().getAdPositionCode().equals("reader_native")) {
            container.setVisibility(View.GONE);
        }

        PAGNativeAd.loadAd(getAdid1(), new PAGNativeRequest(), new PAGNativeAdLoadListener() {
            @Override
            public void onAdLoaded(PAGNativeAd ad) {
                nativeAd = ad;
                NdCountEnum.ND_COUNT_ENUM.getCount().setInfo(null, "Pangle", "Native");
                // Reported before showing, so the position hears of the load before adShow marks
                // the unit shown.
                PangleNativeUnit.this.onAdLoaded();

                // Only when this unit's immediatelyShow flag is set; otherwise the ad waits for a
                // later adShow call.
                if (isImmediatelyShow()) {
                    adShow(activity, container);
                }
            }

            @Override
            public void onError(int code, String message) {
                // The container was emptied by clear above and nothing was put in it since.
                onAdError(message);
            }
        });
    }

    @Override
    public void adShow(Activity activity, View container) {
        // Shows at most once per load, and not at all when no ad is held (none loaded yet, or
        // cleared) or no container is given.
        if (super.hasAdShown() || nativeAd == null || container == null) {
            return;
        }
        // Marks the unit shown first, so isReadyToShow turns false even if building the view below
        // fails.
        super.adShow(activity, container);

        PAGNativeAdData data = nativeAd.getNativeAdData();
        // Inflated without a parent; its layout params come from the addView below.
        ViewGroup adView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.native_custom_ad_view, null);
        ((TextView) adView.findViewById(R.id.title_text_view)).setText(data.getTitle());
        ((TextView) adView.findViewById(R.id.body_text_view)).setText(data.getDescription());
        ((TextView) adView.findViewById(R.id.advertiser_textView)).setText("Pangle");
        TextView cta = adView.findViewById(R.id.cta_button);
        cta.setText(data.getButtonText());
        ((ViewGroup) adView.findViewById(R.id.media_view_container)).addView(data.getMediaView(),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Any container that is not a FrameLayout throws ClassCastException here and in clear.
        FrameLayout frameLayout = (FrameLayout) container;
        frameLayout.removeAllViews();
        // Full width and 250 dp high, converted with the system display density: on a density-2.0
        // screen, 250 * 2.0 gives 500 px.
        frameLayout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (250 * Resources.getSystem().getDisplayMetrics().density)));
        // Undoes the GONE that adLoad sets for reader_native.
        container.setVisibility(View.VISIBLE);

        // The whole ad view takes clicks, and the call-to-action button is passed as the creative
        // view.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adView);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(cta);
        nativeAd.registerViewForInteraction(adView, clickViews, creativeViews, null, new PAGNativeAdInteractionListener() {
            @Override
            public void onAdShowed() {
                NdCountEnum.ND_COUNT_ENUM.getShow().setInfo(null, "Pangle", "Native");
            }

            @Override
            public void onAdClicked() {
                // Every click is logged, but it counts toward the protection only when
                // willRecordClick is set, and during a punishment a unit with willRemove set
                // empties its container.
                AdProtector.sendClickLog(activity, getPosition().getImpId(), "Native", "Pangle", getPosition().getAdPositionCode(), getAdid1());
                if (isWillRecordClick()) {
                    AdProtector.addClickRecord(activity, getPosition().getImpId(), "Native", "Pangle", getPosition().getAdPositionCode());
                }
                if (AdProtector.isPunishing() && isWillRemove()) {
                    clear(container);
                }
                // Same shutdown path as the other units: finish the task, schedule an immediate
                // relaunch, then exit the process.
                if (AdProtector.checkShutdown(activity, getPosition().getImpId(), "Native", getClickShutdown())) {
                    activity.finishAffinity();
                    Context context = activity.getBaseContext();
                    Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    PendingIntent restartIntent = PendingIntent.getActivity(activity, 0, i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager mgr = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis(), restartIntent);
                    System.exit(0);
                }
            }

            @Override
            public void onAdDismissed() {
            }
        });
    }

    @Override
    public void clear(View container) {
        super.clear(container);
        // With the ad gone, adShow returns early and isReadyToShow is false until the next
        // successful load.
        nativeAd = null;
        // A null container only drops the ad.
        if (container != null) {
            ((FrameLayout) container).removeAllViews();
        }
    }

    @Override
    public boolean isReadyToShow() {
        // Also needs the ad object, because clear can drop it after the base has recorded the load
        // as successful.
        return super.isReadyToShow() && nativeAd != null;
    }
}
