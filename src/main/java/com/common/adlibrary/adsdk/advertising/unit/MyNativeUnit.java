/*
 * Shows a locally inflated native layout inside a FrameLayout container, with no network load.
 * adLoad marks the unit loaded and empties the container. When the base class asks for immediate
 * display, it goes straight on to adShow; otherwise a later adShow call shows the layout. Once
 * shown, further adShow calls return at once.
 */
package com.common.adlibrary.adsdk.advertising.unit;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.adlibrary.R;
import com.common.adlibrary.adsdk.advertising.position.AdPosition;

public class MyNativeUnit extends AdUnit {

    @Override
    public String getName() {
        return "MyNative";
    }

    public MyNativeUnit(AdPosition position, String adid1, String adid2, String adid3) {
        super(position, adid1, adid2, adid3);
    }

    public MyNativeUnit() {
    }

    @Override
    public void adLoad(Activity activity, View container) {
        super.adLoad(activity, container);
        onAdLoaded();
        clear(container);
        if (super.isImmediatelyShow()) {
            adShow(activity, container);
        }
    }

    @Override
    public void adShow(Activity activity, View container) {
        if (super.hasAdShown()) {
            return;
        }
        // The shown state is set before inflating, so a failure in the steps below still leaves
        // the unit counted as shown.
        super.adShow(activity, container);
        LayoutInflater mInflater = LayoutInflater.from(activity);

        final View mainView = mInflater.inflate(R.layout.mynativelayout, null);

        container.setVisibility(View.VISIBLE);
        FrameLayout frameLayout = (FrameLayout) container;
        frameLayout.removeAllViews();
        // The height is 250 dp converted with the system display density, for example 750 px at
        // density 3.0.
        frameLayout.addView(mainView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Resources.getSystem().getDisplayMetrics().density * 250)));
    }

    @Override
    public void clear(View container) {
        try {
            super.clear(container);
            // A null container is skipped. Any other container must be a FrameLayout; otherwise
            // the cast throws and the error is only logged.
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
        return super.isAdLoaded() && !super.hasAdShown();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdError(String message) {
        super.onAdError(message);
    }

}
