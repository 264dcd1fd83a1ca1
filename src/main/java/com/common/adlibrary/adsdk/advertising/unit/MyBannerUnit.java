/*
 * Serves a built-in banner from the app's own mybannerlayout, with no ad network call. adLoad
 * marks the unit loaded at once, empties the container, inflates the layout into it and then calls
 * adShow. This class reports no load errors itself.
 */
package com.common.adlibrary.adsdk.advertising.unit;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.common.adlibrary.R;
import com.common.adlibrary.adsdk.advertising.position.AdPosition;

public class MyBannerUnit extends AdUnit {
    public MyBannerUnit(AdPosition position, String adid1, String adid2, String adid3) {
        super(position, adid1, adid2, adid3);
    }

    @Override
    public void adLoad(Activity activity, View container) {
        super.adLoad(activity, container);
        // The unit is marked loaded before the view is inflated, so the base sees a load even
        // though no request is made.
        onAdLoaded();

        clear(container);
        // Inflated without a parent and then added to the container, which must be a FrameLayout.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.mybannerlayout, null);
        ((FrameLayout) container).addView(rootView);
        // Shown in the same call, so no later adShow is needed.
        adShow(activity, container);
    }

    @Override
    public void adShow(Activity activity, View container) {
        super.adShow(activity, container);
    }

    @Override
    public void clear(View container) {
        try {
            super.clear(container);
            if (container != null) {
                ((FrameLayout) container).removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean isReadyToShow() {
        // There is no SDK object to check, so readiness depends only on the base flags.
        return super.isAdLoaded() && !super.hasAdShown();
    }

    @Override
    public String getName() {
        return "MyBannerAd";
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
